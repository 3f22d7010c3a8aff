/*
 * Holds the wallpaper settings and the last down touch as static fields with getters and setters,
 * shared across the process. The initial values apply until a setter runs: 30 leaves, 50 ms
 * between frames, touch effects, leaves and sound on, the first background, leaf scale 1, and no
 * custom image.
 */
package cmm.v;

/**
 * 设置值: what Sc reads from the preferences, and the last tap on the wallpaper.
 */
public class V {
	private static int quantity = 30;
	/**
	 * Milliseconds, passed straight to Handler.postDelayed between frames.
	 */
	private static int reflashFrame = 50;
	private static boolean touch = true;
	private static boolean showFlying = true;
	/**
	 * Index into WallpaperService's array of three backgrounds, so it has to be 0, 1 or 2.
	 */
	private static int bacground_order = 0;
	private static float flysize = 1;
	private static boolean soundIf = true;
	private static boolean customIf = false;
	/**
	 * Read only when customIf is true; a path that fails to decode falls back to the bundled
	 * background.
	 */
	private static String custom_url = "-";
	private static int ifrating = 0;
	/**
	 * 0 从上到下; nothing sets another value.
	 */
	private static int flytype = 0;
	/**
	 * Set together with touchx and touchy by the engine on each down, in
	 * System.currentTimeMillis() time.
	 */
	private static Long touchTime = 0L;
	private static int touchx = 0;
	private static int touchy = 0;

	public static int getQuantity() {
		return quantity;
	}

	public static void setQuantity(int quantity) {
		V.quantity = quantity;
	}

	public static int getReflashFrame() {
		return reflashFrame;
	}

	public static void setReflashFrame(int reflashFrame) {
		V.reflashFrame = reflashFrame;
	}

	public static boolean isTouch() {
		return touch;
	}

	public static void setTouch(boolean touch) {
		V.touch = touch;
	}

	public static boolean isShowFlying() {
		return showFlying;
	}

	public static void setShowFlying(boolean showFlying) {
		V.showFlying = showFlying;
	}

	public static int getBacground_order() {
		return bacground_order;
	}

	public static void setBacground_order(int bacground_order) {
		V.bacground_order = bacground_order;
	}

	public static float getFlysize() {
		return flysize;
	}

	public static void setFlysize(float flysize) {
		V.flysize = flysize;
	}

	public static boolean isSoundIf() {
		return soundIf;
	}

	public static void setSoundIf(boolean soundIf) {
		V.soundIf = soundIf;
	}

	public static boolean isCustomIf() {
		return customIf;
	}

	public static void setCustomIf(boolean customIf) {
		V.customIf = customIf;
	}

	public static String getCustom_url() {
		return custom_url;
	}

	public static void setCustom_url(String custom_url) {
		V.custom_url = custom_url;
	}

	public static void setIfrating(int ifrating) {
		V.ifrating = ifrating;
	}

	public static int getFlytype() {
		return flytype;
	}

	public static Long getTouchTime() {
		return touchTime;
	}

	public static void setTouchTime(Long touchTime) {
		V.touchTime = touchTime;
	}

	public static int getTouchx() {
		return touchx;
	}

	public static void setTouchx(int touchx) {
		V.touchx = touchx;
	}

	public static int getTouchy() {
		return touchy;
	}

	public static void setTouchy(int touchy) {
		V.touchy = touchy;
	}
}
