package mt.protect;

import android.util.Log;

/**
 * verifyAll ignores each method's boolean result, so only a thrown error, caught by Installer,
 * counts as a failure.
 */
@MTProtectTest
public class SampleTest {

	SampleTest() {
		Log.d("MtProtect", "class init");
	}

	public boolean verifyStringInit() {
		Log.d("MtProtect", "string init");
		String sTest = "StringInitTest";
		byte[] bytes = sTest.getBytes();
		String nTest = new String(bytes);
		return nTest.equals(sTest);
	}

	public boolean verifyArrayInit() {
		Log.d("MtProtect", "array init");
		int[] ss = new int[]{3, 54, 93, 36, 82, 859, 763};
		if (ss.length != 7) {
			return false;
		}

		if (ss[0] != 3 || ss[1] != 54 || ss[2] != 93 || ss[3] != 36 || ss[4] != 82 || ss[5] != 859 || ss[6] != 763) {
			return false;
		}

		ss[0] = 72;
		ss[6] = 48;

		if (ss[0] != 72 || ss[6] != 48) {
			return false;
		}

		return true;
	}

	public boolean verifyExceptionCheck() {
		Log.d("MtProtect", "excepioton check");
		try {
			// Integer division by zero must throw ArithmeticException; reaching return false means
			// it did not.
			int a = 192 / 0;
		} catch (Exception e) {
			return true;
		}

		return false;
	}

	/**
	 * Called with b false, this recurses once with b true, so the checks run one frame deeper. The
	 * float and double are checked in ranges because 0.84 and 48.9 are not exact in binary.
	 */
	private boolean verifyMethodArgCallInl(boolean b, byte s, char c, double d, float f, int i, long l, short so, boolean bb, Object o) {
		Log.d("MtProtect", "method arg call init");

		if (!b) {
			return verifyMethodArgCallInl(true, s, c, d, f, i, l, so, bb, o);
		} else {
			if (s != 115 || c != '8') {
				return false;
			}

			if (!(d < 0.85 && d > 0.83)) {
				return false;
			}

			if (!((double) f < 49.0 && (double) f > 48.8)) {
				return false;
			}

			if (i != 38 || l != 395 || so != 82 || bb != true || !(o instanceof String)) {
				return false;
			}

			return true;
		}
	}

	public boolean verifyMethodArgCall() {
		Log.d("MtProtect", "method arg call");

		if (verifyMethodArgCallInl(false, (byte) 115, (char) '8', (double) 0.84, (float) 48.9, (int) 38, (long) 395, (short) 82, true, new String("TESTARG")) == false) {
			return false;
		}

		return true;
	}

	public void verifyAll() {
		verifyStringInit();
		verifyExceptionCheck();
		verifyMethodArgCall();
		verifyArrayInit();
	}
}
