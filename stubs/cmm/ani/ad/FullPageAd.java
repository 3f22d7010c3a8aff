package cmm.ani.ad;

import android.app.Activity;

import cmm.v.Var;

/**
 * Stand-in for the maker's full-page ad, of which the app uses only the exit: it shows no ad and
 * finishes the activities in Var.appContent and the one given.
 */
public class FullPageAd {
	public static void exitClient(Activity activity) {
		for (Activity a : Var.appContent) {
			a.finish();
		}
		Var.appContent.clear();
		activity.finish();
	}
}
