package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

/**
 * 彩虹
 * 
 * After a swipe of at least Var.longTouch, the rainbow stands over the swipe and fades.
 */
public class Rainbow {
	Bitmap rainbow;
	Matrix matrix = new Matrix();
	int Bitpha;
	Paint paint = new Paint();
	long oldtouchtime = 0;
	boolean longswipe;

	public Rainbow(Bitmap bitmap) {
		rainbow = bitmap;

		reset();

	}

	public void draw(Canvas canvas) {

		matrix.reset();

		if (Var.pgma == 0) {
			// The argument is the milliseconds since the last up.
			if (show(System.currentTimeMillis() - Var.myTouchEvent.getUptouchTime())) {
				TouchEvent touch = Var.myTouchEvent;
				// The rainbow's base spans the swipe, centred under its middle.
				float scale = swipeLength() / rainbow.getWidth();
				matrix.postTranslate((touch.getDOWNx() + touch.getUpx()) / 2f
						- (rainbow.getWidth() / 2), (touch.getDOWNy() + touch.getUpy())
						/ 2f - rainbow.getHeight());
				// Scaling about the bottom centre keeps the base on the swipe's midpoint.
				matrix.preScale(scale, scale, rainbow.getWidth() / 2,
						rainbow.getHeight());
				paint.setAlpha(Bitpha);
				canvas.drawBitmap(rainbow, matrix, paint);
			}
		}
	}

	float swipeLength() {
		TouchEvent touch = Var.myTouchEvent;
		return (float) Math.hypot(touch.getUpx() - touch.getDOWNx(),
				touch.getUpy() - touch.getDOWNy());
	}

	public boolean show(long Upminutime) {
		boolean flag = false;

		if (V.isTouch()) {

			if (oldtouchtime == Var.myTouchEvent.getUptouchTime()) {
				// The effect lasts 2000 ms after the up, the alpha dropping by 4 a frame.
				if (longswipe && Upminutime <= 2000) {
					if (Bitpha >= 4) {
						// Example: 220 falls 4 a frame and holds at 0 after 55 frames.
						Bitpha = Bitpha - 4;
					}
					flag = true;
				} else {
					reset();
				}
			} else {
				oldtouchtime = Var.myTouchEvent.getUptouchTime();
				reset();
				// This must follow reset, which clears longswipe; the length is measured once for
				// each up.
				longswipe = swipeLength() >= Var.longTouch;
			}
		}
		return flag;

	}

	/**
	 * 初始化
	 */
	public void reset() {
		Bitpha = 220;
		longswipe = false;
	}

}
