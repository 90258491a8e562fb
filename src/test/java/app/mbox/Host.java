package app.mbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Android does for the app here: it starts the activity an intent names, and hands on the next one. */
final class Host {

	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens an activity as Principal does, from=principal. */
	static Activity open(Class<? extends Activity> type) throws ClassNotFoundException {
		return open(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("from", "principal"));
	}

	/** The intent the activity starts next, waited for in real time (the splash's timer fires after 2 s). */
	static Intent next(Activity activity) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no activity started by " + activity);
	}

}
