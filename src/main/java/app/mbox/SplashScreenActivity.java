/*
 * Startup screen. onCreate starts LoadingTask to check whether a connection is stored; its
 * callback records the answer and schedules a SplashTimerTask two seconds later. When the timer
 * fires, finishSplash opens Principal or Configuration, then finishes and cancels the timer.
 * Principal is opened after an FTP download attempt, with the outcome passed as filesUpdate;
 * Configuration is opened with the splash notice flag.
 */
package app.mbox;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.Timer;

public class SplashScreenActivity extends Activity implements
		OnLoadFinishedListener {
	private ProgressBar progressBar;
	private Boolean connected;
	private Timer timer;

	/**
	 * Runs on the Timer thread through SplashTimerTask; timer is already set because
	 * onLoadFinished assigns it before scheduling.
	 */
	void finishSplash() {
		openNextScreen();
		finish();
		timer.cancel();
	}

	private void openNextScreen() {
		// connected comes from LoadingTask: true means a stored row exists.
		if (connected == true) {
			Intent intentMain = new Intent().setClass(SplashScreenActivity.this,
					Principal.class);

			// The download runs before Principal starts, and its result reaches the main screen as
			// the string "true" or "false".
			Boolean result = checkConnection();
			if (result) {
				intentMain.putExtra("filesUpdate", "true");
			} else {
				intentMain.putExtra("filesUpdate", "false");
			}
			startActivity(intentMain);

		} else {
			Intent intentConfig = new Intent().setClass(
					SplashScreenActivity.this, Configuration.class);
			// This extra value is what makes Configuration show its notice.
			intentConfig.putExtra("from", "configFromScreenSplash");
			startActivity(intentConfig);
		}
	}
	
	/**
	 * Reads method, hostname and port from row id 1 and attempts the connection. It returns false
	 * when no row exists or the attempt fails, and each branch closes the store.
	 */
	private boolean checkConnection() {
		boolean result = false;
		String method, hostname, port;
		SocketConnection conn;

		ConnectionStore conStore = new ConnectionStore(getApplicationContext());

		conStore.openReadable("connection");

		Cursor cursorCon = conStore.queryConnection();

		if (cursorCon.moveToFirst()) {
			method = cursorCon.getString(1);
			hostname = cursorCon.getString(2);
			port = cursorCon.getString(3);
			cursorCon.close();

			Log.i("LoadingTaskScreenSplash", "Antes de la conexión!");
			conn = new SocketConnection();

			if (conn.connect(method, hostname, port,getApplicationContext())) {
				conStore.close();
				result = true;
			} else {
				result = false;
				conStore.close();
			}
		} else {
			result = false;
			cursorCon.close();
			conStore.close();
		}
		return result;
	}

	/**
	 * The 2000 ms delay keeps the splash visible before finishSplash runs.
	 */
	@Override
	public void onLoadFinished(Boolean connected) {
		this.connected = connected;
		SplashTimerTask task = new SplashTimerTask(SplashScreenActivity.this);
		timer = new Timer();
		timer.schedule(task, 2000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		new LoadingTask(progressBar, this,getApplicationContext()).execute();

	}
}
