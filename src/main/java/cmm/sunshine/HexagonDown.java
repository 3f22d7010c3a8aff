package cmm.sunshine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cmm.v.V;
import cmm.v.Var;

/**
 * 三角或六角向下扩散
 * 
 * Shapes in three colours that spread downward and outward from the down point, fading.
 */
public class HexagonDown {
	public Bitmap bitmapbul;
	public Bitmap bitmaporange;
	public Bitmap bitmapgreen;
	Bitmap[] bitmaps;
	Matrix matrix = new Matrix();
	int width;
	int height;
	int count = 6;
	/**
	 * Each shape's direction: x from -1.0 to 1.0, y from 0.5 to 1.4, so all go downward.
	 */
	float[] dirx = new float[count];
	float[] diry = new float[count];
	float distance;
	int Bitpha;
	Paint paint = new Paint();
	long oldtouchtime = 0;

	public HexagonDown(Bitmap bul, Bitmap orange, Bitmap green, int width,
			int height) {
		this.width = width;
		this.height = height;
		bitmapbul = bul;
		bitmaporange = orange;
		bitmapgreen = green;
		bitmaps = new Bitmap[] { bul, orange, green };

		reset();

	}

	public void draw(Canvas canvas, long Downminutime) {

		matrix.reset();

		if (Var.pgma == 0) {
			if (show(Downminutime)) {
				paint.setAlpha(Bitpha);
				for (int i = 0; i < count; i++) {
					// Six shapes cycle through the three colours, two of each.
					Bitmap bitmap = bitmaps[i % 3];
					matrix.reset();
					// Each shape is centred distance along its own direction from the down point.
					matrix.postTranslate(Var.myTouchEvent.getDOWNx() + dirx[i]
							* distance - (bitmap.getWidth() / 2),
							Var.myTouchEvent.getDOWNy() + diry[i] * distance
									- (bitmap.getHeight() / 2));
					canvas.drawBitmap(bitmap, matrix, paint);
				}
			}
		}
	}

	public boolean show(long Downminutime) {
		boolean flag = false;

		if (V.isTouch()) {

			// The same down time as last frame means the effect keeps going; a new down restarts
			// it.
			if (oldtouchtime == Var.myTouchEvent.getDowntouchTime()) {
				// The effect lasts 1500 ms after a down: the shapes move out by 1/100 of the
				// height a frame, and the alpha drops by 8, stopping before it goes negative.
				if (Downminutime <= 1500) {
					distance = distance + height / 100f;
					if (Bitpha >= 8) {
						// Example: from 250 the alpha reaches 2 after 31 frames and stays there.
						Bitpha = Bitpha - 8;
					}
					flag = true;
				} else {
					// Once the time is up it resets and nothing draws until the next down.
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
		distance = 0;
		Bitpha = 250;
		for (int i = 0; i < count; i++) {
			// nextRandomInt(21) minus 10 gives -10 to 10, so the steps are tenths.
			dirx[i] = (Hoverlight.nextRandomInt(21) - 10) / 10f;
			diry[i] = (Hoverlight.nextRandomInt(10) + 5) / 10f;
		}
	}

}
