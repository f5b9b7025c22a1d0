/*
 * Shows a picker of four puzzle images and, on a tap, starts a C_Puzzle_Activity game for that
 * image, or shows a toast instead. The image's tag gives the puzzle id and the checked radio
 * button's label gives the piece id. A label of 35 leads to the toast. When the game reports its
 * end, this activity finishes.
 */
package fenlatro.v1;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import melranix.C_AbsoluteLayout;
import melranix.C_Puzzle_Activity;
import melranix.C_Puzzle_Image_View;

public class v1 extends Activity {
	int height =0, width=0;
	
	C_Puzzle_Activity Puzzle_Game;
	C_Puzzle_Image_View[] tb1;
	AnimationDrawable p1;
	Activity MyActivity;
    C_AbsoluteLayout Me1;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners can hand the activity to the game and the toast.
        MyActivity=this;
    	setContentView(R.layout.puzzle_picker);
    	
    	// All four images share one listener, which tells them apart by view tag rather than by
    	// view id.
    	findViewById(R.id.IV_Puzzle_1).setOnClickListener(Picked_Puzzle);
		
		findViewById(R.id.IV_Puzzle_2).setOnClickListener(Picked_Puzzle);
		
		findViewById(R.id.IV_Puzzle_3).setOnClickListener(Picked_Puzzle);
		
		findViewById(R.id.IV_Puzzle_4).setOnClickListener(Picked_Puzzle);

    }
    private View.OnClickListener Picked_Puzzle
	= new View.OnClickListener() 
	{
		public void onClick(View v)
		{
			RadioGroup radiogroup = (RadioGroup) findViewById(R.id.RadioGroup01);
			RadioButton test = (RadioButton) findViewById ( radiogroup.getCheckedRadioButtonId () );
			// Tag and label must be decimal integer text, or parseInt throws; tag "3" with label
			// "16" starts puzzle 3 with piece id 16.
			int p_id=Integer.parseInt(v.getTag().toString());
			int piece_id=Integer.parseInt(test.getText().toString());
			if ( piece_id!=35)
			{
				// Each tap builds a new game and replaces any earlier one held in Puzzle_Game.
				Puzzle_Game=new C_Puzzle_Activity(getApplicationContext(),MyActivity);
				// The end callback is registered before the game starts.
				Puzzle_Game.setOnEndGameAvailableListener(End_Game);
				Puzzle_Game.Start_Puzzle(p_id,piece_id);	
			}
			else
			{
				Toast toast = Toast.makeText(MyActivity.getApplicationContext(), "Please buy the full version to get this feature", 5500);
		    	toast.show();
		    	toast.getView().bringToFront();
			}
			
		}
	};
	
	private C_Puzzle_Activity.OnEndGameListener End_Game
		= new C_Puzzle_Activity.OnEndGameListener()
	{
		public void onAvailableChecked()
		{
			finish();	
		}
	};
	
	 protected void onPause()
		{
		 super.onPause();
		}
	protected void onResume()
	{
		super.onResume();
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// The first press of the back key is consumed
    	if ((keyCode==KeyEvent.KEYCODE_BACK)&&( event.getRepeatCount()==0))
    	{
    		return true;
    	}
    	// Repeated back events and all other keys get the default handling.
    	return super.onKeyDown(keyCode,event);
    }

}
