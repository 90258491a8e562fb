/*
 * List adapter that shows each PeerStatus as a row with a status light, the host IP and the peer
 * name. Positions double as item ids. The list reference is stored as given, so the adapter reads
 * whatever the list holds when asked.
 */
package app.mbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PeerAdapter extends BaseAdapter {
	
	private Context context;
	private List peers;

	public PeerAdapter(Context context, List peers) {
		this.context = context;
		this.peers = peers;
	}

	@Override
	public int getCount() {
		return peers.size();
	}

	@Override
	public Object getItem(int position) {
		return peers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every element must be a PeerStatus, because each one is cast before its icon, IP and peer
	 * name are bound to the freshly inflated row's views.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.peers3_items, parent, false);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.ivImgStatus);
		TextView host = (TextView) rowView.findViewById(R.id.tvHost);
		TextView peer = (TextView) rowView.findViewById(R.id.tvPeer);
		imageView.setImageResource(((PeerStatus)peers.get(position)).getStatusIcon());
		host.setText(((PeerStatus)peers.get(position)).getIp());
		peer.setText(((PeerStatus)peers.get(position)).getPeer());
		return rowView;
	}
	
}
