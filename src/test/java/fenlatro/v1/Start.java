/*
 * Builds and starts the launcher activity in Robolectric and prints what the picker shows instead
 * of asserting on it. It prints the app name, the text view, each piece-count button with the
 * checked one marked, and each puzzle image's tag and drawable size.
 */
package fenlatro.v1;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game's launcher activity in Robolectric and prints what the picker shows. Run it
 * with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		v1 activity = Robolectric.buildActivity(v1.class).setup().get();
		System.out.println(activity.getString(R.string.app_name));
		System.out.println(((TextView) activity.findViewById(R.id.TextView01)).getText());
		RadioGroup counts = activity.findViewById(R.id.RadioGroup01);
		for (int i = 0; i < counts.getChildCount(); i++) {
			RadioButton button = (RadioButton) counts.getChildAt(i);
			// A checked button gets " (checked)" after its label, so the default choice shows in
			// the output.
			System.out.println("pieces: " + button.getText() + (button.isChecked() ? " (checked)" : ""));
		}
		int[] images = { R.id.IV_Puzzle_1, R.id.IV_Puzzle_2, R.id.IV_Puzzle_3, R.id.IV_Puzzle_4 };
		for (int id : images) {
			ImageView image = activity.findViewById(id);
			// The size printed is the drawable's intrinsic width and height, not the size the view
			// is laid out at.
			System.out.println("puzzle image, tag " + image.getTag() + ", "
					+ image.getDrawable().getIntrinsicWidth() + " x " + image.getDrawable().getIntrinsicHeight());
		}
	}
}
