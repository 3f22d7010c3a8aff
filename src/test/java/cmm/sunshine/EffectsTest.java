/*
 * Checks the timing rules of the effects against one TouchEvent stored in Var.myTouchEvent. setUp
 * zeroes its down, move and up times before each test. tearDown turns touch back on because
 * V.setTouch holds global state.
 */
package cmm.sunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmm.liwenwen20131497.redleaf.WallpaperService;
import cmm.v.V;
import cmm.v.Var;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
	TouchEvent touch;

	@Before
	public void setUp() {
		touch = new TouchEvent(Robolectric.setupService(WallpaperService.class));
		touch.setDowntouchTime(0L);
		touch.setMovetouchTime(0L);
		touch.setUptouchTime(0L);
		Var.myTouchEvent = touch;
	}

	@After
	public void tearDown() {
		V.setTouch(true);
	}

	@Test
	public void downEffectShowsOnlyWithinItsWindowWhileTouchIsOn() {
		Particle particle = new Particle(bitmap, 480, 800);
		touch.setDowntouchTime(1000L);
		// With down time 1000, show(100) is true but show(0) and show(1001) are false, and turning
		// touch off hides it even at 100.
		assertFalse(particle.show(0));
		assertTrue(particle.show(100));
		assertFalse(particle.show(1001));
		V.setTouch(false);
		assertFalse(particle.show(100));
	}

	@Test
	public void rainbowNeedsASwipeOfLongTouch() {
		Rainbow rainbow = new Rainbow(bitmap);
		touch.setUpx(0);
		// One short of Var.longTouch, so show(100) stays false. At exactly longTouch below it
		// returns true.
		touch.setUpy(Var.longTouch - 1);
		touch.setUptouchTime(1000L);
		rainbow.show(0);
		assertFalse(rainbow.show(100));

		touch.setUpy(Var.longTouch);
		touch.setUptouchTime(2000L);
		rainbow.show(0);
		assertTrue(rainbow.show(100));
		// 2001 is past the up time of 2000.
		assertFalse(rainbow.show(2001));
	}

	@Test
	public void dragShapesTrailTheMoveDirection() {
		HexagonDrag drag = new HexagonDrag(bitmap, bitmap, bitmap, 480, 800);
		touch.setMovex(200);
		touch.setMovetouchTime(1000L);
		assertTrue(drag.show(0));
		// Moving from x 200 to 100 twenty milliseconds later gives direction -1.
		touch.setMovex(100);
		touch.setMovetouchTime(1020L);
		drag.show(0);
		assertEquals(-1, drag.direction);
	}
}
