/*
 * Click handler that starts the About screen, using the Principal activity as the intent's
 * context.
 */
package app.mbox;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {
	final Principal principal;

	OpenAboutListener(Principal principal) {
		this.principal = principal;
	}

	@Override
	public void onClick(View v) {
		Intent intentPAbout = new Intent(principal, About.class);
		principal.startActivity(intentPAbout);
	}

}
