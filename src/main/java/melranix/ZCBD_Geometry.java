package melranix;

/**
 * Geometry tests used by C_Puzzle_Image_View.Piece_Match.
 */
public class ZCBD_Geometry {

	/**
	 * True when the point x, y lies inside the rectangle left, top, right, bottom, its edges
	 * included.
	 */
	public static boolean isPointInsideRectangle(int left, int top, int right, int bottom, int x, int y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}
}
