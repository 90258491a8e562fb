/*
 * Holds the target of a connection attempt and runs it. connect stores the hostname, parsed port,
 * context and the app's data directory, and FtpDownloadTask then reads these fields. Only "FTP"
 * performs a transfer; "SSH" and any other method return false.
 */
package app.mbox;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class SocketConnection {

	/**
	 * Local folder and file names; together with dataDir they give the download target
	 * dataDir/files/share.onl.
	 */
	String folderName = "files";
	String fileName = "share.onl";

	String dataDir;
	String hostname;
	Context context;
	Integer port;

	/**
	 * Returns false when the file did not exist or could not be removed.
	 */
	public boolean deleteFile(String dataDir, String fileName) {
		File file = new File(dataDir, fileName);
		boolean deleted = file.delete();

		return deleted;
	}

	/**
	 * Blocks the caller until the download task finishes, by calling get(). A non-numeric port
	 * throws NumberFormatException at the first line, outside any try.
	 */
	public boolean connect(String method, String hostname, String port,
			Context context) {

		this.port = Integer.parseInt(port);
		this.hostname = hostname;
		this.context = context;
		this.dataDir = this.context.getApplicationInfo().dataDir;
		Boolean connected = false;

		if ("FTP".equals(method)) {
			try {
				FtpDownloadTask task = new FtpDownloadTask(this);
				connected = task.execute().get();
				return connected;
			} catch (Exception e) {
				Log.d("SocketConnection", "" + e);
				connected = false;
			}
		} else if ("SSH".equals(method)) {
			connected = false;
		}
		return connected;
	}

}
