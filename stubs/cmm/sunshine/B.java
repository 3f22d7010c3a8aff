package cmm.sunshine;

/**
 * Stand-in for the maker's decoder of the strings the code hides. By the project's rule no
 * working decoder is written: it returns the given bytes unchanged.
 */
public class B {
	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		return input;
	}
}
