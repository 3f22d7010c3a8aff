/*
 * Checks the settings screen: it lists eleven preferences in a fixed key order, a change to one
 * reaches both the preferences file and V, and the two ad rows stay empty until Var.parammap holds
 * their keys.
 */
package cmm.liwenwen20131497.redleaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.AdView;

import cmm.v.V;
import cmm.v.Var;

@RunWith(RobolectricTestRunner.class)
public class SetingTest {
	Seting seting = Robolectric.buildActivity(Seting.class).setup().get();

	@After
	public void tearDown() {
		Var.parammap.clear();
	}

	@Test
	public void screenListsSettingsAndChangeReachesV() {
		PreferenceScreen screen = seting.getPreferenceScreen();
		String[] keys = { "SetAd", "SetAdwhirl", "quantity", "speed", "touch", "ShowFlying",
				"bacground_order", "flysize", "Sound", "custom", "custom_url" };
		assertEquals(keys.length, screen.getPreferenceCount());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], screen.getPreference(i).getKey());
		}

		// The engine's onCreate registers its preference listener, which is the path by which the
		// quantity change below is expected to reach V.
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		service.onCreateEngine().onCreate(null);
		((ListPreference) seting.findPreference("quantity")).setValue("10");
		assertEquals("10", seting.getSharedPreferences(Var.Seting, 0).getString("quantity", null));
		assertEquals(10, V.getQuantity());
	}

	LinearLayout row(String key) {
		// Builds the row's view without a parent from the parammap as it is at that moment, so it
		// is called again after each put.
		return (LinearLayout) seting.getPreferenceScreen().findPreference(key).getView(null, (ViewGroup) null);
	}

	@Test
	public void adRowsShowOnlyWithTheirParammapKeys() {
		// With parammap empty, both ad rows have no children.
		assertEquals(0, row("SetAd").getChildCount());
		assertEquals(0, row("SetAdwhirl").getChildCount());

		Var.parammap.put("bannercode", "1");
		assertTrue(row("SetAd").getChildAt(0) instanceof AdView);

		Var.parammap.put("adpicurl", "https://example.com/ad.png");
		Var.parammap.put("adclickurl", "https://example.com/ad");
		// Clicking the ad picture starts a view intent for adclickurl.
		row("SetAdwhirl").getChildAt(0).performClick();
		Intent intent = shadowOf(seting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/ad", intent.getDataString());
	}
}
