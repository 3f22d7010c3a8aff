/*
 * Drives the Main activity under Robolectric by clicking its buttons and reading back the activity
 * each click starts. It checks the live wallpaper picker intent naming WallpaperService, the
 * settings screen, the share chooser, the more-games link taken from Var.parammap, the icon ad
 * call through Var.ad.mediaInterface, and the back-key quit dialog. tearDown clears the static Var
 * state so one test's ad or parameters cannot leak into the next.
 */
package cmm.liwenwen20131497.redleaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import cmm.download.MediaInterface;
import cmm.v.Var;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	Main main;
	ShadowApplication app;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		Var.ad = null;
		Var.parammap.clear();
		Var.appContent.clear();
	}

	Intent click(int id) {
		main.findViewById(id).performClick();
		// Returns null when the click starts nothing; the more-games test relies on this.
		return app.getNextStartedActivity();
	}

	@Test
	public void buttonsOpenWallpaperSettingsAndShare() {
		Intent wallpaper = click(R.id.setWallpaper);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
		assertEquals(new ComponentName(main, WallpaperService.class), wallpaper
				.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

		assertEquals(Seting.class.getName(), click(R.id.SetingWallpaperBtn).getComponent().getClassName());

		Intent chooser = click(R.id.shareButton);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).contains(main.getString(R.string.app_name)));

		assertEquals(View.GONE, main.findViewById(R.id.FeeVersion).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.MyTopApps).getVisibility());
	}

	@Test
	public void viewMoreGamesOpensParammapLinkOnlyWhenPresent() {
		// With no fulladclickurl in parammap, the click starts no activity.
		assertNull(click(R.id.viewMoreGame));
		Var.parammap.put("fulladclickurl", "https://example.com/games");
		assertEquals("https://example.com/games", click(R.id.viewMoreGame).getDataString());
	}

	@Test
	public void moreFreeAppsCallsIconWallOfAdMedia() {
		final boolean[] started = { false };
		// Relies on Main's setup having filled Var.ad, since the test assigns into it directly;
		// tearDown sets it back to null.
		Var.ad.mediaInterface = new MediaInterface() {
			public void startIconAd() {
				started[0] = true;
			}

			public void setcontant(Context context) {
			}

			public void exitsdesdroidad() {
			}
		};
		click(R.id.moreFreeapp);
		assertTrue(started[0]);
	}

	@Test
	public void backShowsQuitDialogWhoseChoicesReviewAndQuit() {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog has five choices: item 0 opens this package's store page and item 1 finishes
		// the activity.
		assertEquals(5, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(0);
		assertEquals("market://details?id=" + main.getPackageName(), app.getNextStartedActivity().getDataString());

		main.onBackPressed();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(main.isFinishing());
	}

	@Test
	public void quitDialogStoreChoicesWithoutStoreAppKeepTheActivity() {
		// checkActivities(true) makes starting an activity that nothing resolves throw, as when no
		// store app is installed; choices 0 and 4 have to absorb that and leave Main open.
		app.checkActivities(true);
		for (int which : new int[] { 0, 4 }) {
			main.onBackPressed();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		}
		assertFalse(main.isFinishing());
	}
}
