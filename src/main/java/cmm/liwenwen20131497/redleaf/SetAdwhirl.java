/*
 * Preference showing a tappable image banner when Var.parammap has an "adpicurl" entry, and an
 * empty layout otherwise; the image is Var.bannerbitmap and a tap opens the "adclickurl" link in a
 * viewer.
 */
package cmm.liwenwen20131497.redleaf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cmm.v.Var;

public class SetAdwhirl extends Preference {

	  public SetAdwhirl(Context context) {
		    super(context, null);
		  }

	  public SetAdwhirl(Context context, AttributeSet attrs) {
		    super(context, attrs);
		    
		  }
	  
	  protected View onCreateView(ViewGroup parent) {
		  LinearLayout adlayout = new LinearLayout(getContext());
		  if(Var.parammap!= null && Var.parammap.get("adpicurl")!= null ){
				float mDensity = getContext().getResources().getDisplayMetrics().density;
				int scaledHeight = (int) (52.0f * mDensity + 0.5f);
				int scaledWidth = (int) (320f * mDensity);
				adlayout.setMinimumHeight(scaledHeight);
				adlayout.setMinimumWidth(scaledWidth);
				ImageView imgAdPic = new ImageView(getContext());
			    // Errors while building the image view are printed, and the layout is returned
			    // with whatever was added.
			    try {
					// With no bitmap loaded yet, the empty ImageView still holds the 320x52 dp
					// area open.
					if(Var.bannerbitmap != null){
						imgAdPic.setImageBitmap(Var.bannerbitmap);
					}
				    imgAdPic.setOnClickListener(
				        	new View.OnClickListener() {
				        		public void onClick(View v) {
				        			// The link is read at tap time, so an entry added after the
				        			// view was built still works; without one the tap does
				        			// nothing.
				        			if(Var.parammap.get("adclickurl")!= null){
										Uri uri = Uri.parse(Var.parammap.get("adclickurl"));
										Intent intent = new Intent(Intent.ACTION_VIEW,uri);
										getContext().startActivity(intent);
				        			}
				        		}
				        	}					
				        	);
				    imgAdPic.setMinimumHeight(scaledHeight);
				    imgAdPic.setMinimumWidth(scaledWidth);
				    imgAdPic.setScaleType(ImageView.ScaleType.FIT_XY);
				    adlayout.addView(imgAdPic);
				} catch (Exception e) {
					e.printStackTrace();
				}
		  }
		  return adlayout;	  
	  }
	  

	  
}
