/*
 * Opens a file from the app's assets, decodes it into a Bitmap and closes the stream; any
 * exception while opening, decoding or closing gives null.
 */
package cmm.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class AppUtils {
	/**
	 * 读取assets里的图片; null when it cannot be read.
	 */
	public static Bitmap readBitmap(Context context, String filename) {
		try {
			InputStream is = context.getAssets().open(filename);
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
