/*
 * Save-button handler: it stores the form's connection settings first and then tests them, so the
 * test runs on the values just saved.
 */
package app.mbox;

import android.view.View;

class ConfigSaveListener implements View.OnClickListener{
	final Configuration configuration;
	
	ConfigSaveListener(Configuration configuration) {
		this.configuration = configuration;
	}

	@Override
	public void onClick(View v) {
		this.configuration.saveConnection();
		this.configuration.testConnection();
	}
	
}
