/*
 * Parses one line of share.onl into a PeerStatus and adds it to the activity's peers list. It
 * reads activity.currentLine, so the caller must set that field before each run and wait for
 * completion before changing it. Malformed lines are logged and skipped.
 */
package app.mbox;

import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

public class PeersLoadTask extends AsyncTask<Void, Void, Boolean> {
	final PeersStatus3 activity;

	public PeersLoadTask(PeersStatus3 activity) {
		super();
		this.activity = activity;
	}

	/**
	 * A non-numeric status, as in a line starting "x peerA", throws NumberFormatException at
	 * parseInt; it is printed and the line is dropped.
	 */
	private void parsePeerLine(String line) {

		HashMap map = splitLine(line);
		try {
			this.activity.peers.add(new PeerStatus(Integer.parseInt(map.get(
					"status").toString()), map.get("ip").toString(), map.get(
					"peer").toString(), map.get("code").toString(), map.get(
					"version").toString()));

		} catch (NumberFormatException e) {
			System.out.println("Problem----" + e);
		}

	}

	// line format: status peer ip code version
	private HashMap splitLine(String line) {
		String[] fields = line.split(" ");
		HashMap map = new HashMap();
		map.put("status", fields[0]);
		map.put("peer", fields[1]);
		map.put("ip", fields[2]);
		map.put("code", fields[3]);
		map.put("version", fields[4]);

		return map;
	}

	@Override
	protected void onPreExecute() {

	}

	/**
	 * Always returns true; errors are only logged.
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			this.parsePeerLine(this.activity.currentLine);
		} catch (Exception e) {
			Log.e("AsyncTask Peers", " " + e);
		}

		return true;
	}
	
	
	
	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
