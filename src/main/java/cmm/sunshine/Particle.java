package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

/**
 * 一圈白点
 * 
 * A ring of particles around the down point that widens and fades after each new down.
 */
public class Particle {
	int angle;
	Bitmap particle;
	Matrix matrix = new Matrix();
	int width;
	int height;
	int count = 12;
	float radius;
	int Bitpha;
	Paint paint = new Paint();
	long oldtouchtime = 0;

	public Particle(Bitmap bitmap, int width, int height) {
		this.width = width;
		this.height = height;
		particle = bitmap;

		reset();

	}

	public void draw(Canvas canvas, long Downminutime) {

		if (particle != null) {
			matrix.reset();
		}

		if (Var.pgma == 0) {
			if (show(Downminutime)) {
				paint.setAlpha(Bitpha);
				for (int i = 0; i < count; i++) {
					// i * 360 / count is integer math: 12 points 30 degrees apart, turned by the
					// random angle.
					double a = Math.toRadians(angle + i * 360 / count);
					matrix.reset();
					matrix.postTranslate(
							(float) (Var.myTouchEvent.getDOWNx() + radius * Math.cos(a) - particle.getWidth() / 2),
							(float) (Var.myTouchEvent.getDOWNy() + radius * Math.sin(a) - particle.getHeight() / 2));
					canvas.drawBitmap(particle, matrix, paint);
				}
			}
		}
	}

	public boolean show(long Downminutime) {
		boolean flag = false;

		if (V.isTouch()) {

			if (oldtouchtime == Var.myTouchEvent.getDowntouchTime()) {
				// The effect lasts 1000 ms after a down. Each frame the ring widens by 1/60 of
				// the width and the alpha drops by 8, stopping before it goes negative.
				if (Downminutime <= 1000) {
					// Example: on a 480 px wide screen the radius grows 8 px a frame.
					radius = radius + width / 60f;
					if (Bitpha >= 8) {
						Bitpha = Bitpha - 8;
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
		radius = 0;
		// A fresh random angle turns each new ring differently.
		angle = Hoverlight.nextRandomInt(360);
		Bitpha = 250;
	}

}
