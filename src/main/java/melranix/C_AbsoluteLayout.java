/*
 * A full-screen, light-gray root layout that keeps the screen on and holds a debug exit button and
 * a debug text view, both hidden unless the constructor's debug flag is true.
 */
package melranix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

public class C_AbsoluteLayout extends AbsoluteLayout {
	
	private boolean mdebug_mode = false;
	
	public Button mdebug_exit;
	
	private TextView mdebug_TextView;

	public C_AbsoluteLayout(Context context, boolean mdebug_me) {
    	super(context);
    	setKeepScreenOn(true);
    	this.setBackgroundColor(Color.LTGRAY);
    	
    	mdebug_exit = new Button(context);
    	mdebug_exit.setText("Debug exit program");
    	// The params are width, height, x, y: the 250x75 button at (50,150) lies inside the
    	// 250x250 text area at (50,50).
    	this.addView(mdebug_exit,new AbsoluteLayout.LayoutParams(250, 75, 50, 150));
    	
    	mdebug_TextView = new TextView(context);
    	this.addView(mdebug_TextView,new AbsoluteLayout.LayoutParams(250, 250, 50, 50));
    	mdebug_mode = mdebug_me;
    	if(mdebug_mode == false){
    		// INVISIBLE only hides the views; they stay in the layout.
    		mdebug_exit.setVisibility(View.INVISIBLE);
    		mdebug_TextView.setVisibility(View.INVISIBLE);
    	}
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
	}
}
