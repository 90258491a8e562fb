/*
 * Looks up the PeerStatus of a tapped row through the list view's adapter at that position and
 * passes it to PeersStatus3.showPeerDetails.
 */
package app.mbox;

import android.view.View;
import android.widget.AdapterView;

class PeerItemClickListener implements AdapterView.OnItemClickListener {
	final PeersStatus3 activity;
	
	PeerItemClickListener(PeersStatus3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		PeerStatus status = (PeerStatus) activity.peersView.getAdapter().getItem(position);
		this.activity.showPeerDetails(status);
	}
	
}
