/*
 * Draws a scaled copy of its source bitmap centred on the latest move point, turning it two
 * degrees per frame. draw must be called each frame with the elapsed move time that SunshineMain
 * computes. show() compares the move time it stored last with the one in Var.myTouchEvent. A new
 * move, or one older than 3000 ms, picks a fresh random angle and hides the sprite for that frame.
 */
package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

import java.util.Random;

public class Bitlong {
	int angle;
	Bitmap bitlong;
	Matrix matrix = new Matrix();
	int width;
	int height;
	int scalexadd = 5;

	Paint paint = new Paint();
	private static final Random RANDOM = new Random();
	long oldtouchtime = 0;

	long minutime = 999999;

	public Bitlong(Bitmap source, int width, int height) {
		this.width = width;
		this.height = height;

		Matrix sizematrix = new Matrix();
		// Scaling by height/400 ties the sprite size to screen height: with height 800 the factor
		// is 2, doubling both sides around the source centre.
		sizematrix.setScale(height / 400f, height / 400f, source.getWidth() / 2,
				source.getHeight() / 2);

		bitlong = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), sizematrix, true);
		reset();
	}

	public void draw(Canvas canvas, long Moveminutime) {

		if (Var.pgma == 0) {

			if (bitlong != null) {
				matrix.reset();
			}

			if (show(Moveminutime)) {
				computeangle();

				matrix.reset();
				// Post-translate followed by pre-rotate applies the rotation about the bitmap
				// centre first, then moves that centre onto the move point.
				matrix.postTranslate(
						Var.myTouchEvent.getMovex() - (bitlong.getWidth() / 2),
						Var.myTouchEvent.getMovey() - (bitlong.getHeight() / 2));
				matrix.preRotate(angle, (bitlong.getWidth() / 2),
						(bitlong.getHeight() / 2));
				canvas.drawBitmap(bitlong, matrix, null);
			}
		}
	}

	public void computeangle() {
		angle = (angle + 2) % 360;
	}

	public boolean show(long Moveminutime) {
		boolean flag = false;
		if (V.isTouch()) {

			// An unchanged move time means the finger has not moved since the last frame. A
			// changed one restarts the effect.
			if (oldtouchtime == Var.myTouchEvent.getMovetouchTime()) {
				if (Moveminutime <= 3000) {
					flag = true;
				} else {
					reset();
				}
			} else {
				oldtouchtime = Var.myTouchEvent.getMovetouchTime();
				reset();
			}
		}
		return flag;

	}

	/**
	 * 初始化
	 */
	public void reset() {

		angle = nextRandomInt(360);

	}

	public static int nextRandomInt(int max) {
		int n = RANDOM.nextInt();
		// Negative values are flipped before the remainder. For example, -725 becomes 725, and 725
		// % 360 gives 5.
		if (n < 0) {
			n = -n;
		}
		return n % max;
	}

}
