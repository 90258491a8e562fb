/*
 * Background job that connects by FTP using the host, port and context held in a SocketConnection.
 * It changes to /tmp on the server and downloads the file named by connection.fileName into
 * dataDir/folderName. The result is true only when that download reports success, and the
 * FtpClient is disconnected in finally on every outcome.
 */
package app.mbox;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

public class FtpDownloadTask extends AsyncTask<Void, Void, Boolean> {

	final SocketConnection connection;

	public FtpDownloadTask(SocketConnection connection) {
		super();
		this.connection = connection;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// result doubles as a flag: it turns false when the local folder had to be created. That
		// skips deleting an old copy, since none can exist in a new folder.
		Boolean result = true;
		FtpClient fc = null;

		try {
			fc = new FtpClient();
			if (fc.connect(this.connection.hostname, this.connection.port,this.connection.context)) {

				if (fc.changeDirectory("/tmp")) {
					fc.listDirectory("/tmp");
					File folder = new File(this.connection.dataDir + "/"
							+ this.connection.folderName);
					if (!folder.isDirectory()) {
						Log.i("SocketConnection", "No existe la carpeta 'files'.");
						// If mkdir fails, result stays true and the delete is still attempted.
						if (folder.mkdir()) {
							Log.i("SocketConnection", "Carpeta creada");
							result = false;
						}
					}
					if (result) {
						Log.i("SocketConnection", "Eliminando archivo 'share.onl'.");
						this.connection.deleteFile(this.connection.dataDir + "/" + this.connection.folderName, this.connection.fileName);
					}
					// The download decides the final result. With fileName share.onl,
					// /tmp/share.onl is copied to dataDir/files/share.onl, and on success result
					// is set back to true even if the folder was just created.
					if (fc.downloadFile(
							"/tmp/" + this.connection.fileName,
							this.connection.dataDir + "/"
									+ this.connection.folderName + "/"
									+ this.connection.fileName)) {
						result = true;
						Log.i("SocketConnection", "Descargado correctamente el archivo 'share.onl'.");
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		} catch (Exception e) {
			Log.e("SocketConnection", "----" + e);
			result = false;
		} finally {
			if (fc != null) {
				fc.disconnect();
			}
		}

		return result;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}
}
