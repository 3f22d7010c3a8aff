/*
 * Preference that renders a LinearLayout holding a Google Mobile Ads banner when Var.parammap has
 * a "bannercode" entry, and an empty layout otherwise. The ad unit id comes from Var.sadmob, and
 * the context must be an Activity for the AdView cast.
 */
package cmm.liwenwen20131497.redleaf;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cmm.v.Var;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SetAd extends Preference {

	  public SetAd(Context context) {
		    super(context, null);
		  }

	  public SetAd(Context context, AttributeSet attrs) {
		    super(context, attrs);
		  }
	  
	  protected View onCreateView(ViewGroup parent) {
		  LinearLayout adlayout = new LinearLayout(getContext());
		  if(Var.parammap!= null && Var.parammap.get("bannercode")!= null ){
			  float mDensity = getContext().getResources().getDisplayMetrics().density;
				// Reserves the 320x52 dp banner area in pixels, the +0.5 rounding the height;
				// density 2 gives 640 wide and 104 tall.
				int scaledHeight = (int) (52.0f * mDensity + 0.5f);
				int scaledWidth = (int) (320f * mDensity);
				AdView adView = new AdView((Activity)getContext());
				adView.setAdUnitId(Var.sadmob);
				adView.setAdSize(AdSize.BANNER);
				adlayout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adlayout.setMinimumHeight(scaledHeight);
				adlayout.setMinimumWidth(scaledWidth);
		  }

		  return adlayout;
		
	  }
	  
}
