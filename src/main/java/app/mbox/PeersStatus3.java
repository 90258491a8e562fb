/*
 * Screen that lists peers read from share.onl in the app's files directory, the same
 * dataDir/files/share.onl that FtpDownloadTask writes. onCreate reads the file line by line,
 * passes each line to a PeersLoadTask through the shared currentLine field and waits for it. It
 * then attaches a PeerAdapter over the filled peers list. Tapping a row opens a dialog with that
 * peer's status, name, IP, code and version.
 */
package app.mbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PeersStatus3 extends Activity {

	/**
	 * PeerItemClickListener reads peersView; PeersLoadTask reads currentLine and adds to peers.
	 */
	ListView peersView;
	List peers;
	String currentLine = null;

	/**
	 * Builds the detail text from localized labels, one field per line.
	 */
	void showPeerDetails(PeerStatus peer) {
		AlertDialog.Builder builder = new AlertDialog.Builder(PeersStatus3.this);
		builder.setTitle(getResources().getString(R.string.ps3_alert_tittle));
		builder.setMessage(getResources().getString(R.string.ps3_alert_status)+": " + peer.getStatus() + "\n"+
							getResources().getString(R.string.ps3_alert_peer)+": " + peer.getPeer() + "\n"+
							getResources().getString(R.string.ps3_alert_ip)+": " + peer.getIp() + "\n"+
							getResources().getString(R.string.ps3_alert_code)+": " + peer.getCode() + "\n"+
							getResources().getString(R.string.ps3_alert_version)+": " + peer.getVersion());

		// A null listener means OK simply closes the dialog.
		builder.setPositiveButton("OK", null);
		builder.create();
		builder.show();

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(android.view.Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.peersstatus3);

		if (Compat.hasActionBar()) {
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		peersView = (ListView) findViewById(R.id.listView);
		peers = new ArrayList();

		// Any error, such as the file not existing yet, is logged and leaves the list without an
		// adapter; the click listener is still set below.
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(
							PeersStatus3.this.openFileInput("share.onl")));

			String line;
			while ((line = reader.readLine()) != null) {
				// the task parses currentLine and is awaited before the next line is read
				currentLine = line;
				// Because get() waits for each line, peers keeps the file's line order.
				new PeersLoadTask(this).execute().get();
			}
			reader.close();

			// The adapter is attached once, after every line has been parsed.
			peersView.setAdapter(new PeerAdapter(PeersStatus3.this, peers));
		} catch (Exception e) {
			Log.e("PeersStatus", "Error al leer fichero desde memoria interna");
		}

	
		peersView.setOnItemClickListener(new PeerItemClickListener(this));
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, Principal.class);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
