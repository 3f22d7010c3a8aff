/*
 * Renders the app's screens to PNG files: Main's window, then the Seting screen opened from the
 * settings button's own intent, then one wallpaper frame. The engine goes through onCreate,
 * onSurfaceChanged at 480x800 and onVisibilityChanged in that order, so the scene and effects
 * exist before drawing. A down, move and up are then fed in, and draw runs six times onto an
 * offscreen bitmap so the touch effects have frames to grow in.
 */
package cmm.liwenwen20131497.redleaf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Main, then Seting, then the wallpaper's engine on a 480x800 surface with a tap and a
 * swipe, each written as a PNG under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	@Test
	public void start() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		save("main", draw(main.getWindow().getDecorView()));

		main.findViewById(R.id.SetingWallpaperBtn).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Builds Seting from the intent the button started, as the system would.
		Seting seting = Robolectric.buildActivity(Seting.class, intent).setup().get();
		save("seting", draw(seting.getWindow().getDecorView()));

		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperService.LeafEngine engine = (WallpaperService.LeafEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		touch(engine, MotionEvent.ACTION_DOWN, 120, 500);
		touch(engine, MotionEvent.ACTION_MOVE, 240, 520);
		touch(engine, MotionEvent.ACTION_UP, 360, 520);
		for (int i = 0; i < 6; i++) {
			// Calls draw directly, bypassing the Handler loop and the surface lock, so the frames
			// land on the offscreen canvas.
			engine.draw(canvas);
		}
		save("wallpaper", frame);
	}

	static void touch(WallpaperService.LeafEngine engine, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event time is unused by the engine, which stamps System.currentTimeMillis() itself;
		// only the action and position matter.
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void save(String name, Bitmap bitmap) throws Exception {
		// target/ must already exist, because FileOutputStream does not create directories.
		File file = new File("target", name + ".png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println(file);
	}
}
