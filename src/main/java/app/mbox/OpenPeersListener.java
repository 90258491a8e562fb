/*
 * Click handler that opens the PeersStatus3 peer list, using the Principal activity as the
 * intent's context.
 */
package app.mbox;

import android.content.Intent;
import android.view.View;

class OpenPeersListener implements View.OnClickListener {
	final Principal principal;

	OpenPeersListener(Principal principal) {
		this.principal = principal;
	}

	@Override
	public void onClick(View v) {
		Intent intentPeerStatus = new Intent(principal, PeersStatus3.class);
		principal.startActivity(intentPeerStatus);
	}

}
