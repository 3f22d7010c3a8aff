/*
 * Drives the wallpaper engine under Robolectric with native graphics and draws frames into an
 * off-screen bitmap, then checks pixels, the flower list and the sound pool. setUp makes the
 * service and engine and sizes the surface to 480 by 800, so every draw follows it. The one test
 * runs in a fixed order: the first draw samples the background, touches follow, then preferences
 * change and the engine is hidden and shown again.
 */
package cmm.liwenwen20131497.redleaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import cmm.v.V;
import cmm.v.Var;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServiceTest {
	WallpaperService.LeafEngine engine;
	/**
	 * Same size as the surface given in setUp, so pixel coordinates checked here line up with the
	 * engine's frame.
	 */
	Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(frame);
	/**
	 * Set only after the first draw, and changed compares against it, so changed must not be
	 * called before then.
	 */
	int background;

	@Before
	public void setUp() {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		engine = (WallpaperService.LeafEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both the current uptime, and metaState is 0.
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Pixels in the square of side 2 * r around (x, y) that differ from the background. */
	int changed(int x, int y, int r) {
		int count = 0;
		// The bounds are half-open, so changed(240, 600, 150) scans x 90 to 389 and y 450 to 749,
		// which is 90000 pixels, all inside 480 by 800.
		for (int i = x - r; i < x + r; i++) {
			for (int j = y - r; j < y + r; j++) {
				count += frame.getPixel(i, j) == background ? 0 : 1;
			}
		}
		return count;
	}

	@Test
	public void wallpaperDrawsLeavesAndEffectsAndPlaysSounds() {
		engine.draw(canvas);
		// The last pixel of the frame is taken as the background colour.
		background = frame.getPixel(479, 799);
		assertEquals(70f, Color.blue(background), 8f);
		assertEquals(20f, Color.red(background), 8f);
		assertEquals(30, engine.flowers.size());
		assertEquals(0, changed(240, 600, 150));
		int red = 0;
		// Counts pixels in the top 200 rows whose red channel is above 120; at least one is
		// needed.
		for (int i = 0; i < 480; i++) {
			for (int j = 0; j < 200; j++) {
				red += Color.red(frame.getPixel(i, j)) > 120 ? 1 : 0;
			}
		}
		assertTrue(red > 0);

		Flower leaf = engine.flowers.get(0);
		Flower gone = engine.flowers.get(1);
		// Moved far off screen. After the next draws it must be gone from the list while the size
		// stays 30, so a replacement has taken its place.
		gone.setPostion(-1000, -1000);
		// Down is at offset (60, 60) from the leaf and up is at (70, 60), with a move through
		// (240, 600) between them.
		touch(MotionEvent.ACTION_DOWN, leaf.x + 60, leaf.y + 60);
		touch(MotionEvent.ACTION_MOVE, 240, 600);
		touch(MotionEvent.ACTION_UP, leaf.x + 70, leaf.y + 60);
		engine.draw(canvas);
		engine.draw(canvas);
		assertTrue(leaf.isTouchFlyAway());
		assertFalse(engine.flowers.contains(gone));
		assertEquals(30, engine.flowers.size());
		assertTrue(changed(240, 600, 150) > 0);

		// The SoundPool is read by reflection from field mSound of Var.myTouchEvent. Its shadow
		// records which resource ids were played.
		ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(Var.myTouchEvent, "mSound"));
		assertTrue(sounds.wasResourcePlayed(R.raw.tap));
		assertFalse(sounds.wasResourcePlayed(R.raw.unlock));
		touch(MotionEvent.ACTION_DOWN, 100, 600);
		// A vertical drag of exactly Var.longTouch plays the unlock sound.
		touch(MotionEvent.ACTION_UP, 100, 600 + Var.longTouch);
		assertTrue(sounds.wasResourcePlayed(R.raw.unlock));

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Var.Seting, 0);
		// commit writes at once, so V.isSoundIf already reads false on the next line.
		prefs.edit().putBoolean("Sound", false).putString("quantity", "10").putString("bacground_order", "1").commit();
		assertFalse(V.isSoundIf());
		// Clears the record so the checks below see only the second drag.
		sounds.clearPlayed();
		touch(MotionEvent.ACTION_DOWN, 100, 600);
		touch(MotionEvent.ACTION_UP, 100, 600 + Var.longTouch);
		assertFalse(sounds.wasResourcePlayed(R.raw.tap));
		assertFalse(sounds.wasResourcePlayed(R.raw.unlock));

		// Hiding and showing the engine again brings in the new quantity of 10, and the corner
		// pixel then differs from the old background.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertEquals(10, engine.flowers.size());
		engine.draw(canvas);
		assertNotEquals(background, frame.getPixel(479, 799));
	}
}
