/*
 * Test-button handler: it has the configuration screen read its form and try a connection, without
 * saving anything.
 */
package app.mbox;

import android.view.View;

class ConfigTestListener implements View.OnClickListener{
	final Configuration configuration;
	
	ConfigTestListener(Configuration configuration) {
		this.configuration = configuration;
	}

	@Override
	public void onClick(View v) {
		this.configuration.testConnection();
	}
	
}
