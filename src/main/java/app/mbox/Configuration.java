/*
 * Screen for editing the single stored connection, made of method, hostname, port, user and
 * password. On creation it fills the method spinner from a resource array, loads row id 1 of the
 * connection table into the form, and wires the test and save buttons. testConnection and
 * saveConnection both copy the form into the string fields through readFields first, so those
 * fields hold current values only right after one of them runs. When the splash screen opens it, a
 * notice dialog is also shown.
 */
package app.mbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.HashMap;

public class Configuration extends Activity {

	/**
	 * Snapshot of the form written by readFields; msg keeps the text of the last connection
	 * result.
	 */
	private String hostname, port, user, password, method, msg;

	/**
	 * Reads the form and then runs a connection attempt through SocketConnection, which blocks
	 * until it finishes. The outcome is shown as a short toast. The port is passed as text and
	 * parsed inside connect.
	 */
	void testConnection() {
		SocketConnection conn;
		readFields();

		conn = new SocketConnection();
		if (conn.connect(method, hostname, port,getApplicationContext())) {
			msg = getResources().getString(
					R.string.conf_alert_connection_connected);
		} else {
			msg = getResources().getString(
					R.string.conf_alert_connection_error);
		}
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Copies a map keyed by column name into the form. The map must hold a non-null "method"
	 * entry, because toString is called on it.
	 */
	private void fillFields(HashMap map) {
		((EditText) findViewById(R.id.TxtHostname))
				.setText((String) map.get("hostname"));
		((EditText) findViewById(R.id.TxtPort)).setText((String) map
				.get("port"));
		((EditText) findViewById(R.id.TxtUser)).setText((String) map
				.get("user"));
		((EditText) findViewById(R.id.TxtPassword)).setText((String) map
				.get("password"));

		Spinner cmbMethod = (Spinner) findViewById(R.id.CmbConnection);

		// "SSH" selects spinner position 1 and any other method selects position 0. This relies on
		// the item order in the cmb_connection array.
		if ("SSH".equals(map.get("method").toString())) {
			cmbMethod.setSelection(1);
		} else {
			cmbMethod.setSelection(0);
		}

	}

	/**
	 * Replaces the connection table with one row built from the form by clearing it and then
	 * inserting. It shows a saved toast, or an error toast when openWritable returns null.
	 */
	void saveConnection(){
		ConnectionStore conStore;
		ConnectionStore db;
		this.readFields();

		conStore = new ConnectionStore(getApplicationContext());
		db = conStore.openWritable("connection");

		if( db != null){
			// Names and values are paired by index, so insert needs both arrays to have the same
			// length.
			String dataFields[]={"method","hostname","port","user","password"};
			String dataValues[]={this.method,this.hostname,this.port,this.user,this.password};
			// After the delete the table is empty, so SQLite gives the new row rowid 1. That is
			// the id_connection that queryConnection reads back.
			db.clearTable("connection");
			db.insert("connection", dataFields,dataValues);
			conStore.close();
			Toast toast = Toast.makeText( getApplicationContext(), getResources().getString(R.string.conf_toast_db_saved), Toast.LENGTH_SHORT );
			toast.show();
		}else{
			Toast toast = Toast.makeText( getApplicationContext(), getResources().getString(R.string.conf_toast_db_error), Toast.LENGTH_SHORT );
			toast.show();
		}
		
	}

	/**
	 * Shows a one-button notice only when the intent's "from" extra equals
	 * "configFromScreenSplash". The extra is compared without a null check, so every launcher must
	 * set it; both Principal and the splash screen do.
	 */
	private void showNoticeIfFromSplash() {
		if (getIntent().getStringExtra("from")
				.equals("configFromScreenSplash")) {
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.conf_notice_tittle))
					.setMessage(
							getResources().getString(R.string.conf_notice_text))
					.setPositiveButton(
							getResources().getString(R.string.conf_notice_button),
							new NoticeDialogListener(this)).show();
		}
	}

	/**
	 * Copies the text of the four inputs and the spinner's selected label into the fields.
	 * SocketConnection later compares the method label against "FTP" and "SSH".
	 */
	private void readFields() {
		this.hostname = ((EditText) findViewById(R.id.TxtHostname)).getText()
				.toString();
		this.port = ((EditText) findViewById(R.id.TxtPort)).getText().toString();
		this.user = ((EditText) findViewById(R.id.TxtUser)).getText().toString();
		this.password = ((EditText) findViewById(R.id.TxtPassword)).getText()
				.toString();
		this.method = ((Spinner) findViewById(R.id.CmbConnection))
				.getSelectedItem().toString();
	}

	/**
	 * Sets up the form, fills the spinner, prefills the form from the stored row if there is one,
	 * registers the button handlers, and finally shows the splash notice if needed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ArrayAdapter<CharSequence> adapter;
		Spinner cmbMethod;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuration);
		
		// Home-as-up is enabled only when Compat.hasActionBar() returns true;
		// onOptionsItemSelected handles the resulting home item.
		if (Compat.hasActionBar()) {
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// If the spinner view is missing, the NullPointerException is printed and the screen
		// carries on without an adapter.
		try {
			cmbMethod = (Spinner) findViewById(R.id.CmbConnection);
			adapter = ArrayAdapter.createFromResource(this,
					R.array.cmb_connection,
					android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cmbMethod.setAdapter(adapter);

		} catch (NullPointerException ex) {
			System.out.println(ex);
		}

		
		// Column indexes 1 to 5 follow the DbHelper table order after id_connection at index 0:
		// method, hostname, port, user, password.
		ConnectionStore conStore = new ConnectionStore(getApplicationContext());
		conStore.openReadable("connection");
		Cursor cursorCon = conStore.queryConnection();
		HashMap map = new HashMap();

		// With no stored row, fillFields is skipped and the form stays empty.
		if(cursorCon.moveToFirst()){
			map.put("method", cursorCon.getString(1));
			map.put("hostname", cursorCon.getString(2));
			map.put("port", cursorCon.getString(3));
			map.put("user", cursorCon.getString(4));
			map.put("password", cursorCon.getString(5));
			this.fillFields(map);
		}
		cursorCon.close();
		conStore.close();

		((Button) findViewById(R.id.BtnConfTest))
				.setOnClickListener(new ConfigTestListener(this));
		((Button) findViewById(R.id.BtnConfSave))
				.setOnClickListener(new ConfigSaveListener(this));

		this.showNoticeIfFromSplash();
	}

	/**
	 * The home item starts Principal as a new activity; any other item gets the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, Principal.class);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
