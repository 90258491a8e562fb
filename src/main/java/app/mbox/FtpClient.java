package app.mbox;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.FileOutputStream;

public class FtpClient {

	private b.a.a.a.a.c client = null;
	private Context context;

	public FtpClient() {
		;
	}

	public boolean changeDirectory(String dir) {
		boolean res = false;
		try {
			res = client.e(dir);
		} catch (Exception e1) {
			Log.d("SocketFTP", "Error: could not change directory to " + dir);
			res = false;
		}
		return res;

	}

	public boolean connect(String hostname, int port,Context context) {
		this.context=context;
		
		boolean res = false;

		String username = null;
		String password = null;

		try {
			client = new b.a.a.a.a.c();
			client.a(hostname, port);
			client.d(5000);

			ConnectionStore conStore = new ConnectionStore(this.context);

			conStore.openReadable("connection");

			Cursor cursorCon = conStore.queryConnection();

			if (cursorCon.moveToFirst()) {
				username = cursorCon.getString(4);
				password = cursorCon.getString(5);
			}
			if (b.a.a.a.a.k.b(client.f())) {
				res = client.b(username, password);
				client.e(2);
				client.l();
			}

			return res;

		} catch (Exception e) {
			Log.d("SocketFTP", "Error: could not connect to host " + hostname);
			Log.d("SocketFTP", "->" + e);
			return false;
		}
	}

	public boolean downloadFile(String remoteFile, String localFile) {

		boolean res = false;
		try {
			FileOutputStream desFileStream = new FileOutputStream(localFile);
			res = client.a(remoteFile, desFileStream);
			desFileStream.close();
		} catch (Exception e) {
			Log.d("SocketFTP", "" + e);
		}
		return res;
	}

	public void listDirectory(String dir) {
		try {
			String filter = null;
			b.a.a.a.a.g fichero[] = client.f(dir);
			for (int i = 0; i < fichero.length; i++) {
				filter = fichero[i].b();
				if (fichero[i].a()) {
					Log.i("SocketFTP", "File : " + filter);
				} else {
					Log.i("SocketFTP", "Directory : " + filter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
