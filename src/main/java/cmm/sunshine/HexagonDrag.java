package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

/**
 * 随着横向移动的三角或六角
 * 
 * Shapes at the move point, trailing behind it along the drag's horizontal direction.
 */
public class HexagonDrag {
	Bitmap[] bitmaps;
	Matrix matrix = new Matrix();
	int width;
	int height;
	/**
	 * 1 while the drag goes right, -1 while it goes left.
	 */
	int direction = 1;
	/**
	 * Starts at 0, so the first move counts as rightward for any x of 0 or more.
	 */
	int lastmovex;
	int Bitpha;
	Paint paint = new Paint();
	long oldtouchtime = 0;

	public HexagonDrag(Bitmap bul, Bitmap orange, Bitmap green, int width,
			int height) {
		this.width = width;
		this.height = height;
		bitmaps = new Bitmap[] { bul, orange, green };

		reset();

	}

	public void draw(Canvas canvas, long Moveminutime) {

		matrix.reset();

		if (Var.pgma == 0) {
			if (show(Moveminutime)) {
				paint.setAlpha(Bitpha);
				// Example: with 20 px shapes, the three are centred 0, 30 and 60 px behind the
				// move point.
				for (int i = 0; i < bitmaps.length; i++) {
					Bitmap bitmap = bitmaps[i];
					matrix.reset();
					// Each shape stands one and a half widths further behind the move point.
					matrix.postTranslate(Var.myTouchEvent.getMovex() - direction * i
							* bitmap.getWidth() * 1.5f - (bitmap.getWidth() / 2),
							Var.myTouchEvent.getMovey() - (bitmap.getHeight() / 2));
					canvas.drawBitmap(bitmap, matrix, paint);
				}
			}
		}
	}

	/**
	 * Unlike Hoverlight, it also shows on the frame of a new move, so it follows the drag.
	 */
	public boolean show(long Moveminutime) {
		boolean flag = false;

		if (V.isTouch()) {

			// Only a new move time changes the direction and restores full alpha; a move with the
			// same x keeps the old direction.
			if (oldtouchtime != Var.myTouchEvent.getMovetouchTime()) {
				oldtouchtime = Var.myTouchEvent.getMovetouchTime();
				if (Var.myTouchEvent.getMovex() != lastmovex) {
					direction = Var.myTouchEvent.getMovex() > lastmovex ? 1 : -1;
				}
				lastmovex = Var.myTouchEvent.getMovex();
				reset();
			}
			// The effect lasts 1000 ms after a move, the alpha dropping by 10 a frame.
			if (Moveminutime <= 1000) {
				if (Bitpha >= 10) {
					// Example: 250 reaches 0 after 25 frames and holds there.
					Bitpha = Bitpha - 10;
				}
				flag = true;
			}
		}
		return flag;

	}

	/**
	 * 初始化
	 */
	public void reset() {
		Bitpha = 250;
	}

}
