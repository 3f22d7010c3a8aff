package cmm.liwenwen20131497.redleaf;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import cmm.v.Var;

/**
 * 设置: the wallpaper's settings, stored in the preferences file Var.Seting.
 */
public class Seting extends PreferenceActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, so the preferences go to Var.Seting,
		// the file the engine listens on.
		getPreferenceManager().setSharedPreferencesName(Var.Seting);
		addPreferencesFromResource(R.xml.seting);
	}
}
