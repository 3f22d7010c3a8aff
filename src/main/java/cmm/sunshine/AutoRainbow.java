package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.Var;

/**
 * 自动彩虹
 * 
 * The rainbow near the top of the screen, fading in and out by itself with no touch.
 */
public class AutoRainbow {
	Bitmap rainbow;
	Matrix matrix = new Matrix();
	int Bitpha;
	/**
	 * 2 while fading in, -2 while fading out.
	 */
	int Bitphajia;
	Paint paint = new Paint();

	public AutoRainbow(Bitmap bitmap) {
		rainbow = bitmap;

		reset();

	}

	public void draw(Canvas canvas) {

		matrix.reset();

		if (Var.pgma == 0) {
			if (show()) {
				// Centred horizontally, a quarter of its height below the top.
				matrix.postTranslate((Var.width - rainbow.getWidth()) / 2f,
						rainbow.getHeight() / 4f);
				paint.setAlpha(Bitpha);
				canvas.drawBitmap(rainbow, matrix, paint);
			}
		}
	}

	/**
	 * Alpha climbs from 0 to 160 and back, 2 a frame; it shows while above 0.
	 */
	public boolean show() {
		// Example: from 0 it takes 80 frames to reach 160 and 80 to fall back to 0, where it
		// resets and rises again.
		Bitpha = Bitpha + Bitphajia;
		if (Bitpha >= 160) {
			Bitphajia = -2;
		} else if (Bitpha <= 0) {
			reset();
		}
		return Bitpha > 0;
	}

	/**
	 * 初始化
	 */
	public void reset() {
		Bitpha = 0;
		Bitphajia = 2;
	}

}
