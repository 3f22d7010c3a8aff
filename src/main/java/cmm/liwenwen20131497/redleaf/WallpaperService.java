/*
 * Runs a live wallpaper whose engine draws a scaled background, a list of falling leaves and the
 * SunshineMain touch effects, then reposts itself on a Handler while the wallpaper is visible.
 * Settings live in the preferences file named Var.Seting and are read through the static values in
 * V. initScene rebuilds the bitmaps and leaves from V whenever the surface size changes or the
 * wallpaper becomes visible again. Touches are written into the shared Var.myTouchEvent and V, and
 * the effects read them back on each frame. onSurfaceChanged must run before draw, because it sets
 * the size and creates sunshineMain.
 */
package cmm.liwenwen20131497.redleaf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import cmm.sc.Sc;
import cmm.sunshine.SunshineMain;
import cmm.sunshine.TouchEvent;
import cmm.v.V;
import cmm.v.Var;

/**
 * 动态壁纸: red leaves falling over a background, with the touch effects and sounds on top.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {
	/**
	 * Indexed by V.getBacground_order(), so that value has to stay from 0 to 2.
	 */
	private static final int[] BACKGROUNDS = { R.drawable.background0,
			R.drawable.background1, R.drawable.background2 };

	@Override
	public Engine onCreateEngine() {
		return new LeafEngine();
	}

	public class LeafEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		/**
		 * Kept in a field: the preferences hold their listeners weakly.
		 */
		private final Sc sc = new Sc();
		private SharedPreferences prefs;
		Bitmap background;
		Bitmap leaf;
		ArrayList<Flower> flowers = new ArrayList<Flower>();
		SunshineMain sunshineMain;
		int width;
		int height;
		private boolean visible = false;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			prefs = getSharedPreferences(Var.Seting, MODE_PRIVATE);
			sc.initSharedPreferenceValue(prefs);
			// Registered for the engine's lifetime; onDestroy unregisters this same object.
			prefs.registerOnSharedPreferenceChangeListener(sc);
			setTouchEventsEnabled(true);
			// A fresh TouchEvent with all three times at 0, which matches the effects' starting
			// oldtouchtime of 0, so no down, move or up counts as new until a real touch stamps a
			// time.
			Var.myTouchEvent = new TouchEvent(WallpaperService.this);
			Var.myTouchEvent.setDowntouchTime(0L);
			Var.myTouchEvent.setMovetouchTime(0L);
			Var.myTouchEvent.setUptouchTime(0L);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;
			// AutoRainbow reads Var.width to centre its rainbow horizontally.
			Var.width = width;
			initScene();
			sunshineMain = new SunshineMain(WallpaperService.this, width, height);
			drawFrame();
		}

		/**
		 * 背景和树叶, read again from V.
		 */
		void initScene() {
			// Empties the leaf list before the loop below refills it, so each call leaves exactly
			// V.getQuantity() leaves instead of adding more.
			Destroyed();
			Sc.recycle(background);
			Sc.recycle(leaf);
			Bitmap source = null;
			if (V.isCustomIf()) {
				source = BitmapFactory.decodeFile(V.getCustom_url());
			}
			// Falls back to the bundled background when the custom image is off or decodeFile
			// returns null, for example when the file at the saved path is missing.
			if (source == null) {
				source = Sc.readBitMap(WallpaperService.this, BACKGROUNDS[V.getBacground_order()]);
			}
			background = Bitmap.createScaledBitmap(source, width, height, true);
			Bitmap leafSource = BitmapFactory.decodeResource(getResources(), R.drawable.leaf);
			// Scales the leaf by flysize and rounds: a 40x56 leaf at flysize 1.5 becomes 60x84.
			leaf = Bitmap.createScaledBitmap(leafSource,
					Math.round(leafSource.getWidth() * V.getFlysize()),
					Math.round(leafSource.getHeight() * V.getFlysize()), true);
			for (int i = 0; i < V.getQuantity(); i++) {
				flowers.add(newFlower());
			}
		}

		Flower newFlower() {
			Flower flower = new Flower(leaf);
			flower.initFirstPostion(width, height);
			return flower;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				// width stays 0 until onSurfaceChanged, and scaling a bitmap to 0x0 throws, so the
				// scene is rebuilt only once a size is known.
				if (width > 0) {
					initScene();
				}
				drawFrame();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawRunner);
			prefs.unregisterOnSharedPreferenceChangeListener(sc);
			Destroyed();
			if (sunshineMain != null) {
				sunshineMain.Destroyed();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			long now = System.currentTimeMillis();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Var.myTouchEvent.setDOWNx(x);
				Var.myTouchEvent.setDOWNy(y);
				Var.myTouchEvent.setDowntouchTime(now);
				V.setTouchTime(now);
				V.setTouchx(x);
				V.setTouchy(y);
				Var.myTouchEvent.TouchSound();
				break;
			case MotionEvent.ACTION_MOVE:
				Var.myTouchEvent.setMovex(x);
				Var.myTouchEvent.setMovey(y);
				Var.myTouchEvent.setMovetouchTime(now);
				break;
			case MotionEvent.ACTION_UP:
				// setUpy measures the swipe, so Upx must be set first.
				Var.myTouchEvent.setUpx(x);
				Var.myTouchEvent.setUpy(y);
				Var.myTouchEvent.setUptouchTime(now);
				break;
			}
			super.onTouchEvent(event);
		}

		void drawFrame() {
			// Drops any pending run first, so a frame drawn from onSurfaceChanged or
			// onVisibilityChanged does not leave two loops posting at once.
			handler.removeCallbacks(drawRunner);
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			// lockCanvas can return null while the surface is not ready; the frame is then
			// skipped, but the loop is still rescheduled below.
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			if (visible) {
				// Waits reflashFrame ms between frames: the default of 50 gives about 20 frames a
				// second.
				handler.postDelayed(drawRunner, V.getReflashFrame());
			}
		}

		/**
		 * One frame: background, leaves, then the touch effects.
		 */
		public void draw(Canvas canvas) {
			canvas.drawBitmap(background, 0, 0, null);
			if (V.isShowFlying()) {
				for (int i = 0; i < flowers.size(); i++) {
					Flower flower = flowers.get(i);
					flower.draw(canvas, 0, 0);
					// A leaf is replaced once it leaves a margin around the screen: on a 480-wide
					// screen with a 60-wide leaf, x has to stay between -120 and 540.
					if (!(flower.x > -flower.width * 2 && flower.x < width + flower.width
							&& flower.y > -flower.height * 2 && flower.y < height + flower.height)) {
						flower.Destroyed();
						flowers.set(i, newFlower());
					}
				}
			}
			sunshineMain.draw(canvas, 0, 0);
		}

		void Destroyed() {
			for (Flower flower : flowers) {
				flower.Destroyed();
			}
			flowers.clear();
		}
	}
}
