/*
 * Runs the app from its launch intent under Robolectric and prints which screen the splash leads
 * to, plus any dialog that screen shows.
 */
package app.mbox;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The app's start, with Robolectric as its Android host: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Starts whatever activity the package's launch intent names.
		Activity splash = Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Activity screen = Host.open(Host.next(splash));
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog still on screen is printed, with its title and message.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
		}
	}

}
