/*
 * Keeps the wallpaper settings in V in step with SharedPreferences. initSharedPreferenceValue
 * loads every stored value at once. onSharedPreferenceChanged, as the change listener, re-reads
 * only the key that changed. Numeric settings are stored as strings and parsed on each read. The
 * static helpers decode raw resources into bitmaps, recycle them, and read or write single int or
 * string entries.
 */
package cmm.sc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import cmm.v.V;

/**
 * 系统设置
 * 
 * 
 */
public class Sc implements SharedPreferences.OnSharedPreferenceChangeListener {
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		// Null keys are ignored. Each recognised key re-reads only its own value, with the same
		// defaults initSharedPreferenceValue uses, so both paths agree.
		if (key != null) {
			if (key.equals("quantity")) {// 图片数量
				// A stored string that is not a number makes parseInt throw NumberFormatException
				// out of the listener.
				V.setQuantity(Integer.parseInt(prefs.getString("quantity",
						"30")));
			} else if (key.equals("speed")) {// 刷新
				V.setReflashFrame(Integer.parseInt(prefs.getString("speed",
						"50")));
			} else if (key.equals("touch")) {// touch拖尾效果
				V.setTouch(prefs.getBoolean("touch", true));
			} else if (key.equals("ShowFlying")) {// 是否显示飞行特效
				V.setShowFlying(prefs.getBoolean("ShowFlying", true));
			} else if (key.equals("bacground_order")) {// 背景
				V.setBacground_order(Integer.parseInt(prefs.getString(
						"bacground_order", "0")));
			} else if (key.equals("flysize")) {
				V.setFlysize(Float.valueOf(prefs.getString("flysize", "1")));
			} else if (key.equals("Sound")) {
				V.setSoundIf(prefs.getBoolean("Sound", true));
			} else if (key.equals("custom")) {
				V.setCustomIf(prefs.getBoolean("custom", false));
			} else if (key.equals("custom_url")) {
				V.setCustom_url(prefs.getString("custom_url", "-"));
			}
		}
	}

	// 获取Preference里的值
	public void initSharedPreferenceValue(SharedPreferences prefs) {
		V.setQuantity(Integer.parseInt(prefs.getString("quantity", "30")));
		V.setReflashFrame(Integer.parseInt(prefs.getString("speed", "50")));
		V.setTouch(prefs.getBoolean("touch", true));
		// rateing is loaded only here because the change listener has no branch for it.
		V.setIfrating(prefs.getInt("rateing", 0));
		V.setShowFlying(prefs.getBoolean("ShowFlying", true));
		V.setBacground_order(Integer.parseInt(prefs.getString(
				"bacground_order", "0")));
		V.setFlysize(Float.valueOf(prefs.getString("flysize", "1")));
		V.setSoundIf(prefs.getBoolean("Sound", true));
		V.setCustomIf(prefs.getBoolean("custom", false));
		V.setCustom_url(prefs.getString("custom_url", "-"));
	} // end initSharedPreferenceValue 获取Preference里的值

	/**
	 * 读取位图
	 * 
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888. The purgeable and
		// input-shareable flags allow the pixels to be freed and decoded again.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		// The finally block closes the stream whether decoding returns or throws. A close failure
		// is only printed, so the decoded bitmap is still returned.
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放位图
	 * 
	 * @param bmp
	 *            Bitmap
	 */
	public static void recycle(Bitmap bmp) {
		// Null or already recycled bitmaps are skipped, so calling this twice on the same bitmap
		// does nothing the second time.
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			System.gc();
		}
	}

	public static void WriteUserinfo(String KeyName, int keyValue,
			SharedPreferences mPrefs) {
		Editor editor = mPrefs.edit();
		editor.putInt(KeyName, keyValue);
		// commit() writes synchronously, and its boolean result is discarded.
		editor.commit();

	}

	public static int getUserInfo(String KeyName, int defaultValue,
			SharedPreferences mPrefs) {
		int getBackValue = defaultValue;
		// If the key holds a value of another type, getInt throws ClassCastException, and the
		// empty catch leaves defaultValue as the result.
		try {
			getBackValue = mPrefs.getInt(KeyName, defaultValue);
		} catch (Exception e) {
		}
		return getBackValue;
	}

	public static void WriteUserinfo(String KeyName, String keyValue,
			SharedPreferences mPrefs) {
		Editor editor = mPrefs.edit();
		editor.putString(KeyName, keyValue);
		editor.commit();

	}

	public static String getUserInfo(String KeyName, String defaultValue,
			SharedPreferences mPrefs) {
		String getBackValue = defaultValue;
		// Same fallback as the int version: any exception from getString returns defaultValue.
		try {
			getBackValue = mPrefs.getString(KeyName, defaultValue);
		} catch (Exception e) {
		}
		return getBackValue;
	}
}
