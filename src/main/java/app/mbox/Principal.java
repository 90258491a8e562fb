/*
 * Main screen. Its buttons open the peer list and About screens, and the options menu opens
 * Configuration with "from" set to "principal". On start it reports the outcome of the splash
 * screen's file update when the launching intent carries a filesUpdate extra.
 */
package app.mbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

public class Principal extends Activity {

	/**
	 * Only the value "true" counts as success; any other non-null value, such as "false", shows
	 * the error message, and a missing extra shows nothing.
	 */
	private void showUpdateMessage() {
		Intent data_in = getIntent();
		if (!(data_in.getStringExtra("filesUpdate") == null)) {
			String msg = "";
			if ("true".equals(data_in.getStringExtra("filesUpdate"))) {
				msg = getApplicationContext().getString(
						R.string.conf_alert_file_update_correct);
			} else {
				msg = getApplicationContext().getString(
						R.string.conf_alert_file_update_error);
			}
			if (msg != "") {
				Toast toast = Toast.makeText(getApplicationContext(), msg,
						Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button btnPeersStatus = (Button) findViewById(R.id.BtnPeersStatus);
		Button btnAbout = (Button) findViewById(R.id.BtnAbout);

		showUpdateMessage();

		btnPeersStatus.setOnClickListener(new OpenPeersListener(this));
		btnAbout.setOnClickListener(new OpenAboutListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	/**
	 * Any exception while starting Configuration is logged and the item is reported as not
	 * handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
			switch (item.getItemId()) {
				case R.id.BtnSettings:
					Intent intent = new Intent(this, Configuration.class);
					intent.putExtra("from", "principal");
					startActivity(intent);
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}catch(Exception e){
			Log.d("Principal", "--------------", e);
			return false;
		}
	}
}
