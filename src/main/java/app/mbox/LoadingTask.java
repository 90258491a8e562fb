/*
 * Splash-screen background check of whether a connection row is stored. doInBackground queries the
 * database off the UI thread and records the answer in connected. onPostExecute then passes it to
 * the listener on the UI thread. The Integer result mirrors it as 1 or 0, but onPostExecute
 * reports connected instead.
 */
package app.mbox;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

public class LoadingTask extends AsyncTask<String, Integer, Integer> {
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that order,
	 * so the listener sees the final value.
	 */
	private Boolean connected = false;
	private Context context;
	private final ProgressBar progressBar;
	private final OnLoadFinishedListener listener;

	public LoadingTask(ProgressBar progressBar, OnLoadFinishedListener listener,Context context) {
		this.context = context;
		this.progressBar = progressBar;
		this.listener = listener;
	}
	
	/**
	 * True when row id 1 exists; opens and closes its own store on each call.
	 */
	private boolean hasConnection(){
		boolean has;
		ConnectionStore conStore = new ConnectionStore(this.context);
		conStore.openReadable("connection");
		Cursor cursorCon = conStore.queryConnection();
		
		if(cursorCon.moveToFirst()){
			has=true;
		}else{
			has=false;
		}
		cursorCon.close();
		conStore.close();
		return has;
	}

	
	@Override
	protected Integer doInBackground(String... params) {
		Integer result=0;
		Log.i("LoadingTaskScreenSplash", "--------------- ");
		
		if(this.hasConnection()){
			connected=true;
			result = 1;
		}else{
			connected=false;
			result = 0;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		listener.onLoadFinished(connected);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		progressBar.setProgress(values[0]);
	}

}
