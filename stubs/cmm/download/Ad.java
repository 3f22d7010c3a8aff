package cmm.download;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's ad loader, which is not to be had: there is no ad network here, so it
 * loads and shows nothing and mediaInterface stays null.
 */
public class Ad {
	public MediaInterface mediaInterface;
	public Button FeeVersion;

	public void initad(Activity activity, LinearLayout adadmob, LinearLayout lyadwhirl) {
	}

	public void startThread(int type, Activity activity) {
	}
}
