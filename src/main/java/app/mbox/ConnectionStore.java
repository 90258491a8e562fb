/*
 * Thin wrapper over one SQLite database opened through DbHelper, used to read and rewrite the
 * single connection row. openReadable or openWritable must be called before query, insert,
 * clearTable or close, because those use the helper and database that the open methods set. The
 * open methods return this so calls can be chained.
 */
package app.mbox;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ConnectionStore {
	
	private Context context;
	private DbHelper helper;
	private SQLiteDatabase db;
	
	public ConnectionStore(Context context) {
		this.context = context;
	}
	
	/**
	 * The name becomes DbHelper's database file name; callers pass "connection".
	 */
	public ConnectionStore openReadable(String name){
		helper = new DbHelper(this.context, name, null);
        db = helper.getReadableDatabase();
        return this;
	}
	
	public void close(){
		helper.close();
	}
	
	/**
	 * Builds a parameterised INSERT. For columns {a,b} with two values, q becomes INSERT INTO name
	 * (a,b) VALUES (?,?); and execSQL binds the values. Both arrays must be non-empty, because
	 * substring on an empty string with end -1 throws.
	 */
	public void insert(String name, String columns[], String values[]){
		
		String column="";
		String value="";
		
		for (int i = 0; i < columns.length; i++) {
			column+=columns[i]+",";
		}
		// values are bound as parameters, not written into the statement
		for (int i = 0; i < values.length; i++) {
			value+="?,";
		}
		
		// Removes the trailing comma left by each loop.
		column = column.substring(0,column.length()-1);
		value = value.substring(0,value.length()-1);
		String q="INSERT INTO "+name+" ("+column+") VALUES ("+value+");";
		db.execSQL(q, values);
	}
	
	public ConnectionStore openWritable(String name){
		helper = new DbHelper(this.context, name, null);
        db = helper.getWritableDatabase();
        return this;
	}
	/**
	 * Returns only the row whose id_connection is 1; the caller must close the cursor.
	 */
	public Cursor queryConnection (){
		String query = "SELECT * FROM connection WHERE id_connection=1;";
		return db.rawQuery(query, null);
	}
	
	public void clearTable(String name){
		String query = "DELETE FROM "+name+";";
		db.execSQL(query);
	}

}
