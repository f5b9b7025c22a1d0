package fenlatro.v1;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's stand-in for a device's text toast: below target 30 a device gives a text toast a
 * view, Robolectric gives none. This keeps Robolectric's toast and sets a TextView with its text.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView view = new TextView(context);
		view.setText(text);
		toast.setView(view);
		return toast;
	}
}
