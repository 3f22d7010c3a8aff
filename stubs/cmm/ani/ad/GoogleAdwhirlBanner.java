package cmm.ani.ad;

/**
 * Stand-in for the maker's AdWhirl banner set-up: with no ad network there is nothing to set up.
 */
public class GoogleAdwhirlBanner {
	public GoogleAdwhirlBanner() {
	}
}
