/*
 * Robolectric tests of the launcher activity v1 and its puzzle picker. Before each test, launch
 * builds and starts a fresh activity. The tests then check what the start screen shows, what
 * clicking a puzzle image does while 35 pieces is checked, and how the back key is handled.
 */
package fenlatro.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	private v1 activity;

	@Before
	public void launch() {
		// Every test gets its own set-up activity, so no checked button or finishing state carries
		// over between tests.
		activity = Robolectric.buildActivity(v1.class).setup().get();
	}

	@Test
	public void startShowsFourTaggedPuzzlesAndPieceCountsWithNineChecked() {
		int[] images = { R.id.IV_Puzzle_1, R.id.IV_Puzzle_2, R.id.IV_Puzzle_3, R.id.IV_Puzzle_4 };
		for (int i = 0; i < images.length; i++) {
			// The images are tagged with the strings "1" to "4", in the same order as the array.
			assertEquals(String.valueOf(i + 1), activity.findViewById(images[i]).getTag());
		}
		RadioGroup counts = activity.findViewById(R.id.RadioGroup01);
		String[] labels = { "9", "16", "35" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((RadioButton) counts.getChildAt(i)).getText().toString());
		}
		// RadioButton01 must be the checked button at start, and the test name takes it to be the
		// nine-piece choice.
		assertEquals(R.id.RadioButton01, counts.getCheckedRadioButtonId());
	}

	@Test
	public void thirtyFivePiecesAsksForTheFullVersionAndKeepsThePicker() {
		((RadioButton) activity.findViewById(R.id.RadioButton03)).setChecked(true);
		activity.findViewById(R.id.IV_Puzzle_2).performClick();

		assertEquals("Please buy the full version to get this feature", ShadowToast.getTextOfLatestToast());
		// No game is built, and the radio group is still found in the view tree, so the picker
		// stays on screen.
		assertNull(activity.Puzzle_Game);
		assertNotNull(activity.findViewById(R.id.RadioGroup01));
	}

	@Test
	public void backKeyFirstPressIsConsumedHeldPressLeaves() {
		// A single press and release is consumed and does not finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		// The last argument is a repeat count of 1, which marks the key as held; that event alone
		// makes the activity finish.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertTrue(activity.isFinishing());
	}
}
