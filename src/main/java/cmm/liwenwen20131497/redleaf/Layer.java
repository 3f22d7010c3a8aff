package cmm.liwenwen20131497.redleaf;

import java.util.Random;

/**
 * 图层: a sprite's position and size, and the random helpers Flower uses.
 */
public class Layer {
	private static final Random RANDOM = new Random();
	float x;
	float y;
	int width;
	int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * 0 to max - 1.
	 */
	public int nextRandomInt(int max) {
		// max must be positive, or Random.nextInt throws.
		return RANDOM.nextInt(max);
	}

	/**
	 * min to max, both ends included.
	 */
	public int RandomInt(int min, int max) {
		// Example: RandomInt(3, 5) adds 0, 1 or 2 to 3.
		return min + RANDOM.nextInt(max - min + 1);
	}

	public boolean convertIntToBoolean(int i) {
		return i != 0;
	}
}
