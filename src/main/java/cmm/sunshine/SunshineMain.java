/*
 * Builds and drives the wallpaper's touch effects. The constructor decodes asset bitmaps, scales
 * most of them by width/384 and hands them to the effect objects, and draw() then runs once per
 * frame. Each frame, show() first works out how long ago the last move and down events were and
 * sets isShow and the star alpha. Those two elapsed times are passed to each effect's draw, which
 * decides its own visibility. The star bitmap doubles as a readiness flag: while it is null, draw
 * only retries loading it. Effects are painted in a fixed order, so later ones cover earlier ones.
 */
package cmm.sunshine;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import cmm.download.AppUtils;
import cmm.v.V;
import cmm.v.Var;

import java.io.IOException;
import java.io.InputStream;

public class SunshineMain {
	float picrx;
	float picry;
	int angle = 22; // 初始摆放的星星角度
	InputStream nowFile = null;
	Bitmap bitmapFlare;
	/**
	 * 长方形
	 */
	Bitlong bitlong;
	/**
	 * 一圈白点
	 */
	Particle particle;
	/**
	 * 中间一圈放大变大消失的光圈
	 */
	Hoverlight hoverlight;
	/**
	 * 全屏放大圆圈
	 */
	Ring ring;
	/**
	 * 三角或六角向下扩散
	 */
	public HexagonDown hexagonDown;
	/**
	 * 随着横向移动的三角或六角
	 */
	public HexagonDrag hexagonDrag;
	/**
	 * 彩虹
	 */
	public Rainbow rainbow;
	/**
	 * 自动彩虹
	 */
	public AutoRainbow autoRainbow;
	/**
	 * 矩阵
	 */
	Matrix matrix = new Matrix();
	private boolean isShow;
	/**
	 * 画笔
	 */
	Paint paint = new Paint();
	/**
	 * 透明度
	 */
	int flowalpha = 120;

	int width;

	int height;

	private float scalex;

	private float scaley;

	int scalexadd = 5;

	private Context context;

	public String pkg = "Y21tLmxpd2Vud2VuMjAxMzE0OTcucmVkbGVhZg==";

	boolean isadd = true;

	// 读取资源
	AssetManager assetManager;

	long Moveminutime = 999999;
	long Downminutime = 999999;

	private float Particlescale;

	public SunshineMain(Context context, int width, int height) {

		setContext(context);
		// width is taken from Var.width rather than the width parameter, while height uses the
		// parameter.
		this.width = Var.width;
		this.height = height;

		// Assets are sized for a 384-pixel-wide screen. On a 1080-pixel screen, scalex is 1080/384
		// = 2.8125.
		scalex = Var.width / 384.0f;

		flowalpha = 120;
		assetManager = context.getAssets();

		try {
			matrix.reset();
			// This one matrix scales every sprite below except the long one, which Bitlong sizes
			// by screen height instead.
			matrix.postScale(scalex, scalex);
			createBitmap();

			bitlong = new Bitlong(createBitMapFeomass("xml/long.xml"), width,
					height);

			// Only the long sprite depends on this package check. Every other effect is built
			// regardless.
			if (!checkfile()) {
				bitlong = null;
			}
			particle = new Particle(createBitMapFeomass("xml/particle.xml",
					matrix), width, height);

			hoverlight = new Hoverlight(createBitMapFeomass("xml/hoverlight.xml",
					matrix), width, height);

			ring = new Ring(
					createBitMapFeomass("xml/ring.xml", matrix), width, height);

			hexagonDown = new HexagonDown(
					createBitMapFeomass("xml/hexagon_blue.xml", matrix),//蓝色
					createBitMapFeomass("xml/hexagon_orange.xml", matrix),//橙色
					createBitMapFeomass("xml/green.xml", matrix),//绿色
					width, height);

			// HexagonDrag reuses the three bitmaps already decoded for HexagonDown instead of
			// loading them again.
			hexagonDrag = new HexagonDrag(hexagonDown.bitmapbul,
					hexagonDown.bitmaporange, hexagonDown.bitmapgreen, width,
					height);
			// rainbow
			Matrix rainbowmatrix = new Matrix();

			// The rainbow is stretched 10% wider than the other sprites, and both rainbow effects
			// share this one bitmap.
			rainbowmatrix.postScale((float) (scalex * 1.1), scalex);
			Bitmap rainbowFile = createBitMapFeomass("xml/rainbow.xml",
					rainbowmatrix);
			rainbow = new Rainbow(rainbowFile);
			autoRainbow = new AutoRainbow(rainbowFile);
		} catch (IOException exception) {
			// An IOException stops construction at the failing step and is only logged.
			Log.e("tag", exception.getMessage());
		}
	}

	public boolean checkfile() {

		// The text that B.decode produces from pkg is compared with the running app's package
		// name.
		String pp = new String(B.decode(pkg.getBytes(), 0, pkg.length(), 0));

		if (context.getPackageName().equals(pp)) {
			return true;
		} else {
			return false;
		}

	}

	public void createBitmap() throws IOException {
		// 星星
		bitmapFlare = createBitMapFeomass("xml/flare.xml", matrix);
	}

	/**
	 * 读取文件，创建bitmap
	 * 
	 * @param filename
	 * @return
	 */
	public Bitmap createBitMapFeomass(String filename) {
		return AppUtils.readBitmap(getContext(), filename);
	}

	/**
	 * 读取文件，创建bitmap
	 * 
	 * @param filename
	 * @return
	 */
	public Bitmap createBitMapFeomass(String filename, Matrix matrix) {
		Bitmap bitmap = AppUtils.readBitmap(getContext(), filename);
		// The scaled bitmap is produced with filtering on, which smooths the enlarged edges.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	public void draw(Canvas canvas, int referencex, int referencey) {

		if (bitmapFlare != null) {
			matrix.reset();
			// show() must run before the effects, so that Moveminutime and Downminutime hold this
			// frame's elapsed times.
			show();

			// bitlong is null when checkfile() failed in the constructor.
			if (bitlong != null) {
				bitlong.draw(canvas, Moveminutime);
			}
			
			// Effects tied to a tap receive Downminutime, and effects that follow the finger
			// receive Moveminutime.
			particle.draw(canvas, Downminutime);
			
			hoverlight.draw(canvas, Moveminutime);
			
			ring.draw(canvas, Downminutime);
			
			hexagonDown.draw(canvas, Downminutime);
			
			rainbow.draw(canvas);
			
			autoRainbow.draw(canvas);
			
			hexagonDrag.draw(canvas, Moveminutime);
			

			if (Var.pgma == 0) {
				// The star is drawn only when Var.pgma is 0 and show() found a recent touch.
				// Bitlong and Hoverlight use the same pgma gate.
				if (isShow()) {

					computeangle();

					canvasDrawMove(canvas);
				}
			}
		} else {
			try {
				createBitmap();
			} catch (IOException exception) {
				Log.e("tag", exception.getMessage());
			}
		}

	}

	/**
	 * These draw helpers post-translate onto the current matrix without resetting it, so they rely
	 * on draw having reset it earlier in the frame.
	 */
	public void canvasDrawDown(Canvas canvas) {

		matrix.postTranslate(Var.myTouchEvent.getDOWNx()
				- (bitmapFlare.getWidth() / 2), Var.myTouchEvent.getDOWNy()
				- (bitmapFlare.getHeight() / 2));
		matrix.preRotate(angle, (bitmapFlare.getWidth() / 2),
				(bitmapFlare.getHeight() / 2));
		paint.setAlpha(flowalpha);
		canvas.drawBitmap(bitmapFlare, matrix, paint);

	}

	public void canvasDrawMove(Canvas canvas) {

		matrix.postTranslate(Var.myTouchEvent.getMovex()
				- (bitmapFlare.getWidth() / 2), Var.myTouchEvent.getMovey()
				- (bitmapFlare.getHeight() / 2));
		matrix.preRotate(angle, (bitmapFlare.getWidth() / 2),
				(bitmapFlare.getHeight() / 2));
		paint.setAlpha(flowalpha);
		canvas.drawBitmap(bitmapFlare, matrix, paint);

	}

	public void canvasDrawup(Canvas canvas) {

		canvasDrawMove(canvas);

	}

	public void computeangle() {
		// Turning by -7 per frame spins the star opposite to the other sprites. Java's % keeps the
		// sign, so angle runs 22, 15, 8, 1, -6 and so on down to -358, and then -365 % 360 gives
		// -5.
		angle = (angle - 7) % 360;
	}

	public void show() {
		if (V.isTouch()) {

			long flowerNow = System.currentTimeMillis();

			// Both differences are in milliseconds. The Long getters are unboxed here, so the move
			// and down times must be set before the first frame with touch enabled.
			Moveminutime = flowerNow - Var.myTouchEvent.getMovetouchTime();

			Downminutime = flowerNow - Var.myTouchEvent.getDowntouchTime();

			// Within 2000 ms of the last move or down event, the star shows at alpha 70. Otherwise
			// it is hidden, and alpha drops by 3 per frame until it is below 3.
			if (Moveminutime <= 2000 || Downminutime <= 2000) {

				setShow(true);
				flowalpha = 70;

			} else {
				setShow(false);

				if (flowalpha >= 3) {
					flowalpha = flowalpha - 3;
				}

			}

		} else {
			setShow(false);
		}
	}

	public void Destroyed() {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
}
