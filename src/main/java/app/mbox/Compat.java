/*
 * Reports whether the device runs Honeycomb or a later Android release.
 */
package app.mbox;

import android.os.Build;

public class Compat {

	public static boolean hasActionBar() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

}
