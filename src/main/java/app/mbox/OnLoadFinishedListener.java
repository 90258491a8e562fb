/*
 * Callback that receives whether a stored connection was found; LoadingTask calls it on the UI
 * thread.
 */
package app.mbox;

public interface OnLoadFinishedListener {
	public void onLoadFinished(Boolean connected); 
}
