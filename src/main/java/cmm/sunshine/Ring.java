package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

/**
 * 全屏放大圆圈
 * 
 * A ring centred on the down point that grows until it spans the screen, fading.
 */
public class Ring {
	Bitmap ring;
	Matrix matrix = new Matrix();
	int width;
	int height;
	float scale;
	/**
	 * The scale at which the ring's diameter covers the screen's diagonal twice, so it spans
	 * the screen from any down point.
	 */
	float maxscale;
	int Bitpha;
	Paint paint = new Paint();
	long oldtouchtime = 0;

	public Ring(Bitmap bitmap, int width, int height) {
		this.width = width;
		this.height = height;
		ring = bitmap;
		// Example: 480x800 has a diagonal of about 933 px, so a 200 px ring gives maxscale about
		// 9.3.
		maxscale = (float) (2 * Math.hypot(width, height) / ring.getWidth());

		reset();

	}

	public void draw(Canvas canvas, long Downminutime) {

		if (ring != null) {
			matrix.reset();
		}

		if (Var.pgma == 0) {
			if (show(Downminutime)) {
				matrix.reset();
				matrix.postTranslate(Var.myTouchEvent.getDOWNx()
						- (ring.getWidth() / 2), Var.myTouchEvent.getDOWNy()
						- (ring.getHeight() / 2));
				// Scaling about the bitmap's centre keeps the ring centred on the down point.
				matrix.preScale(scale, scale, ring.getWidth() / 2,
						ring.getHeight() / 2);
				paint.setAlpha(Bitpha);
				canvas.drawBitmap(ring, matrix, paint);
			}
		}
	}

	public boolean show(long Downminutime) {
		boolean flag = false;

		if (V.isTouch()) {

			if (oldtouchtime == Var.myTouchEvent.getDowntouchTime()) {
				// The effect lasts 1500 ms after a down: it reaches maxscale in 30 frames, and
				// the alpha drops by 6 a frame, stopping before it goes negative.
				if (Downminutime <= 1500) {
					if (scale < maxscale) {
						// Growth stops once scale reaches maxscale, while the fade goes on.
						scale = scale + maxscale / 30;
					}
					if (Bitpha >= 6) {
						// Example: 200 falls 6 a frame to 2 after 33 frames and holds there.
						Bitpha = Bitpha - 6;
					}
					flag = true;
				} else {
					reset();
				}
			} else {
				oldtouchtime = Var.myTouchEvent.getDowntouchTime();
				reset();
			}
		}
		return flag;

	}

	/**
	 * 初始化
	 */
	public void reset() {
		scale = 0;
		Bitpha = 200;
	}

}
