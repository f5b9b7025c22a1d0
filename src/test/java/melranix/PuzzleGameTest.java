/*
 * Robolectric tests of the puzzle game. play goes through the picker as a player would, and field
 * reads private state by reflection. piece finds a piece by its grid cell, and touch and drag send
 * synthetic touch events. The tests check layout positions, grouping by master piece name, sounds
 * recorded by Robolectric's SoundPool shadow, and the finished board. Pieces built loose, outside
 * any board, test Piece_Match, lockPiece and addPiece2 on their own.
 */
package melranix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import fenlatro.v1.R;
import fenlatro.v1.v1;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGameTest {

	private v1 activity;
	private C_Puzzle_Activity game;

	/** Launches the picker, checks a piece count and clicks a puzzle image, as a player does. */
	private void play(int countButton, int puzzleImage) throws Exception {
		activity = Robolectric.buildActivity(v1.class).setup().get();
		((RadioButton) activity.findViewById(countButton)).setChecked(true);
		activity.findViewById(puzzleImage).performClick();
		game = (C_Puzzle_Activity) field(activity, "Puzzle_Game");
	}

	/**
	 * getDeclaredField looks only at the target's own class, so the named field must be declared
	 * there and not inherited.
	 */
	private static Object field(Object target, String name) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	/**
	 * Robolectric's pool shadow records every play by resource id, so a sound's playbacks can be
	 * counted or inspected.
	 */
	private static List<Playback> played(SoundManager sounds, int rawId) throws Exception {
		return shadowOf((SoundPool) field(sounds, "mSoundPool")).getResourcePlaybacks(rawId);
	}

	/**
	 * This is a linear search over tb1 by column and row, and it gives null if no piece holds that
	 * cell.
	 */
	private C_Puzzle_Image_View piece(int col, int row) {
		for (C_Puzzle_Image_View piece : game.tb1) {
			if (piece.piece_number_col == col && piece.piece_number_row == row) {
				return piece;
			}
		}
		return null;
	}

	/**
	 * The piece belongs to no board and always uses p1_a1 with a count of 9; MovePiece_Base only
	 * sets where it sits.
	 */
	private static C_Puzzle_Image_View loosePiece(String name, int col, int row, int x, int y) {
		C_Puzzle_Image_View piece = new C_Puzzle_Image_View(RuntimeEnvironment.getApplication(), R.drawable.p1_a1, col, row, name, 9);
		piece.MovePiece_Base(x, y);
		return piece;
	}

	private static void touch(View view, int action, int x, int y) {
		// Down time, event time and meta state are all 0; the event is recycled right after
		// dispatch.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Takes a piece by its top left corner, drags that corner to x, y and lifts the finger. */
	private static void drag(C_Puzzle_Image_View piece, int x, int y) {
		touch(piece, MotionEvent.ACTION_DOWN, 0, 0);
		// The move and the lift land a third of the piece's width and height past x, y. The
		// assertions elsewhere (dragging to 100, 120 gives 100, 120) show that the corner then
		// sits at x, y.
		touch(piece, MotionEvent.ACTION_MOVE, x + piece.width / 3, y + piece.height / 3);
		touch(piece, MotionEvent.ACTION_UP, x + piece.width / 3, y + piece.height / 3);
	}

	/** Joins the 9 pieces: the first column top down, then each row left to right. */
	private void joinAll() {
		// The first piece is set at 20, 20 so that every later piece has a placed neighbour to
		// drop against.
		drag(piece(1, 1), 20, 20);
		// Column 1 is visited first, so each of its rows hangs under the row above. Every piece in
		// columns 2 and 3 is then dropped against its left neighbour, which has already been
		// placed.
		for (int col = 1; col <= 3; col++) {
			for (int row = 1; row <= 3; row++) {
				if (col > 1) {
					C_Puzzle_Image_View left = piece(col - 1, row);
					// Each drop overlaps the neighbour by 10 pixels; the snap test shows this is
					// close enough to join.
					drag(piece(col, row), left.Loc_X + left.width - 10, left.Loc_Y);
				} else if (row > 1) {
					C_Puzzle_Image_View above = piece(1, row - 1);
					drag(piece(1, row), above.Loc_X, above.Loc_Y + above.height - 10);
				}
			}
		}
	}

	private static void assertPosition(C_Puzzle_Image_View piece, int x, int y) {
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) piece.getLayoutParams();
		// Comparing "x,y" strings makes a failure show both coordinates at once.
		assertEquals(x + "," + y, params.x + "," + params.y);
	}

	/** Every piece is on the board at half its drawable's size, drawn from that puzzle's drawable. */
	private void assertBoard(String drawablePrefix, int count, int size) {
		assertNull(activity.findViewById(R.id.RadioGroup01));
		// The board Me1 has replaced the picker as the first child of the content view.
		assertSame(game.Me1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(count, game.tb1.length);
		for (C_Puzzle_Image_View piece : game.tb1) {
			assertSame(game.Me1, piece.getParent());
			assertEquals(size, piece.getLayoutParams().width);
			piece.onDraw(new Canvas());
			String drawable = activity.getResources().getResourceEntryName(shadowOf(piece.getBackground()).getCreatedFromResId());
			// The expected name is the prefix, the column as a letter and the row. For example,
			// column 2, row 3 of the nine-piece third puzzle gives p3_b3.
			assertEquals(drawablePrefix + (char) ('a' + piece.piece_number_col - 1) + piece.piece_number_row, drawable);
		}
		assertEquals("Loading Puzzle", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nineCheckedClickReplacesThePickerWithNinePieces() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_3);
		assertBoard("p3_", 9, 150);
	}

	@Test
	public void sixteenCheckedClickGivesSixteenPieces() throws Exception {
		play(R.id.RadioButton02, R.id.IV_Puzzle_1);
		assertBoard("p1_16_", 16, 120);
	}

	@Test
	public void thirtyFivePieceBoardHasFiveColumnsOfSevenRows() throws Exception {
		activity = Robolectric.buildActivity(v1.class).setup().get();
		// The game is built directly because the picker refuses 35 pieces with a full-version
		// toast.
		game = new C_Puzzle_Activity(activity.getApplicationContext(), activity);
		game.Start_Puzzle(4, 35);
		assertBoard("p4_35_", 35, 100);
		Set<String> cells = new HashSet<String>();
		for (C_Puzzle_Image_View piece : game.tb1) {
			// A 35 set size means every cell of the 5 by 7 grid holds exactly one piece.
			assertTrue(piece.piece_number_col <= 5 && piece.piece_number_row <= 7);
			cells.add(piece.piece_number_col + "," + piece.piece_number_row);
		}
		assertEquals(35, cells.size());
	}

	@Test
	public void aDraggedPieceFollowsTheFingerAndComesToTheFront() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_1);
		C_Puzzle_Image_View piece = piece(2, 2);
		drag(piece, 100, 120);
		assertPosition(piece, 100, 120);
		// The last child is the one drawn on top.
		assertSame(piece, game.Me1.getChildAt(game.Me1.getChildCount() - 1));
		assertFalse(piece.new_piece);
	}

	@Test
	public void aPieceDroppedAtItsNeighboursEdgeSnapsAndJoins() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_1);
		C_Puzzle_Image_View left = piece(1, 1), right = piece(2, 1), stranger = piece(3, 3);
		drag(left, 100, 100);
		// The stranger is dropped at the very spot where the right piece will go, but since it is
		// not a grid neighbour, no join follows.
		drag(stranger, 240, 100);
		assertNull(left.C_Master_piece_Name);

		drag(right, 240, 100);
		// Dropped at 240, overlapping the left piece's edge at 250 by 10, the piece snaps to 220,
		// so joined pieces overlap by 30.
		assertPosition(right, 100 + 150 - 30, 100);
		// The piece dropped last becomes the master, and the left piece moves with it.
		assertEquals(right.piece_Name, left.C_Master_piece_Name);
		assertArrayEquals(new C_Puzzle_Image_View[] { left }, right.puzzles_pieces_moving_with);
		assertEquals(1, played(game.mSoundManager, R.raw.click).size());
		left.onDraw(new Canvas());
		// A joined piece is drawn at alpha 175.
		assertEquals(175, left.getBackground().getAlpha());
		drag(left, 0, 0);
		// Dragging a piece that has a master leaves it where it was.
		assertPosition(left, 100, 100);
	}

	@Test
	public void draggingTheMasterMovesItsGroupByTheSameOffset() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_1);
		C_Puzzle_Image_View left = piece(1, 1), right = piece(2, 1);
		drag(left, 100, 100);
		drag(right, 240, 100);
		drag(right, 260, 150);
		assertPosition(right, 260, 150);
		// After the snap the master is at 220, 100, and the drag moves it by 40, 50. The left
		// piece moves by the same amount, from 100, 100 to 140, 150.
		assertPosition(left, 140, 150);
	}

	@Test
	public void boardDragMovesPlacedPiecesUnlessOneWouldLeaveTheBounds() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_1);
		C_Puzzle_Image_View first = piece(1, 1), second = piece(3, 3), undragged = piece(2, 2);
		drag(first, 100, 100);
		drag(second, 300, 100);
		touch(game.Me1, MotionEvent.ACTION_DOWN, 10, 380);
		touch(game.Me1, MotionEvent.ACTION_MOVE, 30, 370);
		// Moving the finger from 10, 380 to 30, 370 shifts both placed pieces by 20, -10, while
		// the piece never dragged stays at 0, 0.
		assertPosition(first, 120, 90);
		assertPosition(second, 320, 90);
		assertPosition(undragged, 0, 0);

		// This move is large enough to carry the pieces past the board's width, so the drag is
		// refused and neither placed piece moves.
		touch(game.Me1, MotionEvent.ACTION_MOVE, 10 + game.width + 150 - 300 + 1, 380);
		assertPosition(first, 120, 90);
		assertPosition(second, 320, 90);

		// Through the window, where the board sits below the title bar, the pieces follow the finger.
		shadowOf(Looper.getMainLooper()).idle();
		View window = activity.getWindow().getDecorView();
		touch(window, MotionEvent.ACTION_DOWN, 10, 400);
		touch(window, MotionEvent.ACTION_MOVE, 30, 390);
		// Through the window the shift is the same 20, -10, taking the piece from 120, 90 to 140,
		// 80.
		assertPosition(first, 140, 80);
	}

	@Test
	public void joiningEveryPieceCompletesThePuzzle() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_2);
		// The pieces are copied before joining because the test checks them again after
		// completion.
		List<C_Puzzle_Image_View> pieces = Arrays.asList(game.tb1.clone());
		joinAll();
		for (C_Puzzle_Image_View piece : pieces) {
			assertNull(piece.getParent());
		}
		// The last child added to the board is the exit banner.
		View banner = game.Me1.getChildAt(game.Me1.getChildCount() - 1);
		assertEquals("Touch Screen to exit", ((TextView) banner).getText().toString());
		AnimationDrawable ending = (AnimationDrawable) game.Me1.getBackground();
		assertTrue(ending.isRunning());
		// The ending animation runs on the board's background, and its first frame comes from the
		// finished puzzle's own drawables.
		assertEquals(R.drawable.p2_anime_1, shadowOf(ending.getFrame(0)).getCreatedFromResId());
		assertEquals("You have completed the puzzle.", ShadowToast.getTextOfLatestToast());
		// A SoundPool loop of -1 repeats the sound until it is stopped.
		assertEquals(-1, played(game.mSoundManager, R.raw.test).get(0).loop);
	}

	@Test
	public void touchOnTheFinishedBoardOrDebugExitReleasesSoundsAndFinishes() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_1);
		joinAll();
		touch(game.Me1, MotionEvent.ACTION_DOWN, 10, 380);
		touch(game.Me1, MotionEvent.ACTION_UP, 10, 380);
		// Idling runs the work posted from the lift before the test checks the sound manager and
		// the finishing state.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(game.mSoundManager);
		assertTrue(activity.isFinishing());

		// A second game on a new activity checks that the debug exit button also releases the
		// sounds.
		play(R.id.RadioButton01, R.id.IV_Puzzle_4);
		game.Me1.mdebug_exit.performClick();
		assertNull(game.mSoundManager);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void liftingWithTwoGroupsLeftDoesNotComplete() throws Exception {
		play(R.id.RadioButton01, R.id.IV_Puzzle_1);
		for (C_Puzzle_Image_View piece : game.tb1) {
			// Row 1 pieces name piece (1, 1) as master and all the others name piece (3, 3), so
			// two groups remain.
			piece.C_Master_piece_Name = (piece.piece_number_row == 1 ? piece(1, 1) : piece(3, 3)).piece_Name;
		}
		touch(piece(1, 1), MotionEvent.ACTION_UP, 0, 0);
		// The lift ran the completion check, but with two groups the pieces stay in tb1 and on the
		// board.
		assertNotNull(game.tb1[0]);
		assertSame(game.Me1, piece(1, 1).getParent());
	}

	@Test
	public void pieceMatchGivesTheSideOnlyForTheGridNeighbourThere() {
		C_Puzzle_Image_View centre = loosePiece("b2", 2, 2, 200, 200);
		C_Puzzle_Image_View diagonal = loosePiece("c3", 3, 3, 0, 0);
		// Per side: the neighbour's column, row and a place with one edge midpoint in the band.
		int[][] neighbours = { { 2, 1, 200, 60 }, { 3, 2, 340, 200 }, { 2, 3, 200, 340 }, { 1, 2, 60, 200 } };
		// Sides run 1 above, 2 right, 3 below and 4 left, in the order of the neighbours table.
		// The diagonal piece placed at the same spot always gives 0.
		for (int side = 1; side <= 4; side++) {
			int[] n = neighbours[side - 1];
			assertEquals(side, centre.Piece_Match(loosePiece("n", n[0], n[1], n[2], n[3])));
			diagonal.MovePiece_Base(n[2], n[3]);
			assertEquals(0, centre.Piece_Match(diagonal));
		}
	}

	@Test
	public void lockPieceShiftsAlongTheEdgeWhenConnectorsDiffer() {
		C_Puzzle_Image_View fixed = loosePiece("b1", 2, 1, 100, 100);
		C_Puzzle_Image_View moving = loosePiece("b2", 2, 2, 0, 0);
		fixed.C_Set_Puzzle_Setup_Connectors(1, 0, 0, -1);

		moving.C_Set_Puzzle_Setup_Connectors(1, 0, 0, 1);
		moving.lockPiece(fixed, 1);
		// With side 1 the fixed piece is above: the moving piece's top sits 46 inside the fixed
		// piece's bottom edge and is shifted 30 to the left.
		assertPosition(moving, 100 - 30, 100 + 150 - 46);

		moving.C_Set_Puzzle_Setup_Connectors(-1, 0, 0, 1);
		moving.lockPiece(fixed, 2);
		// With side 2 the fixed piece is to the right: the pieces overlap by 30 and the moving
		// piece sits 46 lower.
		assertPosition(moving, 100 - 150 + 30, 100 + 46);
	}

	@Test
	public void addPiece2MovesTheOldMastersGroupOver() {
		C_Puzzle_Image_View master = loosePiece("a1", 1, 1, 0, 0);
		C_Puzzle_Image_View oldMaster = loosePiece("b1", 2, 1, 0, 0);
		C_Puzzle_Image_View member = loosePiece("c1", 3, 1, 0, 0);
		C_Puzzle_Image_View outsider = loosePiece("a2", 1, 2, 0, 0);
		C_Puzzle_Image_View[] all = { master, oldMaster, member, outsider };
		// Makes member move with oldMaster, so that it already has a master before the next call.
		oldMaster.addPiece2(member, all);

		master.addPiece2(member, all);
		assertEquals("a1,a1,a1,null", master.C_Master_piece_Name + "," + oldMaster.C_Master_piece_Name + ","
				+ member.C_Master_piece_Name + "," + outsider.C_Master_piece_Name);
		// Taking member brings in its old master too. All three now name a1, the outsider keeps no
		// master, and the list holds oldMaster before member.
		assertArrayEquals(new C_Puzzle_Image_View[] { oldMaster, member }, master.puzzles_pieces_moving_with);
	}

	/** Records the streams that SoundPool.stop is given. */
	@Implements(SoundPool.class)
	public static class ShadowStoppedSoundPool extends ShadowSoundPool {
		final List<Integer> stopped = new ArrayList<Integer>();

		@Implementation
		protected void stop(int streamID) {
			// Records each stream instead of stopping it.
			stopped.add(streamID);
		}
	}

	@Test
	@Config(shadows = ShadowStoppedSoundPool.class)
	public void soundsPlayAtTheRingVolumeAndStopByTheStreamThatPlayStarted() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		SoundManager sounds = new SoundManager();
		sounds.initSounds(context);
		sounds.addSound(2, R.raw.click);
		sounds.playSound(2);
		Playback playback = played(sounds, R.raw.click).get(0);
		// Volume is the ring stream's current level over its maximum, here 5 divided by the
		// maximum.
		assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_RING), playback.leftVolume, 1e-6f);

		// Robolectric's pool loads click as sound 1 and test as sound 2, and every play returns stream 1.
		sounds.addSound(1, R.raw.test);
		sounds.playLoopedSound(1);
		sounds.stopSound(1);
		ShadowStoppedSoundPool pool = (ShadowStoppedSoundPool) shadowOf((SoundPool) field(sounds, "mSoundPool"));
		// The single entry 1 is the stream the looped play returned, not the pool's sound id for
		// test, which is 2.
		assertEquals(Arrays.asList(1), pool.stopped);
	}
}
