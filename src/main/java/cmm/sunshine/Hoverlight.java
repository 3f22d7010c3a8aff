/*
 * Draws a halo at the latest move point in two layers: a faded copy that starts at 16 times size
 * and shrinks each frame, and a 1x copy at alpha 250 on top. While the same move is at most 2000
 * ms old, show() lowers the scale by 0.8 and the fade alpha by 5 on every frame. A new move time,
 * or an older move, resets the scale to 16 and alpha to 120 and hides the halo for that frame.
 */
package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

import java.util.Random;

/**
 * 光环
 * 
 * Halo at the move point that shrinks and fades after each new move.
 */
public class Hoverlight {
	int angle;
	Bitmap hoverlight;
	Matrix matrix = new Matrix();
	int width;
	int height;
	float scalexadd = 5;
	int Bitpha;
	Paint paint = new Paint();
	private static final Random RANDOM = new Random();
	long oldtouchtime = 0;

	long minutime = 999999;

	public Hoverlight(Bitmap bitmap, int width, int height) {
		this.width = width;
		this.height = height;
		hoverlight = bitmap;

		reset();

	}

	public void draw(Canvas canvas, long Moveminutime) {

		if (hoverlight != null) {
			matrix.reset();
		}

		if (Var.pgma == 0) {
			if (show(Moveminutime)) {
				computeangle();

				matrix.reset();
				matrix.postTranslate(Var.myTouchEvent.getMovex()
						- (hoverlight.getWidth() / 2), Var.myTouchEvent
						.getMovey() - (hoverlight.getHeight() / 2));
				// Scaling about the bitmap centre after the translate keeps the enlarged layer
				// centred on the move point.
				matrix.preScale(scalexadd, scalexadd, hoverlight.getWidth() / 2,
						hoverlight.getHeight() / 2);
				paint.setAlpha(Bitpha);
				canvas.drawBitmap(hoverlight, matrix, paint);

				matrix.reset();
				matrix.postTranslate(Var.myTouchEvent.getMovex()
						- (hoverlight.getWidth() / 2), Var.myTouchEvent
						.getMovey() - (hoverlight.getHeight() / 2));
				// The inner layer is drawn at unit scale and near-full alpha over the fading outer
				// one.
				matrix.preScale(1, 1, hoverlight.getWidth() / 2,
						hoverlight.getHeight() / 2);
				paint.setAlpha(250);
				canvas.drawBitmap(hoverlight, matrix, paint);
			}
		}
	}

	public void computeangle() {
		angle = (angle + 2) % 360;
	}

	public boolean show(long Moveminutime) {
		boolean flag = false;

		if (V.isTouch()) {

			if (oldtouchtime == Var.myTouchEvent.getMovetouchTime()) {
				if (Moveminutime <= 2000) {
					// Alpha falls by 5 from 120 and stops at 0, which it reaches after 24 frames.
					if (Bitpha >= 5) {
						Bitpha = Bitpha - 5;
					}

					// Scale falls by 0.8 only while it is at least 1. From 16 it is 1.6 after 18
					// steps and about 0.8 after 19, where it stops.
					if (scalexadd >= 1) {
						scalexadd = (float) (scalexadd - 0.8);
					}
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

		// Start state restored after each new move: 16x scale and alpha 120.
		scalexadd = 16.0f;
		angle = nextRandomInt(360);
		Bitpha = 120;
	}

	public static int nextRandomInt(int max) {
		int n = RANDOM.nextInt();
		if (n < 0) {
			n = -n;
		}
		return n % max;
	}

}
