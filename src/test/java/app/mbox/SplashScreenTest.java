/*
 * Checks the first start, when no connection has been saved. The splash opens Configuration with
 * from=configFromScreenSplash, and that screen shows a notice that its positive button closes.
 */
package app.mbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void firstStartOpensConfigurationWithTheNotice() throws Exception {
		// The activity is built with its default intent; Host.next then waits in real time for the
		// splash's timer.
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Intent next = Host.next(splash);
		assertEquals(Configuration.class.getName(), next.getComponent().getClassName());
		assertEquals("configFromScreenSplash", next.getStringExtra("from"));

		Configuration configuration = (Configuration) Host.open(next);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(configuration.getString(R.string.conf_notice_tittle), shadowOf(notice).getTitle());
		assertEquals(configuration.getString(R.string.conf_notice_text), shadowOf(notice).getMessage());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dismissal runs through the main looper, so the looper must be idled before isShowing
		// is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(notice.isShowing());
	}

}
