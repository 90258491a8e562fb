/*
 * Wraps an Apache Commons Net FTPClient for one session. connect opens the session and logs in
 * with the user and password from the stored connection row. changeDirectory, listDirectory and
 * downloadFile then act on that session, and disconnect ends it. connect must run first, because
 * the other methods use the client it creates. Failures are logged and turned into false rather
 * than thrown; listDirectory instead prints the stack trace.
 */
package app.mbox;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import java.io.FileOutputStream;

public class FtpClient {

	private FTPClient client = null;
	private Context context;

	public FtpClient() {
	}

	/**
	 * Returns the server's answer as a boolean; any exception, including a session that was never
	 * opened, gives false.
	 */
	public boolean changeDirectory(String dir) {
		boolean res = false;
		try {
			res = client.changeWorkingDirectory(dir);
		} catch (Exception e1) {
			Log.d("SocketFTP", "Error: could not change directory to " + dir);
			res = false;
		}
		return res;

	}

	/**
	 * The host and port come from the caller, but the credentials always come from the database.
	 * An unsaved form is therefore tested with the previously saved user and password.
	 */
	public boolean connect(String hostname, int port,Context context) {
		this.context=context;
		
		boolean res = false;

		String username = null;
		String password = null;

		try {
			client = new FTPClient();
			client.connect(hostname, port);
			// Sets a 5000 ms read timeout on the socket that is now open.
			client.setSoTimeout(5000);

			ConnectionStore conStore = new ConnectionStore(this.context);

			conStore.openReadable("connection");

			Cursor cursorCon = conStore.queryConnection();

			// With no stored row, username and password stay null and are passed to login as null.
			if (cursorCon.moveToFirst()) {
				username = cursorCon.getString(4);
				password = cursorCon.getString(5);
			}
			cursorCon.close();
			conStore.close();
			// Login happens only when the connect reply is a positive completion; otherwise res
			// stays false. Binary type and local passive mode are set after login whatever its
			// result.
			if (FTPReply.isPositiveCompletion(client.getReplyCode())) {
				res = client.login(username, password);
				client.setFileType(FTP.BINARY_FILE_TYPE);
				client.enterLocalPassiveMode();
			}

			return res;

		} catch (Exception e) {
			Log.d("SocketFTP", "Error: could not connect to host " + hostname);
			Log.d("SocketFTP", "->" + e);
			return false;
		}
	}

	/**
	 * Streams the remote file into localFile, which FileOutputStream creates or truncates. The
	 * stream is closed even if the transfer throws, and any error returns false.
	 */
	public boolean downloadFile(String remoteFile, String localFile) {

		boolean res = false;
		try {
			FileOutputStream desFileStream = new FileOutputStream(localFile);
			try {
				res = client.retrieveFile(remoteFile, desFileStream);
			} finally {
				desFileStream.close();
			}
		} catch (Exception e) {
			Log.d("SocketFTP", "" + e);
		}
		return res;
	}

	/**
	 * Logout and disconnect are tried separately, so a failed logout still closes the connection.
	 */
	public void disconnect() {
		try {
			client.logout();
		} catch (Exception e) {
			Log.d("SocketFTP", "" + e);
		}
		try {
			client.disconnect();
		} catch (Exception e) {
			Log.d("SocketFTP", "" + e);
		}
	}

	/**
	 * Logs each entry of dir as a file or a directory; nothing is returned.
	 */
	public void listDirectory(String dir) {
		try {
			String name = null;
			FTPFile fichero[] = client.listFiles(dir);
			for (int i = 0; i < fichero.length; i++) {
				name = fichero[i].getName();
				if (fichero[i].isFile()) {
					Log.i("SocketFTP", "File : " + name);
				} else {
					Log.i("SocketFTP", "Directory : " + name);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
