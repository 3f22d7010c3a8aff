package cmm.v;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import cmm.download.Ad;
import cmm.sunshine.TouchEvent;

/**
 * 共享对象
 */
public class Var {
	/**
	 * Every effect and leaf draws only while this is 0.
	 */
	public static int pgma = 0;
	/**
	 * Set by the engine on each surface change; AutoRainbow centres on it.
	 */
	public static int width;
	/**
	 * Created in the engine's onCreate; the effects read it with no null check, so it must exist
	 * before they draw.
	 */
	public static TouchEvent myTouchEvent;
	/**
	 * A swipe at least this long, in px, plays the unlock sound and shows the rainbow.
	 */
	public static int longTouch = 150;
	public static Ad ad;
	public static HashMap<String, String> parammap = new HashMap<String, String>();
	public static ImageView imgAdPic;
	public static String feepg = "cmm.liwenwen20131497.redleaf.full";
	public static String marketdeveloper = "Example Developer";
	public static String sadmob = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * 设置文件名
	 */
	public static String Seting = "redleaf_seting";
	public static ArrayList<Activity> appContent = new ArrayList<Activity>();
	public static Bitmap bannerbitmap;
}
