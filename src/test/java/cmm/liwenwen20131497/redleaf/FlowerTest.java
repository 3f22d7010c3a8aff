/*
 * Checks leaf movement on a 40x56 bitmap. A new leaf starts at y 0 within the width and falls on
 * the next frame. setIfFlyAway marks it blown away only when the tap is on, recent and within
 * range, and after that the leaf moves left.
 */
package cmm.liwenwen20131497.redleaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cmm.v.V;

@RunWith(RobolectricTestRunner.class)
public class FlowerTest {
	Flower flower = new Flower(Bitmap.createBitmap(40, 56, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		V.setTouchTime(0L);
		V.setTouchy(100);
	}

	@Test
	public void leafStartsAtTopAndFalls() {
		flower.initFirstPostion(480, 800);
		assertEquals(0, flower.y, 0);
		assertTrue(flower.x >= 0 && flower.x <= 480);
		flower.nextFrame();
		assertTrue(flower.y > 0);
	}

	@Test
	public void onlyARecentTapWithin220pxBlowsTheLeafAway() {
		flower.setPostion(100, 100);
		long now = System.currentTimeMillis();
		flower.setIfFlyAway(true, now, 100, 100);
		// The tap here is 230 px away, just past the 220 px limit.
		flower.setIfFlyAway(true, now, 330, 100);
		// A tap 400 ms old is too old to count.
		flower.setIfFlyAway(true, now - 400, 200, 100);
		flower.setIfFlyAway(false, now, 200, 100);
		assertFalse(flower.isTouchFlyAway());

		flower.setIfFlyAway(true, now, 200, 100);
		// The 100 px tap at the current time is the first call that sets the flag.
		assertTrue(flower.isTouchFlyAway());
		flower.setTouchTime(now - 1000);
		flower.nextFrame();
		assertTrue(flower.x < 100);
	}
}
