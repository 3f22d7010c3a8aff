/*
 * Holds the latest down, move and up coordinates and timestamps that the effect classes read
 * through Var.myTouchEvent, and plays the two touch sounds. The constructor loads a tap sound as
 * key 1 and an unlock sound as key 2 in a two-stream SoundPool. setUpy also performs the swipe
 * check, so the down point and upx must be stored before it is called.
 */
package cmm.sunshine;

import android.media.AudioManager;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;

import cmm.liwenwen20131497.redleaf.R;
import cmm.v.V;
import cmm.v.Var;

import java.util.HashMap;

/**
 * 
 * touch事件(包括声音效果)
 * 
 * 
 */
public class TouchEvent {
	private int DOWNx;
	private int DOWNy;
	private int Upx;
	private int Upy;
	private int movex;
	private int movey;

	/**
	 * Boxed times start null, so their getters return null until the first event of each kind is
	 * recorded.
	 */
	private Long UptouchTime;
	private Long DowntouchTime;
	private Long MovetouchTime;

	/**
	 * Starts at -1 and is only set and read through its accessors in this class.
	 */
	private int MoveEvent = -1;

	private SoundPool mSound;

	private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

	public TouchEvent(WallpaperService mService) {
		// At most two sounds play at once on the ring stream. The last argument is the sample-rate
		// quality.
		mSound = new SoundPool(2, AudioManager.STREAM_RING, 5);

		// Keys 1 and 2 map to the sound ids that play() needs. Loading is asynchronous, so a play
		// immediately after construction may be silent.
		soundMap.put(1, mSound.load(mService, R.raw.tap, 5));
		soundMap.put(2, mSound.load(mService, R.raw.unlock, 5));

	}

	public void TouchSound() {
		if (V.isTouch()) {
			if (V.isSoundIf()) {
				// Plays only when both V.isTouch() and V.isSoundIf() are true, with left and right
				// volume 5, priority 0, no loop and rate 1.
				mSound.play(soundMap.get(1), 5, 5, 0, 0, 1);
			}
		}
	}

	public int getMoveEvent() {
		return MoveEvent;
	}

	public void setMoveEvent(int moveEvent) {
		MoveEvent = moveEvent;

	}

	public int getDOWNx() {
		return DOWNx;
	}

	public void setDOWNx(int dOWNx) {
		DOWNx = dOWNx;
	}

	public int getMovex() {
		return movex;
	}

	public void setMovex(int movex) {
		this.movex = movex;
	}

	public int getMovey() {
		return movey;
	}

	public void setMovey(int movey) {
		this.movey = movey;
	}

	public int getUpx() {
		return Upx;
	}

	public void setUpx(int upx) {
		Upx = upx;
	}

	public int getUpy() {
		return Upy;
	}

	public void setUpy(int upy) {
		Upy = upy;

		// This is the straight-line distance from the down point to the up point. For example,
		// down (0,0) and up (30,40) give 50, which plays the unlock sound if Var.longTouch is at
		// most 50.
		double longTouch = Math.sqrt(Math.pow(getUpx() - getDOWNx(), 2)
				+ Math.pow(getUpy() - getDOWNy(), 2));

		if (longTouch >= Var.longTouch) {
			if (V.isTouch()) {
				if (V.isSoundIf()) {
					mSound.play(soundMap.get(2), 5, 5, 0, 0, 1);
				}
			}

		}
	}

	public int getDOWNy() {
		return DOWNy;
	}

	public void setDOWNy(int dOWNy) {
		DOWNy = dOWNy;
	}

	public Long getUptouchTime() {
		return UptouchTime;
	}

	public void setUptouchTime(Long uptouchTime) {
		UptouchTime = uptouchTime;
	}

	public Long getDowntouchTime() {
		return DowntouchTime;
	}

	public void setDowntouchTime(Long downtouchTime) {
		DowntouchTime = downtouchTime;
	}

	public Long getMovetouchTime() {
		return MovetouchTime;
	}

	public void setMovetouchTime(Long movetouchTime) {
		MovetouchTime = movetouchTime;
	}
}
