package org.belnevio.ordermeal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DBAdapter {
	
	 //主键id   
	public static final String KEY_ROWID = "_id";  
	//通知id           
	public static final String NOTIFICATION = "notification";
	//标题
	public static final String TITLE = "title";
	
	public static final String PUSHCONTENT = "pushcontent";		
	
    public static final String DATABASE_NAME = "push_database";  //数据库名称  
    public static final int DATABASE_VERSION = 1; 
    public static final String TABLE_NAME = "push_table";   		           
              
    /**
     * All three data columns are NOT NULL, so inserting a null title or content violates the
     * constraint and SQLiteDatabase.insert reports it by returning -1.
     */
    public static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
    		+ TABLE_NAME 
    		+ " ("
    		+ KEY_ROWID
    		+ " INTEGER PRIMARY KEY AUTOINCREMENT ,"
    		+ NOTIFICATION 
    		+ " integer not null,"
    		+ TITLE + " text not null,"
    		+ PUSHCONTENT +" text not null);"; 

    private SQLiteDatabase db;  
    private final Context context;         
    private MyOpenHelper DBHelper;  
    
    public DBAdapter(Context ctx)   
    {  
        this.context = ctx;  
        DBHelper = new MyOpenHelper(context);  
    }  
           
    /**
     * Prefers a writable database and falls back to a readable one if that throws; returning this
     * lets a caller chain, as in new DBAdapter(ctx).open().
     */
    public DBAdapter open() throws SQLException   
    {  
        try
		{
        	db = DBHelper.getWritableDatabase();  
		} 
        catch (Exception e) 
		{
			db = DBHelper.getReadableDatabase();  
		}
        return this;  
    }  
    /**
     * Calls db.isOpen() directly, so open must have run first or db is still null.
     */
    public void close()   
    {  
    	if(db.isOpen())
    	{
    		db.close();
    	}
    	if(DBHelper != null)
    	{
    		DBHelper.close();
    	}
        
    }
    /**
     * Returns the new row's _id, or -1 if the insert fails.
     */
    public long insert(int notification,String title,String pushcontent)
    { 
        ContentValues initialValues = new ContentValues();  
        initialValues.put(NOTIFICATION, notification);
        initialValues.put(TITLE, title);
        initialValues.put(PUSHCONTENT, pushcontent);
        Log.i("db", "insert");
        return db.insert(TABLE_NAME, null, initialValues);
    }
    /**
     * The id is bound to the ? placeholder as text; the result is true only when at least one row
     * was removed.
     */
    public boolean delete(String _id) {  
        return db.delete(TABLE_NAME, KEY_ROWID +"=?", new String[] {_id}) > 0;  
    }
	
    /**
     * Replaced by a fresh list on every getAll call, so an earlier returned list is not changed by
     * a later call.
     */
    private ArrayList<HashMap<String,Object>> list = null;
    
    /**
     * No selection or ordering is given, so every row is returned in whatever order SQLite yields;
     * an empty table gives an empty list, and _id and notification are stored as Integer while
     * title and pushcontent are String.
     */
    public ArrayList<HashMap<String, Object>>  getAll()
    {
    	  Cursor cr = db.query(TABLE_NAME, new String[] {KEY_ROWID,NOTIFICATION,TITLE,PUSHCONTENT}, null, null, null, null, null);
    	  
    	  list = new ArrayList<HashMap<String,Object>>();
    	  
    	  while(cr.moveToNext())
    	  {
    		  HashMap<String, Object> map = new HashMap<String, Object>();
    		  map.put(KEY_ROWID, cr.getInt(cr.getColumnIndex(KEY_ROWID)));
    		  map.put(NOTIFICATION, cr.getInt(cr.getColumnIndex(NOTIFICATION)));
    		  map.put(TITLE, cr.getString(cr.getColumnIndex(TITLE)));
    		  map.put(PUSHCONTENT, cr.getString(cr.getColumnIndex(PUSHCONTENT)));
    		  
    		  list.add(map);
    	  }
    	  cr.close();
		return list;
    	  
    }  
    
    private static class MyOpenHelper extends SQLiteOpenHelper   
  {         
    public MyOpenHelper(Context context, String name,  
    SQLiteDatabase.CursorFactory factory, int version) {   
      
      super(context, name, factory, version);   
    }   
    public MyOpenHelper(Context context){   
      super(context, DATABASE_NAME, null, DATABASE_VERSION);   
    }   
    @Override  
    public void onCreate(SQLiteDatabase db) {   
        db.execSQL(DATABASE_CREATE);   
      }   
    @Override  
    public void onUpgrade(SQLiteDatabase db, int oldVersion,   
        int newVersion) {   
      // Dropping the table before recreating it discards every stored row on a version change.
      db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);   
      onCreate(db);   
      }   
  }  
}
