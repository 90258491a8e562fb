/*
 * Checks the main screen's buttons, the peer list built from share.onl, its detail dialog and the
 * up button, all through Host and without a server. peersWithShareOnl writes Box.PEERS into the
 * app's files directory before opening PeersStatus3, so the list shows that fixed content.
 */
package app.mbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static ListView peersWithShareOnl() throws Exception {
		File shareOnl = new File(RuntimeEnvironment.getApplication().getFilesDir(), "share.onl");
		// This must run before the activity opens, since the adapter is read right after setup and
		// is built from the file by then.
		Files.write(shareOnl.toPath(), Box.PEERS.getBytes());
		return (ListView) Host.open(PeersStatus3.class).findViewById(R.id.listView);
	}

	@Test
	public void mainScreenOpensPeersAndAbout() throws Exception {
		Activity principal = Host.open(Principal.class);
		principal.findViewById(R.id.BtnPeersStatus).performClick();
		// The peers button is expected to start PeersStatus3; the intent is only checked, not
		// opened.
		assertEquals(PeersStatus3.class.getName(), Host.next(principal).getComponent().getClassName());

		principal.findViewById(R.id.BtnAbout).performClick();
		Activity about = Host.open(Host.next(principal));
		assertEquals(About.class, about.getClass());
		assertFalse(about.isFinishing());
	}

	@Test
	public void peersListShowsEachGoodLineWithItsLight() throws Exception {
		ListView list = peersWithShareOnl();
		ListAdapter adapter = list.getAdapter();
		// Of the four lines, only alpha and beta appear: the line starting with x and the one with
		// just two fields are left out.
		assertEquals(2, adapter.getCount());
		// The first field picks the light: 1 gives luz_verde and 0 gives luz_roja.
		int[] lights = {R.drawable.luz_verde, R.drawable.luz_roja};
		String[][] texts = {{"10.1.1.1", "alpha"}, {"10.1.1.2", "beta"}};
		for (int i = 0; i < 2; i++) {
			View row = adapter.getView(i, null, list);
			ImageView light = (ImageView) row.findViewById(R.id.ivImgStatus);
			assertEquals(lights[i], shadowOf(light.getDrawable()).getCreatedFromResId());
			assertEquals(texts[i][0], ((TextView) row.findViewById(R.id.tvHost)).getText().toString());
			assertEquals(texts[i][1], ((TextView) row.findViewById(R.id.tvPeer)).getText().toString());
		}
	}

	@Test
	public void peersListWithoutShareOnlIsEmpty() throws Exception {
		ListView list = (ListView) Host.open(PeersStatus3.class).findViewById(R.id.listView);
		// Without the file, the list gets no adapter at all rather than an empty one.
		assertNull(list.getAdapter());
	}

	@Test
	public void tappingAPeerShowsItsDetails() throws Exception {
		ListView list = peersWithShareOnl();
		// Position 1 is beta, whose first field 0 reads as Offline in the details.
		list.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getContext().getString(R.string.ps3_alert_tittle), shadowOf(dialog).getTitle());
		assertEquals("Status: Offline\nPeer: beta\nIP: 10.1.1.2\nCode: c2\nVersion: v2", shadowOf(dialog).getMessage());
	}

	@Test
	public void homeInPeersAndSettingsGoesUpToMain() throws Exception {
		// Both screens answer the up button by starting Principal.
		for (Class<? extends Activity> type : java.util.List.of(PeersStatus3.class, Configuration.class)) {
			Activity activity = Host.open(type);
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertEquals(Principal.class.getName(), Host.next(activity).getComponent().getClassName());
		}
	}

}
