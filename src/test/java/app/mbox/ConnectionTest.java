/*
 * Drives the connection form against the loopback FTP box and checks what the app stores and
 * downloads. Each test starts with fillAndClick, which opens Configuration the way the main menu
 * does, fills the form, picks FTP or SSH and clicks save or test. The test then checks the stored
 * row through ConnectionStore, the toasts, and the share.onl copy in the app's files directory.
 * Later steps reopen the app through Principal's menu or the splash screen to see that the saved
 * row is read back and used.
 */
package app.mbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

	/**
	 * JUnit creates a new instance for each test, so every test gets its own server on a free
	 * port, which port() reports.
	 */
	final Box box = new Box();
	/**
	 * This is where the app is expected to put the downloaded peer list; the tests compare it with
	 * the server's file.
	 */
	final File shareOnl = new File(RuntimeEnvironment.getApplication().getFilesDir(), "share.onl");

	@After
	public void stopBox() {
		box.server.stop();
	}

	/** Opens Configuration as Principal's menu does, fills its form and clicks the button. */
	static Configuration fillAndClick(String method, String port, String password, int button) throws Exception {
		Configuration configuration = (Configuration) Host.open(Configuration.class);
		((EditText) configuration.findViewById(R.id.TxtHostname)).setText("127.0.0.1");
		((EditText) configuration.findViewById(R.id.TxtPort)).setText(port);
		((EditText) configuration.findViewById(R.id.TxtUser)).setText(Box.USER);
		((EditText) configuration.findViewById(R.id.TxtPassword)).setText(password);
		((Spinner) configuration.findViewById(R.id.CmbConnection)).setSelection("SSH".equals(method) ? 1 : 0);
		configuration.findViewById(button).performClick();
		return configuration;
	}

	@Test
	public void saveStoresTheRowThenDownloadsThePeerList() throws Exception {
		Configuration configuration = fillAndClick("FTP", box.port(), Box.PASSWORD, R.id.BtnConfSave);

		Cursor row = new ConnectionStore(configuration).openReadable("connection").queryConnection();
		row.moveToFirst();
		// Exactly one row is stored: column 0 holds 1, and columns 1 to 5 hold method, host, port,
		// user and password.
		assertEquals(1, row.getCount());
		assertEquals(1, row.getInt(0));
		assertEquals("FTP 127.0.0.1 " + box.port() + " mbox secret",
				row.getString(1) + " " + row.getString(2) + " " + row.getString(3) + " " + row.getString(4) + " " + row.getString(5));
		// Saving shows the saved toast first and then the connection result, so the latest toast
		// is the connected one.
		assertTrue(ShadowToast.showedToast(configuration.getString(R.string.conf_toast_db_saved)));
		assertEquals(configuration.getString(R.string.conf_alert_connection_connected), ShadowToast.getTextOfLatestToast());
		assertEquals(Box.PEERS, new String(Files.readAllBytes(shareOnl.toPath())));
	}

	@Test
	public void testAnswersErrorForAWrongPasswordAndForSsh() throws Exception {
		Configuration configuration = fillAndClick("FTP", box.port(), "wrong", R.id.BtnConfSave);
		configuration.findViewById(R.id.BtnConfTest).performClick();
		String error = configuration.getString(R.string.conf_alert_connection_error);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		// The three toasts are the saved one, an error from the save's download and an error from
		// the test button.
		assertEquals(3, ShadowToast.shownToastCount());
		// Clears the count and latest text so the SSH check sees only its own toasts.
		ShadowToast.reset();

		// The box speaks only FTP, so an SSH test on its port fails, and neither failed attempt
		// leaves a share.onl behind.
		fillAndClick("SSH", box.port(), Box.PASSWORD, R.id.BtnConfTest);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertFalse(shareOnl.exists());
	}

	@Test
	public void settingsFromTheMenuShowTheSavedConnection() throws Exception {
		fillAndClick("SSH", box.port(), Box.PASSWORD, R.id.BtnConfSave);
		Principal principal = (Principal) Host.open(Principal.class);
		RoboMenu menu = new RoboMenu(principal);
		principal.onCreateOptionsMenu(menu);
		principal.onOptionsItemSelected(menu.findItem(R.id.BtnSettings));
		// Settings starts Configuration with from=principal; unlike the splash path, no notice
		// dialog is expected there.
		Intent next = Host.next(principal);
		assertEquals("principal", next.getStringExtra("from"));

		Activity configuration = Host.open(next);
		assertEquals(Configuration.class, configuration.getClass());
		assertEquals("127.0.0.1", ((EditText) configuration.findViewById(R.id.TxtHostname)).getText().toString());
		assertEquals(box.port(), ((EditText) configuration.findViewById(R.id.TxtPort)).getText().toString());
		assertEquals(Box.USER, ((EditText) configuration.findViewById(R.id.TxtUser)).getText().toString());
		assertEquals(Box.PASSWORD, ((EditText) configuration.findViewById(R.id.TxtPassword)).getText().toString());
		assertEquals(1, ((Spinner) configuration.findViewById(R.id.CmbConnection)).getSelectedItemPosition());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void startWithASavedConnectionUpdatesThePeerList() throws Exception {
		Configuration configuration = fillAndClick("FTP", box.port(), Box.PASSWORD, R.id.BtnConfSave);
		// With the file deleted, only the splash's download can bring it back.
		shareOnl.delete();

		Intent next = Host.next(Host.open(new Intent(configuration, SplashScreenActivity.class)));
		// The splash passes the download result on as the string extra filesUpdate, here true.
		assertEquals("true", next.getStringExtra("filesUpdate"));
		Host.open(next);
		assertEquals(configuration.getString(R.string.conf_alert_file_update_correct), ShadowToast.getTextOfLatestToast());
		assertTrue(shareOnl.exists());

		// With the server gone, the splash still moves on to Principal, now with filesUpdate false
		// and the error toast.
		box.server.stop();
		next = Host.next(Host.open(new Intent(configuration, SplashScreenActivity.class)));
		assertEquals(Principal.class.getName(), next.getComponent().getClassName());
		assertEquals("false", next.getStringExtra("filesUpdate"));
		Host.open(next);
		assertEquals(configuration.getString(R.string.conf_alert_file_update_error), ShadowToast.getTextOfLatestToast());
	}
}
