package cmm.download;

import android.content.Context;

/**
 * Stand-in for the maker's ad media interface: the type of Ad.mediaInterface. No ad network
 * here implements it.
 */
public interface MediaInterface {
	void startIconAd();

	void setcontant(Context context);

	void exitsdesdroidad();
}
