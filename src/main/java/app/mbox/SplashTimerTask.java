/*
 * Timer job that ends the splash screen on the timer's thread by calling finishSplash and then
 * finish again.
 */
package app.mbox;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	final SplashScreenActivity activity;

	SplashTimerTask(SplashScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.finishSplash();
		this.activity.finish();
	}

}
