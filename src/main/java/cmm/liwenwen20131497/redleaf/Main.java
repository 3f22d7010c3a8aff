/*
 * Launcher screen that wires its buttons to the live-wallpaper picker, the settings screen, a
 * share sheet and store or ad links. It also sets up the shared Var.ad object with this activity's
 * two ad layouts; Var.ad is created only if missing and is initialised again on every onCreate.
 * The back key opens a five-choice dialog instead of leaving, and the quit choice exits through
 * mediaInterface or FullPageAd.
 */
package cmm.liwenwen20131497.redleaf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cmm.ani.ad.FullPageAd;
import cmm.ani.ad.GoogleAdwhirlBanner;
import cmm.download.Ad;
import cmm.sc.Sc;
import cmm.sunshine.B;
import cmm.v.Var;


public class Main extends PubActivity {
	SharedPreferences mPrefs;
	/**
	 * Loaded by startReview from the prefs key "rateing", defaulting to 0.
	 */
	private int ifrating = 0;   //评分次数统计
	
	public void onCreate(Bundle savedInstanceState) {
		// PubActivity.onCreate runs first and records this activity in Var.appContent before the
		// layout is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button moreFreeapp = findViewById(R.id.moreFreeapp);
		moreFreeapp.setText(getRs(R.string.app_wall_title_label));
		moreFreeapp.setOnClickListener(
				new View.OnClickListener() {						
					public void onClick(View v) {
							// Without Var.ad or its mediaInterface the tap does nothing.
							if(Var.ad != null && Var.ad.mediaInterface != null){
								Var.ad.mediaInterface.startIconAd();
							}
					}
				}					
			);
		Button setWallpaper = findViewById(R.id.setWallpaper);
		setWallpaper.setOnClickListener(
				new View.OnClickListener() {				
			public void onClick(View v) {
				chooseWallpaper();
			}
		}
		);	
		Button SetingWallpaperBtn = findViewById(R.id.SetingWallpaperBtn);
		SetingWallpaperBtn.setOnClickListener(
				new View.OnClickListener() {				
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Seting.class);
				// The application context is not an activity, so starting an activity from it
				// needs FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
			}
		}
		);	
		Button shareButton = findViewById(R.id.shareButton);
		shareButton.setOnClickListener(
				new View.OnClickListener() {				
					public void onClick(View v) {
						try {
							sharethis();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				);
		shareButton.setBackgroundResource(android.R.drawable.ic_menu_share) ;
		Button viewMoreGame = findViewById(R.id.viewMoreGame);
		viewMoreGame.setOnClickListener(
				new View.OnClickListener() {				
			public void onClick(View v) {
				try {
					// The link comes from Var.parammap; with no entry the tap does nothing, and a
					// missing handler or bad URI is caught and only printed.
					if(Var.parammap.get("fulladclickurl") != null){
						Uri uri = Uri.parse(Var.parammap.get("fulladclickurl"));
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						startActivity(intent);
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		Button FeeVersion = findViewById(R.id.FeeVersion);
		// Hidden from view; its listener would open the Google Play page for Var.feepg.
		FeeVersion.setVisibility(View.GONE);
		FeeVersion.setOnClickListener(
				new View.OnClickListener() {				
			public void onClick(View v) {
				try {
					Uri uri = Uri.parse("market://details?id="+Var.feepg);
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		Button myMoreApps = findViewById(R.id.MyTopApps);
		myMoreApps.setOnClickListener(
				new View.OnClickListener() {				
			public void onClick(View v) {
				try {
					Uri uri = Uri.parse("market://search?q=pub:"+Var.marketdeveloper);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		myMoreApps.setVisibility(View.GONE);
		
		LinearLayout adadmob = findViewById(R.id.adadmob);
		LinearLayout lyadwhirl = findViewById(R.id.lyadwhirl);
		
		new GoogleAdwhirlBanner();
		// One shared ImageView held in Var, replaced on each onCreate and stretched with FIT_XY to
		// fill its parent.
		Var.imgAdPic = new ImageView(this);
		Var.imgAdPic.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams imgAdPiclLayoutParams = new RelativeLayout.LayoutParams(
	    		   RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		Var.imgAdPic.setLayoutParams(imgAdPiclLayoutParams);
		// Var.ad outlives activity instances; it is built only when absent, but initad runs on
		// every onCreate with the current layouts.
		if(Var.ad == null){
			Var.ad = new Ad();
		}
		if(Var.ad != null){
			Var.ad.initad(this,adadmob,lyadwhirl);
			Var.ad.FeeVersion = new Button(this);
			Var.ad.startThread(1, this);
		}
				
		
	}
	
	
	public String getRs(int iStrName){
		return this.getResources().getString(iStrName);
	}
	
	public void startReview(){
		mPrefs = getSharedPreferences(Var.Seting,MODE_PRIVATE); //操作文件
		ifrating = Sc.getUserInfo("rateing",0,mPrefs);
	}
	
	/**
	 * Decodes AD_Code with B.decode, splits the text on "]]" into entries and each entry on "-"
	 * into key and value. For example, a decoded text of "a-1]]b-2" gives a→1 and b→2. Text after
	 * a second dash is dropped, and an entry with no dash throws ArrayIndexOutOfBoundsException.
	 */
	public void initParaMap(String AD_Code){
		String[] adstr = new String(B.decode(AD_Code.getBytes(), 0, AD_Code.length(), 0)).split("]]");
		for (String s:adstr){
			String[] mapstr = s.split("-");
			
			Var.parammap.put(mapstr[0], mapstr[1]);
		}

	}
	
	/**
	 * Shares plain text whose subject names the app and whose body is this package's Google Play
	 * link, through a chooser titled with the activity title.
	 */
	public void sharethis(){
		Intent intent=new Intent(Intent.ACTION_SEND);  
        intent.setType("text/plain");  
        intent.putExtra(Intent.EXTRA_SUBJECT, "Check out "+getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getTitle())); 
	}
	
	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; leaving goes through the dialog's quit
		// choice.
		showDialog(this,Var.ad);
	}
	
	public void showDialog(Context context,final Ad ad){
		DialogInterface.OnClickListener onselect = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped item's index in choices below, so cases 0 to 4 must stay in
				// the same order as that array.
				switch (which) {
				case 0:{
					//				Google Play Store
					Uri uri = Uri.parse("market://details?id="+context.getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} break;
				case 1:
					dialog.dismiss();
					// Quit path: the ad layer's exit gets the application context first; without
					// mediaInterface, FullPageAd.exitClient handles it for this activity.
					if(ad.mediaInterface != null){
						ad.mediaInterface.setcontant(getApplicationContext());
						ad.mediaInterface.exitsdesdroidad();
					}else{
						FullPageAd.exitClient(Main.this);
					}
					break;
				case 2:
					goFaceBook();
					break;
				case 3:
					goTwitter();
					break;					
				case 4:{
					Uri uri = Uri.parse("market://search?q=pub:"+Var.marketdeveloper);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}break;
				default:
					break;
				}
			}
		};
		String[] choices={context.getResources().getString(R.string.Plz_review),context.getResources().getString(R.string.ok_title_label),
				context.getResources().getString(R.string.facebook), context.getResources().getString(R.string.twitter), 
				context.getResources().getString(R.string.my_top_apps)};
		AlertDialog dialog = new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.btn_star).setTitle("Quit").setItems(choices, onselect)
		.create();
		dialog.show();
	}
	
	
	
	public void goTwitter(){
		Uri uri = Uri.parse("https://twitter.com/example_dev");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	public void goFaceBook() {
		
		Uri uri = Uri.parse("https://www.facebook.com/pages/Example-Page/100000000000000");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	 protected void onResume() { 
		 super.onResume();
		
	 }

	public void chooseWallpaper() {
    	try {
    		// From API 16 the system preview of this app's WallpaperService opens directly; older
    		// versions only offer the general live-wallpaper list, so a toast tells the user what
    		// to pick.
    		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
    			 Intent intent = new Intent();
    	         ComponentName wallpaperComponent = new ComponentName(this, WallpaperService.class); 
    	         intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);    
    	         intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaperComponent); 
    	         startActivity(intent);
			}else {
				Intent liveWallpapers = new Intent(); 
				liveWallpapers.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER); 
				this.startActivityForResult(liveWallpapers, 0); 
				Toast.makeText(this, getResources().getString(R.string.choose_app), Toast.LENGTH_LONG).show();
			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, getResources().getString(R.string.no_wallpaper_picker), Toast.LENGTH_LONG).show();
		}
	}
}
