/*
 * Value object for one peer line. One integer status drives two derived fields: 1 gives the green
 * light drawable and "Online", and any other value gives the red light and "Offline".
 */
package app.mbox;

public class PeerStatus {
	private Integer statusIcon;
	private String ip;
	private String peer;
	private String status;
	private String code;
	private String version;

	public PeerStatus() {
		super();
	}

	/**
	 * The status number itself is not kept, only its icon and text. A null status throws a
	 * NullPointerException when it is unboxed for the comparison.
	 */
	public PeerStatus(Integer status, String ip, String peer, String code,
			String version) {
		super();
		this.setStatusIcon(status);
		this.ip = ip;
		this.peer = peer;
		this.setStatus(status);
		this.code = code;
		this.version = version;
	}

	public Integer getStatusIcon() {
		return statusIcon;
	}

	public void setStatusIcon(Integer status) {
		if (status == 1) {
			this.statusIcon = R.drawable.luz_verde;
		} else {
			this.statusIcon = R.drawable.luz_roja;
		}
	}

	public String getIp() {
		return ip;
	}

	public void setStatus(Integer status) {
		if (status == 1) {
			this.status = "Online";
		} else {
			this.status = "Offline";
		}
	}
	

	public String getPeer() {
		return peer;
	}

	public String getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getVersion() {
		return version;
	}
}
