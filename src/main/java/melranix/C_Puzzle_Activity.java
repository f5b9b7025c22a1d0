/*
 * Runs one jigsaw round on a host activity. The constructor only stores the context and activity.
 * Start_Puzzle then builds the layout, sounds and screen size, and calls setup_puzzle, which
 * creates the pieces, gives them connector codes, attaches the piece listener and shuffles their
 * stacking order. Dragging the board shifts every piece whose new_piece flag is false. Dragging
 * one piece brings it to front, tests it against the others and joins any match with a click
 * sound. When a finger lifts and all pieces share one master name, end_Game shows the looping
 * ending, and a click releases the sounds and notifies the listener.
 */
package melranix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenlatro.v1.R;

import java.util.Random;

/**
 * Runs a jigsaw round on the activity passed to the constructor. Views, resources and system
 * services all go through MyActivity, and Me1 becomes its content view. tb1 holds the pieces
 * column by column, and tb1.length is the piece count that the win test and the shuffle rely on.
 */
public class C_Puzzle_Activity extends Activity {

	/**
	 * Used only to build the layout and the end-game TextView; content view, resources, system
	 * services and toasts all go through MyActivity instead.
	 */
	Context Mycontext;
	Activity MyActivity;
	/**
	 * Root layout created in Start_Puzzle. It stays null until then, so every setup method, which
	 * adds views to it, must run after Start_Puzzle has assigned it.
	 */
	C_AbsoluteLayout Me1;
	/**
	 * Null until setup_puzzle_pieces allocates it with MyCurrent_puzzle_pieces slots. end_Game
	 * sets each slot back to null but keeps the array, so the length still equals the piece count
	 * afterwards.
	 */
	C_Puzzle_Image_View tb1[];
	/**
	 * Ending animation built in setup_puzzle_pieces. The default branch there means it is non-null
	 * after setup for any puzzle number; end_Game installs it as the board background and starts
	 * it.
	 */
	AnimationDrawable p1;

	/**
	 * Holds sound id 1, the looped ending sound, and id 2, the click played on every join.
	 * myExit_press releases it and sets this field to null.
	 */
	SoundManager mSoundManager;

	/**
	 * Chooses the drawable set. The piece builders handle only 1 to 4, while the ending animation
	 * falls back to puzzle 1 frames for any other number.
	 */
	int MyCurrent_puzzle;
	/**
	 * Only 9, 16 and 35 fill tb1; setup_puzzle expects every slot to hold a piece when it attaches
	 * listeners.
	 */
	int MyCurrent_puzzle_pieces;

	/**
	 * Screen size in pixels, read in Start_Puzzle. Zero before that, and used by the board-drag
	 * bounds and the width of the end-game text.
	 */
	int height = 0;
	int width = 0;

	/**
	 * Board-level listener: a drag anywhere on Me1 shifts every placed piece by the same finger
	 * offset, so the pieces keep their layout relative to each other.
	 */
	private View.OnTouchListener myTouchListener_Everyone = new View.OnTouchListener() {

		// Raw screen position of the finger at ACTION_DOWN; each MOVE measures its total offset
		// from here rather than from the previous event.
		int startx = 0;
		int starty = 0;

		// Per-gesture snapshot of each piece's Loc_X and Loc_Y at ACTION_DOWN, indexed like tb1.
		// Moving from a fixed snapshot means a rejected MOVE loses nothing: when the finger comes
		// back in range, pieces jump to snapshot plus the current offset.
		int[] Astartx;
		int[] Astarty;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// getAction is compared unmasked, so pointer events from a second finger match neither
			// case and fall through to default.
			switch (event.getAction()) {

			// Takes the snapshot. Pieces whose new_piece flag is true keep a 0 entry here and are
			// skipped the same way in MOVE.
			case MotionEvent.ACTION_DOWN:
				// Screen coordinates, as MOVE uses, so the board's own offset on screen cancels out.
				startx = (int) event.getRawX();
				starty = (int) event.getRawY();

				int x_loc;
				int y_loc;

				// Fresh arrays for each gesture, sized to tb1 at that moment.
				Astartx = new int[tb1.length];
				Astarty = new int[tb1.length];

				for (int i = 0; i < tb1.length; i++) {

					if (tb1[i].new_piece == true) {
						// Do nothing for new pieces.
					} else {

						Astartx[i] = tb1[i].Loc_X;
						Astarty[i] = tb1[i].Loc_Y;

					}

				}

				break;

			// Two passes over the pieces: the first only tests bounds, the second moves. Because
			// of this split, the group moves all together or not at all, and no piece ever leaves
			// the others behind.
			case MotionEvent.ACTION_MOVE:

				x_loc = 0;
				y_loc = 0;

				// Set if any single piece would leave the allowed box; one offender blocks the
				// whole move.
				Boolean Any_piece_OUT_OF_BOUNDS = false;

				for (int i = 0; i < tb1.length; i++) {

					if (tb1[i].new_piece == true) {
						// Do nothing for new pieces.
					} else {

						// Absolute target for this piece: snapshot position plus total finger
						// offset since DOWN. For example, Astartx 50 and a finger that went from
						// raw x 200 to 260 gives x_loc 110.
						x_loc = Astartx[i] + ((int) event.getRawX() - startx);
						y_loc = Astarty[i] + ((int) event.getRawY() - starty);

						// Check Boundaries.

						if (x_loc < -100 || x_loc > (width + 150)) {

							Any_piece_OUT_OF_BOUNDS = true;

						}

						// Allowed y range is -100 to height - 50; with height 800 a piece may go
						// no lower than 750.
						if (y_loc < -100 || y_loc > (height - 50)) {

							Any_piece_OUT_OF_BOUNDS = true;

						}

					}

				}

				//Stop movement of Puzzle pieces if pieces are trying to move out of screen.
				
				if (Any_piece_OUT_OF_BOUNDS == false) {

					// Second pass, reached only when no piece was out of range; it recomputes the
					// same targets as the test pass.
					for (int i = 0; i < tb1.length; i++) {

						if (tb1[i].new_piece == true) {
							// Do nothing for new pieces.
						} else {

							x_loc = Astartx[i]
									+ ((int) event.getRawX() - startx);
							y_loc = Astarty[i]
									+ ((int) event.getRawY() - starty);

							// Receives absolute coordinates, not a delta, matching the
							// snapshot-plus-offset scheme above.
							tb1[i].MovePiece_Base(x_loc, y_loc);

						}

					}

				}

				break;

			default:

				break;

			}

			// Returning true for every action, DOWN included, keeps the board receiving the rest
			// of the gesture.
			return true;
		}

	};

	/**
	 * Shared guard for the piece listener's move-and-match step. While it is true, further MOVE
	 * events skip that whole step; it is reset to false when the match loop ends.
	 */
	Boolean Locking_Piece = false;

	/**
	 * Per-piece listener. It drags the touched piece, joins it to any matching piece on each MOVE,
	 * and on each finger lift checks whether the puzzle is complete.
	 */
	private View.OnTouchListener myTouchListener = new View.OnTouchListener() {

		int startx = 0;
		int starty = 0;

		boolean inside_loop = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The cast holds because setup_puzzle attaches this listener only to
			// C_Puzzle_Image_View entries of tb1.
			C_Puzzle_Image_View temp = (C_Puzzle_Image_View) v;

			int x_loc;
			int y_loc;

			String Mpiece_Name;

			int Mpiece_Count;

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// Grab point inside the piece, shifted by a third of the piece size. MOVE
				// subtracts it from the raw finger position. For example, with piece width 90 and
				// a touch at x 20, startx is 20 + 30 = 50, and a finger at raw x 300 places the
				// piece at x 250.
				startx = (int) (event.getX() + (temp.width / 3));
				starty = (int) (event.getY() + (temp.height / 3));

				break;

			case MotionEvent.ACTION_MOVE:

				// Skips the whole step while a previous pass still holds the guard.
				if (Locking_Piece == false) {
					
					Locking_Piece = true;

					// From its first drag on, the piece takes part in board drags and in other
					// pieces' match tests; untouched pieces are left out of both.
					temp.new_piece = false;

					// Raises the dragged piece above the others in Me1's drawing order so it stays
					// visible while moving.
					temp.bringToFront();

					// Target position is the raw finger position minus the grab point recorded at
					// DOWN.
					x_loc = ((int) event.getRawX() - startx);
					y_loc = ((int) event.getRawY() - starty);
					temp.MovePiece(x_loc, y_loc);

					// Test for a match versus any other pieces.

					for (int i = 0; i < tb1.length; i++) {

						if (tb1[i] != temp && tb1[i].new_piece == false) {

							// A result above zero means the two pieces fit; that same value is
							// handed to lockPiece, and zero or below leaves both pieces alone.
							int Piece_Match_ID = temp.Piece_Match(tb1[i]);

							if (Piece_Match_ID > 0) {

								// lockPiece is given the match id first, then addPiece2 gets the
								// other piece along with the whole array.
								temp.lockPiece(tb1[i], Piece_Match_ID);

								// ** Change Master Piece to added piece
								// values.

								// ******************************

								temp.addPiece2(tb1[i], tb1);

								// The joined piece stops getting its own drag and lift events. It
								// still appears as tb1[i] in later match tests, board drags and
								// the win tally.
								tb1[i].setOnTouchListener(null);

								// Sound Effect for dropping in a piece.

								mSoundManager.playSound(2);

								// ******************


							}

						}

					}
					
					// Released only after the full loop, so the next MOVE can run the step again.
					Locking_Piece = false;
				}

				// Returning false lets the view's own onTouchEvent see the MOVE; the gesture keeps
				// coming because DOWN returned true below.
				return false;

			// Win check on each finger lift from a piece still holding this listener.
			case MotionEvent.ACTION_UP:

				// Takes the first non-null master name found as the reference and counts the
				// pieces that carry that same name. Pieces with no master name are not counted.
				Mpiece_Name = null;
				Mpiece_Count = 0;

				for (int j = 0; j < tb1.length; j++) {

					if (tb1[j].C_Master_piece_Name != null) {

						// First named piece seen: it becomes the reference and counts as one.
						if (Mpiece_Name == null) {

							Mpiece_Name = tb1[j].C_Master_piece_Name;

							Mpiece_Count++;

						} else {

							// Tally other Pieces with the same Name.

							if (Mpiece_Name == tb1[j].C_Master_piece_Name) {

								Mpiece_Count++;

							}

						}

					}

				}

				// Does piece have all pieces attached? Then they are in one
				// CMaster Piece and the game is complete.

				if (Mpiece_Count == tb1.length) {
					// end_Game removes and nulls every piece, including the one whose event is
					// being handled; only the return below runs after it.
					end_Game();
				}

				return false;

			default:
				break;

			}

			// DOWN and other actions return true, so the piece keeps receiving the rest of the
			// gesture.
			return true;

		}

	};

	/**
	 * Logs, under tag Test, each piece that carries a master name together with that name.
	 */
	private View.OnClickListener myTest_press = new View.OnClickListener() {

		public void onClick(View v) {

			for (int i = 0; i < tb1.length; i++) {

				if (tb1[i].C_Master_piece_Name != null) {

					Log.d("Test", tb1[i].piece_Name + " Master = "
							+ tb1[i].C_Master_piece_Name);

				}

			}

		}

	};

	/**
	 * Exit handler. Start_Puzzle attaches it to the layout's mdebug_exit view, and end_Game
	 * attaches it to the whole board.
	 */
	private View.OnClickListener myExit_press = new View.OnClickListener() {

		public void onClick(View v) {

			// The looped ending sound is stopped first, then both sounds are unloaded before
			// cleanup. The manager reference is dropped last, once nothing more is called on it.
			mSoundManager.stopSound(1);
			mSoundManager.unloadSound(R.raw.test);
			mSoundManager.unloadSound(R.raw.click);
			mSoundManager.cleanup();
			mSoundManager = null;

			// Hands control back to the registered end-game listener, if there is one.
			OnEndGame();

		}

	};

	/**
	 * Only stores the context and activity and resets every field to its empty value. Start_Puzzle
	 * must follow, because no view, piece or sound exists yet.
	 */
	public C_Puzzle_Activity(Context context, Activity Cactivity) {

		Mycontext = context;
		MyActivity = Cactivity;

		Me1 = null;
		tb1 = null;
		p1 = null;
		mSoundManager = null;
		MyCurrent_puzzle = 0;
		MyCurrent_puzzle_pieces = 0;

		height = 0;
		width = 0;

		// Shows a loading toast on the application context, raised above other views.
		Toast toast = Toast.makeText(MyActivity.getApplicationContext(),
				"Loading Puzzle", Toast.LENGTH_LONG);
		toast.show();
		toast.getView().bringToFront();

	}

	/**
	 * Order matters: Me1 must exist before any piece is added to it, the sound manager before the
	 * first join plays a click, and width and height before any board drag or end_Game uses them.
	 * setup_puzzle therefore runs last.
	 */
	public void Start_Puzzle(int Current_Puzzle, int Current_Puzzle_pieces) {

		MyCurrent_puzzle = Current_Puzzle;
		MyCurrent_puzzle_pieces = Current_Puzzle_pieces;

		Me1 = new C_AbsoluteLayout(Mycontext, false);

		// Me1 replaces the host activity's content view, so from here on the round owns the whole
		// screen.
		MyActivity.setContentView(Me1);

		// Both sound ids are registered before play starts, so a click can play on the very first
		// join.
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(MyActivity);
		mSoundManager.addSound(1, R.raw.test); // Looped at end of game.
		mSoundManager.addSound(2, R.raw.click); // Push a Puzzle piece in.

		// Lets the round be left before it is solved, through the same release-and-notify path as
		// the finished game.
		Me1.mdebug_exit.setOnClickListener(myExit_press);

		// The board gets its drag listener before any pieces exist; tb1 is filled by setup_puzzle
		// before any touch event is handled.
		Me1.setOnTouchListener(myTouchListener_Everyone);

		// ******* GET HEIGHT AND WIDTH
		Display display = ((WindowManager) MyActivity
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		width = display.getWidth(); // deprecated
		height = display.getHeight(); // deprecated
		// ****************************

		Toast toast = Toast.makeText(MyActivity.getApplicationContext(),
				"Loading Puzzle", Toast.LENGTH_LONG);
		toast.show();
		toast.getView().bringToFront();
	
		setup_puzzle();
		
	}

	/**
	 * Allocates tb1, fills it by size and puzzle number, writes the connector codes, then builds
	 * the ending animation. The connectors must come after the builder, because they call methods
	 * on the pieces it creates.
	 */
	private void setup_puzzle_pieces() {

		// Every slot is null until the size-specific builder below fills it.
		tb1 = new C_Puzzle_Image_View[MyCurrent_puzzle_pieces];

		// Setup Piece connectors

		switch (MyCurrent_puzzle_pieces) {

		case 9:
			setup_9_puzzle();
			setup_9_piece_connectors();
			break;
		case 16:
			setup_16_puzzle();
			setup_16_piece_connectors();
			break;
		case 35:
			setup_35_puzzle();
			setup_35_piece_connectors();
			break;
		// Any other count leaves tb1 full of nulls and sets no connectors.
		default:
			break;

		}

		// Setup the ending animation for the current puzzle.

		switch (MyCurrent_puzzle) {

		case 1:

			p1 = new AnimationDrawable();
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p1_anime_1), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p1_anime_2), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p1_anime_3), 300);
			// Not one-shot, so the ending animation repeats until the board is torn down.
			p1.setOneShot(false);

			break;

		case 2:
			p1 = new AnimationDrawable();
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p2_anime_1), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p2_anime_2), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p2_anime_3), 300);
			p1.setOneShot(false);

			break;

		case 3:
			p1 = new AnimationDrawable();
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p3_anime_1), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p3_anime_2), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p3_anime_3), 300);
			p1.setOneShot(false);

			break;

		case 4:
			p1 = new AnimationDrawable();
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p4_anime_1), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p4_anime_2), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p4_anime_3), 300);
			p1.setOneShot(false);

			break;

		// Any puzzle number other than 1 to 4 falls back to the puzzle 1 frames, so p1 is never
		// left null after setup.
		default:

			p1 = new AnimationDrawable();
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p1_anime_1), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p1_anime_2), 300);
			p1.addFrame(MyActivity.getResources().getDrawable(
					R.drawable.p1_anime_3), 300);
			p1.setOneShot(false);

			break;

		}

	}

	/**
	 * Connector codes for each piece, in tb1 order. Going by where the zeros fall, the four values
	 * are top, right, bottom, left, the side order of lockPiece. A 0 appears exactly on the outer
	 * border: left on column 1, top on row 1, right on the last column and bottom on the last row.
	 * Across every shared edge the two sides carry opposite signs. For example, tb1[0] bottom = 1
	 * meets tb1[1] top = -1, and tb1[0] right = -1 meets tb1[3] left = 1. Changing one side of an
	 * edge needs the opposite change on the neighbour.
	 */
	private void setup_9_piece_connectors() {

		tb1[0].C_Set_Puzzle_Setup_Connectors(0, -1, 1, 0);
		tb1[1].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, 0);
		tb1[2].C_Set_Puzzle_Setup_Connectors(-1, 1, 0, 0);
		tb1[3].C_Set_Puzzle_Setup_Connectors(0, -1, -1, 1);
		// Centre piece tb1[4] has no zero side. Its right of -1 meets tb1[7] left of 1, and its
		// bottom of 1 meets tb1[5] top of -1.
		tb1[4].C_Set_Puzzle_Setup_Connectors(1, -1, 1, 1);
		tb1[5].C_Set_Puzzle_Setup_Connectors(-1, -1, 0, -1);
		tb1[6].C_Set_Puzzle_Setup_Connectors(0, 0, -1, 1);
		tb1[7].C_Set_Puzzle_Setup_Connectors(1, 0, 1, 1);
		tb1[8].C_Set_Puzzle_Setup_Connectors(-1, 0, 0, 1);

	}

	/**
	 * Same order and rules on a 4 x 4 grid. For example, tb1[0] bottom = 1 meets tb1[1] top = -1,
	 * and tb1[4] right = 1 meets tb1[8] left = -1.
	 */
	private void setup_16_piece_connectors() {

		tb1[0].C_Set_Puzzle_Setup_Connectors(0, 1, 1, 0);
		tb1[1].C_Set_Puzzle_Setup_Connectors(-1, -1, -1, 0);
		tb1[2].C_Set_Puzzle_Setup_Connectors(1, 1, -1, 0);
		tb1[3].C_Set_Puzzle_Setup_Connectors(1, 1, 0, 0);

		tb1[4].C_Set_Puzzle_Setup_Connectors(0, 1, -1, -1);
		// Interior piece tb1[5] uses 1 on all four sides; each neighbour answers with -1, for
		// example tb1[9] left and tb1[6] top.
		tb1[5].C_Set_Puzzle_Setup_Connectors(1, 1, 1, 1);
		tb1[6].C_Set_Puzzle_Setup_Connectors(-1, 1, 1, -1);
		tb1[7].C_Set_Puzzle_Setup_Connectors(-1, 1, 0, -1);

		tb1[8].C_Set_Puzzle_Setup_Connectors(0, -1, 1, -1);
		tb1[9].C_Set_Puzzle_Setup_Connectors(-1, 1, 1, -1);
		tb1[10].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, -1);
		tb1[11].C_Set_Puzzle_Setup_Connectors(-1, 1, 0, -1);

		tb1[12].C_Set_Puzzle_Setup_Connectors(0, 0, 1, 1);
		tb1[13].C_Set_Puzzle_Setup_Connectors(-1, 0, 1, -1);
		tb1[14].C_Set_Puzzle_Setup_Connectors(-1, 0, -1, 1);
		tb1[15].C_Set_Puzzle_Setup_Connectors(1, 0, 0, -1);

	}

	/**
	 * Same order and rules on 5 columns of 7 rows. The neighbour right of tb1[i] is tb1[i + 7], so
	 * tb1[3] right = -1 meets tb1[10] left = 1.
	 */
	private void setup_35_piece_connectors() {

		tb1[0].C_Set_Puzzle_Setup_Connectors(0, -1, -1, 0);
		tb1[1].C_Set_Puzzle_Setup_Connectors(1, 1, -1, 0);
		tb1[2].C_Set_Puzzle_Setup_Connectors(1, 1, 1, 0);
		tb1[3].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, 0);
		tb1[4].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, 0);
		tb1[5].C_Set_Puzzle_Setup_Connectors(-1, 1, 1, 0);
		tb1[6].C_Set_Puzzle_Setup_Connectors(-1, 1, 0, 0);
		// Column 2, row 1. Top is 0 on the border, left 1 meets tb1[0] right -1, and right 1 meets
		// tb1[14] left -1.
		tb1[7].C_Set_Puzzle_Setup_Connectors(0, 1, 1, 1);

		tb1[8].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, -1);
		tb1[9].C_Set_Puzzle_Setup_Connectors(-1, 1, 1, -1);
		tb1[10].C_Set_Puzzle_Setup_Connectors(-1, -1, -1, 1);
		tb1[11].C_Set_Puzzle_Setup_Connectors(1, -1, -1, 1);
		tb1[12].C_Set_Puzzle_Setup_Connectors(1, 1, -1, -1);
		tb1[13].C_Set_Puzzle_Setup_Connectors(1, -1, 0, -1);
		tb1[14].C_Set_Puzzle_Setup_Connectors(0, 1, -1, -1);

		tb1[15].C_Set_Puzzle_Setup_Connectors(1, -1, 1, 1);
		tb1[16].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, -1);
		tb1[17].C_Set_Puzzle_Setup_Connectors(-1, 1, 1, 1);
		tb1[18].C_Set_Puzzle_Setup_Connectors(-1, -1, 1, 1);
		tb1[19].C_Set_Puzzle_Setup_Connectors(-1, 1, -1, -1);
		tb1[20].C_Set_Puzzle_Setup_Connectors(1, 1, 0, 1);

		tb1[21].C_Set_Puzzle_Setup_Connectors(0, -1, -1, -1);
		tb1[22].C_Set_Puzzle_Setup_Connectors(1, 1, -1, 1);
		tb1[23].C_Set_Puzzle_Setup_Connectors(1, 1, -1, 1);
		tb1[24].C_Set_Puzzle_Setup_Connectors(1, 1, -1, -1);
		tb1[25].C_Set_Puzzle_Setup_Connectors(1, 1, -1, 1);
		tb1[26].C_Set_Puzzle_Setup_Connectors(1, -1, 1, -1);
		tb1[27].C_Set_Puzzle_Setup_Connectors(-1, -1, 0, -1);

		// Last column starts here; every entry from 28 to 34 has right 0, and tb1[34] also has
		// bottom 0 as the corner.
		tb1[28].C_Set_Puzzle_Setup_Connectors(0, 0, 1, 1);
		tb1[29].C_Set_Puzzle_Setup_Connectors(-1, 0, -1, -1);
		tb1[30].C_Set_Puzzle_Setup_Connectors(1, 0, -1, -1);
		tb1[31].C_Set_Puzzle_Setup_Connectors(1, 0, 1, -1);
		tb1[32].C_Set_Puzzle_Setup_Connectors(-1, 0, -1, -1);
		tb1[33].C_Set_Puzzle_Setup_Connectors(1, 0, 1, 1);
		tb1[34].C_Set_Puzzle_Setup_Connectors(-1, 0, 0, 1);

	}

	/**
	 * Builds the 3 x 3 pieces column by column. The arguments after the drawable are column and
	 * row, both counted from 1, so the index is (column - 1) * 3 + (row - 1). The connector
	 * table depends on this order. Each piece is added to Me1 as it is made; that sets the first
	 * stacking order, which setup_puzzle then shuffles. The name string is the same for every
	 * puzzle number; only the drawable differs.
	 */
	private void setup_9_puzzle() {

		// No default branch: a puzzle number outside 1 to 4 leaves every slot null.
		switch (MyCurrent_puzzle) {

		case 1:

			// Logs the piece count under an empty tag; only puzzle 1 does this.
			Log.d("", "" + tb1.length);

			// Each piece also receives tb1.length, the total piece count.
			tb1[0] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_a1, 1,
					1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_a2, 1,
					2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_a3, 1,
					3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_b1, 2,
					1, "p1_b1", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_b2, 2,
					2, "p1_b2", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_b3, 2,
					3, "p1_b3", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_c1, 3,
					1, "p1_c1", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_c2, 3,
					2, "p1_c2", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity, R.drawable.p1_c3, 3,
					3, "p1_c3", tb1.length);
			Me1.addView(tb1[8]);

			break;

		// Only the drawables change from case 1; indices, columns, rows and names stay the same.
		case 2:

			tb1[0] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_a1, 1,
					1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_a2, 1,
					2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_a3, 1,
					3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_b1, 2,
					1, "p1_b1", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_b2, 2,
					2, "p1_b2", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_b3, 2,
					3, "p1_b3", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_c1, 3,
					1, "p1_c1", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_c2, 3,
					2, "p1_c2", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity, R.drawable.p2_c3, 3,
					3, "p1_c3", tb1.length);
			Me1.addView(tb1[8]);

			break;

		case 3:

			tb1[0] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_a1, 1,
					1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_a2, 1,
					2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_a3, 1,
					3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_b1, 2,
					1, "p1_b1", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_b2, 2,
					2, "p1_b2", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_b3, 2,
					3, "p1_b3", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_c1, 3,
					1, "p1_c1", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_c2, 3,
					2, "p1_c2", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity, R.drawable.p3_c3, 3,
					3, "p1_c3", tb1.length);
			Me1.addView(tb1[8]);

			break;

		case 4:

			tb1[0] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_a1, 1,
					1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_a2, 1,
					2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_a3, 1,
					3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_b1, 2,
					1, "p1_b1", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_b2, 2,
					2, "p1_b2", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_b3, 2,
					3, "p1_b3", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_c1, 3,
					1, "p1_c1", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_c2, 3,
					2, "p1_c2", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity, R.drawable.p4_c3, 3,
					3, "p1_c3", tb1.length);
			Me1.addView(tb1[8]);

			break;

		}

	}

	/**
	 * Same scheme on a 4 x 4 grid; the index is (column - 1) * 4 + (row - 1), so column 3, row 2
	 * is tb1[9].
	 */
	private void setup_16_puzzle() {

		// No default branch here either, so only puzzle numbers 1 to 4 fill the array.
		switch (MyCurrent_puzzle) {

		case 1:

			// Column 1, rows 1 to 4, fill indices 0 to 3.
			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_a1, 1, 1, "p1_16_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_a2, 1, 2, "p1_16_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_a3, 1, 3, "p1_16_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_a4, 1, 4, "p1_16_a4", tb1.length);
			Me1.addView(tb1[3]);

			// Column 2 starts at index 4, since each column holds four pieces.
			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_b1, 2, 1, "p1_16_b1", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_b2, 2, 2, "p1_16_b2", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_b3, 2, 3, "p1_16_b3", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_b4, 2, 4, "p1_16_b4", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_c1, 3, 1, "p1_16_c1", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_c2, 3, 2, "p1_16_c2", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_c3, 3, 3, "p1_16_c3", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_c4, 3, 4, "p1_16_c4", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_d1, 4, 1, "p1_16_d1", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_d2, 4, 2, "p1_16_d2", tb1.length);
			Me1.addView(tb1[13]);

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_d3, 4, 3, "p1_16_d3", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_16_d4, 4, 4, "p1_16_d4", tb1.length);
			Me1.addView(tb1[15]);

			break;

		// Same indices, columns, rows and names as case 1; only the drawables differ.
		case 2:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_a1, 1, 1, "p1_16_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_a2, 1, 2, "p1_16_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_a3, 1, 3, "p1_16_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_a4, 1, 4, "p1_16_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_b1, 2, 1, "p1_16_b1", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_b2, 2, 2, "p1_16_b2", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_b3, 2, 3, "p1_16_b3", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_b4, 2, 4, "p1_16_b4", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_c1, 3, 1, "p1_16_c1", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_c2, 3, 2, "p1_16_c2", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_c3, 3, 3, "p1_16_c3", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_c4, 3, 4, "p1_16_c4", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_d1, 4, 1, "p1_16_d1", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_d2, 4, 2, "p1_16_d2", tb1.length);
			Me1.addView(tb1[13]);

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_d3, 4, 3, "p1_16_d3", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_16_d4, 4, 4, "p1_16_d4", tb1.length);
			Me1.addView(tb1[15]);

			break;

		case 3:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_a1, 1, 1, "p1_16_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_a2, 1, 2, "p1_16_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_a3, 1, 3, "p1_16_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_a4, 1, 4, "p1_16_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_b1, 2, 1, "p1_16_b1", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_b2, 2, 2, "p1_16_b2", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_b3, 2, 3, "p1_16_b3", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_b4, 2, 4, "p1_16_b4", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_c1, 3, 1, "p1_16_c1", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_c2, 3, 2, "p1_16_c2", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_c3, 3, 3, "p1_16_c3", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_c4, 3, 4, "p1_16_c4", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_d1, 4, 1, "p1_16_d1", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_d2, 4, 2, "p1_16_d2", tb1.length);
			Me1.addView(tb1[13]);

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_d3, 4, 3, "p1_16_d3", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_16_d4, 4, 4, "p1_16_d4", tb1.length);
			Me1.addView(tb1[15]);

			break;

		case 4:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_a1, 1, 1, "p1_16_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_a2, 1, 2, "p1_16_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_a3, 1, 3, "p1_16_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_a4, 1, 4, "p1_16_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_b1, 2, 1, "p1_16_b1", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_b2, 2, 2, "p1_16_b2", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_b3, 2, 3, "p1_16_b3", tb1.length);
			Me1.addView(tb1[6]);

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_b4, 2, 4, "p1_16_b4", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_c1, 3, 1, "p1_16_c1", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_c2, 3, 2, "p1_16_c2", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_c3, 3, 3, "p1_16_c3", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_c4, 3, 4, "p1_16_c4", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_d1, 4, 1, "p1_16_d1", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_d2, 4, 2, "p1_16_d2", tb1.length);
			Me1.addView(tb1[13]);

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_d3, 4, 3, "p1_16_d3", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_16_d4, 4, 4, "p1_16_d4", tb1.length);
			Me1.addView(tb1[15]);

			break;

		}

	}

	/**
	 * Same scheme on 5 columns of 7 rows; the index is (column - 1) * 7 + (row - 1), so column 3,
	 * row 5 is tb1[18]. These names equal the 9-piece names for the same column and row.
	 */
	private void setup_35_puzzle() {

		// No default branch: only puzzle numbers 1 to 4 fill the 35 slots.
		switch (MyCurrent_puzzle) {

		case 1:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a1, 1, 1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a2, 1, 2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a3, 1, 3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a4, 1, 4, "p1_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a5, 1, 5, "p1_a5", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a6, 1, 6, "p1_a6", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_a7, 1, 7, "p1_a7", tb1.length);
			Me1.addView(tb1[6]);

			// *********************

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b1, 2, 1, "p1_b1", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b2, 2, 2, "p1_b2", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b3, 2, 3, "p1_b3", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b4, 2, 4, "p1_b4", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b5, 2, 5, "p1_b5", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b6, 2, 6, "p1_b6", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_b7, 2, 7, "p1_b7", tb1.length);
			Me1.addView(tb1[13]);

			// *********************

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c1, 3, 1, "p1_c1", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c2, 3, 2, "p1_c2", tb1.length);
			Me1.addView(tb1[15]);

			tb1[16] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c3, 3, 3, "p1_c3", tb1.length);
			Me1.addView(tb1[16]);

			tb1[17] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c4, 3, 4, "p1_c4", tb1.length);
			Me1.addView(tb1[17]);

			tb1[18] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c5, 3, 5, "p1_c5", tb1.length);
			Me1.addView(tb1[18]);

			tb1[19] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c6, 3, 6, "p1_c6", tb1.length);
			Me1.addView(tb1[19]);

			tb1[20] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_c7, 3, 7, "p1_c7", tb1.length);
			Me1.addView(tb1[20]);

			// *********************

			tb1[21] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d1, 4, 1, "p1_d1", tb1.length);
			Me1.addView(tb1[21]);

			tb1[22] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d2, 4, 2, "p1_d2", tb1.length);
			Me1.addView(tb1[22]);

			tb1[23] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d3, 4, 3, "p1_d3", tb1.length);
			Me1.addView(tb1[23]);

			tb1[24] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d4, 4, 4, "p1_d4", tb1.length);
			Me1.addView(tb1[24]);

			tb1[25] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d5, 4, 5, "p1_d5", tb1.length);
			Me1.addView(tb1[25]);

			tb1[26] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d6, 4, 6, "p1_d6", tb1.length);
			Me1.addView(tb1[26]);

			tb1[27] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_d7, 4, 7, "p1_d7", tb1.length);
			Me1.addView(tb1[27]);

			// *********************

			tb1[28] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e1, 5, 1, "p1_e1", tb1.length);
			Me1.addView(tb1[28]);

			tb1[29] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e2, 5, 2, "p1_e2", tb1.length);
			Me1.addView(tb1[29]);

			tb1[30] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e3, 5, 3, "p1_e3", tb1.length);
			Me1.addView(tb1[30]);

			tb1[31] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e4, 5, 4, "p1_e4", tb1.length);
			Me1.addView(tb1[31]);

			tb1[32] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e5, 5, 5, "p1_e5", tb1.length);
			Me1.addView(tb1[32]);

			tb1[33] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e6, 5, 6, "p1_e6", tb1.length);
			Me1.addView(tb1[33]);

			tb1[34] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p1_35_e7, 5, 7, "p1_e7", tb1.length);
			Me1.addView(tb1[34]);

			break;

		// Same layout as case 1, drawn from the puzzle 2 drawables.
		case 2:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a1, 1, 1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a2, 1, 2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a3, 1, 3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a4, 1, 4, "p1_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a5, 1, 5, "p1_a5", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a6, 1, 6, "p1_a6", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_a7, 1, 7, "p1_a7", tb1.length);
			Me1.addView(tb1[6]);

			// *********************

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b1, 2, 1, "p1_b1", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b2, 2, 2, "p1_b2", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b3, 2, 3, "p1_b3", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b4, 2, 4, "p1_b4", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b5, 2, 5, "p1_b5", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b6, 2, 6, "p1_b6", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_b7, 2, 7, "p1_b7", tb1.length);
			Me1.addView(tb1[13]);

			// *********************

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c1, 3, 1, "p1_c1", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c2, 3, 2, "p1_c2", tb1.length);
			Me1.addView(tb1[15]);

			tb1[16] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c3, 3, 3, "p1_c3", tb1.length);
			Me1.addView(tb1[16]);

			tb1[17] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c4, 3, 4, "p1_c4", tb1.length);
			Me1.addView(tb1[17]);

			tb1[18] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c5, 3, 5, "p1_c5", tb1.length);
			Me1.addView(tb1[18]);

			tb1[19] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c6, 3, 6, "p1_c6", tb1.length);
			Me1.addView(tb1[19]);

			tb1[20] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_c7, 3, 7, "p1_c7", tb1.length);
			Me1.addView(tb1[20]);

			// *********************

			tb1[21] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d1, 4, 1, "p1_d1", tb1.length);
			Me1.addView(tb1[21]);

			tb1[22] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d2, 4, 2, "p1_d2", tb1.length);
			Me1.addView(tb1[22]);

			tb1[23] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d3, 4, 3, "p1_d3", tb1.length);
			Me1.addView(tb1[23]);

			tb1[24] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d4, 4, 4, "p1_d4", tb1.length);
			Me1.addView(tb1[24]);

			tb1[25] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d5, 4, 5, "p1_d5", tb1.length);
			Me1.addView(tb1[25]);

			tb1[26] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d6, 4, 6, "p1_d6", tb1.length);
			Me1.addView(tb1[26]);

			tb1[27] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_d7, 4, 7, "p1_d7", tb1.length);
			Me1.addView(tb1[27]);

			// *********************

			tb1[28] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e1, 5, 1, "p1_e1", tb1.length);
			Me1.addView(tb1[28]);

			tb1[29] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e2, 5, 2, "p1_e2", tb1.length);
			Me1.addView(tb1[29]);

			tb1[30] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e3, 5, 3, "p1_e3", tb1.length);
			Me1.addView(tb1[30]);

			tb1[31] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e4, 5, 4, "p1_e4", tb1.length);
			Me1.addView(tb1[31]);

			tb1[32] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e5, 5, 5, "p1_e5", tb1.length);
			Me1.addView(tb1[32]);

			tb1[33] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e6, 5, 6, "p1_e6", tb1.length);
			Me1.addView(tb1[33]);

			tb1[34] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p2_35_e7, 5, 7, "p1_e7", tb1.length);
			Me1.addView(tb1[34]);

			break;

		case 3:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a1, 1, 1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a2, 1, 2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a3, 1, 3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a4, 1, 4, "p1_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a5, 1, 5, "p1_a5", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a6, 1, 6, "p1_a6", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_a7, 1, 7, "p1_a7", tb1.length);
			Me1.addView(tb1[6]);

			// *********************

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b1, 2, 1, "p1_b1", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b2, 2, 2, "p1_b2", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b3, 2, 3, "p1_b3", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b4, 2, 4, "p1_b4", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b5, 2, 5, "p1_b5", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b6, 2, 6, "p1_b6", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_b7, 2, 7, "p1_b7", tb1.length);
			Me1.addView(tb1[13]);

			// *********************

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c1, 3, 1, "p1_c1", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c2, 3, 2, "p1_c2", tb1.length);
			Me1.addView(tb1[15]);

			tb1[16] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c3, 3, 3, "p1_c3", tb1.length);
			Me1.addView(tb1[16]);

			tb1[17] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c4, 3, 4, "p1_c4", tb1.length);
			Me1.addView(tb1[17]);

			tb1[18] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c5, 3, 5, "p1_c5", tb1.length);
			Me1.addView(tb1[18]);

			tb1[19] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c6, 3, 6, "p1_c6", tb1.length);
			Me1.addView(tb1[19]);

			tb1[20] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_c7, 3, 7, "p1_c7", tb1.length);
			Me1.addView(tb1[20]);

			// *********************

			tb1[21] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d1, 4, 1, "p1_d1", tb1.length);
			Me1.addView(tb1[21]);

			tb1[22] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d2, 4, 2, "p1_d2", tb1.length);
			Me1.addView(tb1[22]);

			tb1[23] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d3, 4, 3, "p1_d3", tb1.length);
			Me1.addView(tb1[23]);

			tb1[24] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d4, 4, 4, "p1_d4", tb1.length);
			Me1.addView(tb1[24]);

			tb1[25] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d5, 4, 5, "p1_d5", tb1.length);
			Me1.addView(tb1[25]);

			tb1[26] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d6, 4, 6, "p1_d6", tb1.length);
			Me1.addView(tb1[26]);

			tb1[27] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_d7, 4, 7, "p1_d7", tb1.length);
			Me1.addView(tb1[27]);

			// *********************

			tb1[28] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e1, 5, 1, "p1_e1", tb1.length);
			Me1.addView(tb1[28]);

			tb1[29] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e2, 5, 2, "p1_e2", tb1.length);
			Me1.addView(tb1[29]);

			tb1[30] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e3, 5, 3, "p1_e3", tb1.length);
			Me1.addView(tb1[30]);

			tb1[31] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e4, 5, 4, "p1_e4", tb1.length);
			Me1.addView(tb1[31]);

			tb1[32] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e5, 5, 5, "p1_e5", tb1.length);
			Me1.addView(tb1[32]);

			tb1[33] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e6, 5, 6, "p1_e6", tb1.length);
			Me1.addView(tb1[33]);

			tb1[34] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p3_35_e7, 5, 7, "p1_e7", tb1.length);
			Me1.addView(tb1[34]);

			break;

		case 4:

			tb1[0] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a1, 1, 1, "p1_a1", tb1.length);
			Me1.addView(tb1[0]);

			tb1[1] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a2, 1, 2, "p1_a2", tb1.length);
			Me1.addView(tb1[1]);

			tb1[2] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a3, 1, 3, "p1_a3", tb1.length);
			Me1.addView(tb1[2]);

			tb1[3] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a4, 1, 4, "p1_a4", tb1.length);
			Me1.addView(tb1[3]);

			tb1[4] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a5, 1, 5, "p1_a5", tb1.length);
			Me1.addView(tb1[4]);

			tb1[5] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a6, 1, 6, "p1_a6", tb1.length);
			Me1.addView(tb1[5]);

			tb1[6] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_a7, 1, 7, "p1_a7", tb1.length);
			Me1.addView(tb1[6]);

			// *********************

			tb1[7] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b1, 2, 1, "p1_b1", tb1.length);
			Me1.addView(tb1[7]);

			tb1[8] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b2, 2, 2, "p1_b2", tb1.length);
			Me1.addView(tb1[8]);

			tb1[9] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b3, 2, 3, "p1_b3", tb1.length);
			Me1.addView(tb1[9]);

			tb1[10] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b4, 2, 4, "p1_b4", tb1.length);
			Me1.addView(tb1[10]);

			tb1[11] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b5, 2, 5, "p1_b5", tb1.length);
			Me1.addView(tb1[11]);

			tb1[12] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b6, 2, 6, "p1_b6", tb1.length);
			Me1.addView(tb1[12]);

			tb1[13] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_b7, 2, 7, "p1_b7", tb1.length);
			Me1.addView(tb1[13]);

			// *********************

			tb1[14] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c1, 3, 1, "p1_c1", tb1.length);
			Me1.addView(tb1[14]);

			tb1[15] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c2, 3, 2, "p1_c2", tb1.length);
			Me1.addView(tb1[15]);

			tb1[16] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c3, 3, 3, "p1_c3", tb1.length);
			Me1.addView(tb1[16]);

			tb1[17] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c4, 3, 4, "p1_c4", tb1.length);
			Me1.addView(tb1[17]);

			tb1[18] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c5, 3, 5, "p1_c5", tb1.length);
			Me1.addView(tb1[18]);

			tb1[19] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c6, 3, 6, "p1_c6", tb1.length);
			Me1.addView(tb1[19]);

			tb1[20] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_c7, 3, 7, "p1_c7", tb1.length);
			Me1.addView(tb1[20]);

			// *********************

			tb1[21] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d1, 4, 1, "p1_d1", tb1.length);
			Me1.addView(tb1[21]);

			tb1[22] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d2, 4, 2, "p1_d2", tb1.length);
			Me1.addView(tb1[22]);

			tb1[23] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d3, 4, 3, "p1_d3", tb1.length);
			Me1.addView(tb1[23]);

			tb1[24] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d4, 4, 4, "p1_d4", tb1.length);
			Me1.addView(tb1[24]);

			tb1[25] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d5, 4, 5, "p1_d5", tb1.length);
			Me1.addView(tb1[25]);

			tb1[26] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d6, 4, 6, "p1_d6", tb1.length);
			Me1.addView(tb1[26]);

			tb1[27] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_d7, 4, 7, "p1_d7", tb1.length);
			Me1.addView(tb1[27]);

			// *********************

			tb1[28] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e1, 5, 1, "p1_e1", tb1.length);
			Me1.addView(tb1[28]);

			tb1[29] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e2, 5, 2, "p1_e2", tb1.length);
			Me1.addView(tb1[29]);

			tb1[30] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e3, 5, 3, "p1_e3", tb1.length);
			Me1.addView(tb1[30]);

			tb1[31] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e4, 5, 4, "p1_e4", tb1.length);
			Me1.addView(tb1[31]);

			tb1[32] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e5, 5, 5, "p1_e5", tb1.length);
			Me1.addView(tb1[32]);

			tb1[33] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e6, 5, 6, "p1_e6", tb1.length);
			Me1.addView(tb1[33]);

			tb1[34] = new C_Puzzle_Image_View(MyActivity,
					R.drawable.p4_35_e7, 5, 7, "p1_e7", tb1.length);
			Me1.addView(tb1[34]);

			break;

		}

	}

	/**
	 * Pieces must exist before listeners can be attached, and listeners are attached before the
	 * stacking order is shuffled.
	 */
	private void setup_puzzle() {

		setup_puzzle_pieces();

		for (int i = 0; i < tb1.length; i++) {

			// Every piece starts with the same shared listener; joins later remove it from the
			// absorbed pieces.
			tb1[i].setOnTouchListener(myTouchListener);

		}

		// Shuffle the stacking order of the pieces, seeded with the current time.

		Random Ran_generator = new Random(10);
		Ran_generator.setSeed(new java.util.Date().getTime());

		// Runs once per piece, and the same piece may be picked more than once.
		for (int i = 0; i < MyCurrent_puzzle_pieces; i++) {

			int rn1 = Ran_generator.nextInt(tb1.length-1);
			
			// Changes only the drawing order inside Me1, not the positions.
			tb1[rn1].bringToFront();

		}

	}

	/**
	 * Tears down the round. Each piece loses its listener and is removed from Me1, then the text,
	 * the animated background, the toast, the looped sound and the click-to-exit handler are
	 * installed.
	 */
	private void end_Game() {

		for (int i = 0; i < tb1.length; i++) {

			tb1[i].setOnTouchListener(null);
			Me1.removeView(tb1[i]);
			// Slots are nulled but the array keeps its length.
			tb1[i] = null;

		}

		TextView t1 = new TextView(Mycontext);
		t1.setBackgroundColor(Color.LTGRAY);
		t1.setGravity(Gravity.CENTER_HORIZONTAL);
		t1.setText("Touch Screen to exit");
		t1.setTextColor(Color.BLACK);
		// AbsoluteLayout parameters are width, height, x and y. With width 480 the bar is 450 px
		// wide and 35 px tall at (15, 15), leaving a 15 px margin on each side.
		Me1.addView(t1, new AbsoluteLayout.LayoutParams(width - 30, 35, 15, 15));

		// ******* CHANGE BACKGROUND TO ENDING ***************

		Me1.setOnTouchListener(null);
		// The ending animation, built for this puzzle number in setup_puzzle_pieces, becomes the
		// board background.
		Me1.setBackgroundDrawable(p1);

		// Starts the 900 ms frame loop.
		p1.start();

		Toast toast = Toast.makeText(MyActivity.getApplicationContext(),
				"You have completed the puzzle.", Toast.LENGTH_LONG);
		toast.show();

		// Plays sound 1 on a loop until myExit_press stops it.
		mSoundManager.playLoopedSound(1);
		
		// With the board's touch listener gone, a click anywhere on it now runs the exit handler.
		Me1.setOnClickListener(myExit_press);

	}

	/**
	 * Callback the host registers to learn that the round has been left.
	 */
	public interface OnEndGameListener {
		void onAvailableChecked();
	}

	/**
	 * Stays null until the setter runs; OnEndGame then does nothing.
	 */
	OnEndGameListener onEndGameAvailableListener = null;

	/**
	 * Each call replaces any earlier listener.
	 */
	public void setOnEndGameAvailableListener(OnEndGameListener listener) {
		onEndGameAvailableListener = listener;
	}

	/**
	 * Called only from myExit_press, after the sounds have been released.
	 */
	private void OnEndGame() {
		if (onEndGameAvailableListener != null) {
			onEndGameAvailableListener.onAvailableChecked();

		}

	}

}
