/*
 * SQLiteOpenHelper at schema version 1 for the connection table, which has an integer key and five
 * text columns.
 */
package app.mbox;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

   	/**
   	 * Column order matters, because readers fetch by index: 1 is method and 5 is password.
   	 */
   	String createSql="CREATE TABLE connection (" +
				"id_connection INTEGER PRIMARY KEY," +
				" method TEXT," +
				" hostname TEXT," +
				" port TEXT," +
				" user TEXT," +
				" password TEXT)";

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    /**
     * An upgrade discards the stored connection and recreates the table empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int vieja, int nueva) {
        db.execSQL("DROP TABLE IF EXISTS connection");
        db.execSQL(createSql);
    }
    
}
