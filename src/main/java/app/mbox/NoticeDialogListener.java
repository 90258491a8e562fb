/*
 * Handler for the button of the notice dialog that Configuration shows when the splash screen
 * opens it.
 */
package app.mbox;

import android.content.DialogInterface;

class NoticeDialogListener implements DialogInterface.OnClickListener {
	final Configuration configuration;
	
	NoticeDialogListener(Configuration configuration) {
		this.configuration = configuration;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
