/*
 * Keeps a local SQLite store with two tables: one holds signed-in user rows and the other holds
 * recorded events with location, file path and need details. Android's SQLiteOpenHelper runs
 * onCreate to build both tables on first open. Whenever DATABASE_VERSION rises, onUpgrade drops
 * and rebuilds them, so stored rows are lost. Each insert, query and delete method opens the
 * database through getWritableDatabase or getReadableDatabase, and many close it again after their
 * work, while getType hands its open cursor to the caller. It also maps an environment mode string
 * to base URLs held in AppConfig.
 */
package acs.com.GearNeed.helper;

import acs.com.GearNeed.app.AppConfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class SQLiteHandler extends SQLiteOpenHelper {

	private static final String TAG = SQLiteHandler.class.getSimpleName();
	/**
	 * Set only through setMode; getBaseUrl and getBaseUrlWeb take their own envMode argument,
	 * which shadows this field, so they do not read it.
	 */
	public String envMode="";
	 public String lat;
	 public String lng;
	 public String country;
	 public String city;
	 public String state;
	 public String address;
	 public String zip;
	 public String filename;
	 public String event;
	 public String uid;
	 public String filepath;
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 3;

	// Database Name
	private static final String DATABASE_NAME = "gfn";
	
	// Login table name
	private static final String TABLE_USER = "user";
    private static final String Table_event = "events";


	
	// Login Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_EMAIL = "email";
	public static final String KEY_UID = "uid";
	private static final String KEY_PASS = "password";
    public static final String KEY_USER_TYPE = "usertype";
    /**
     * SQLite treats column names case-insensitively, and this is the events key; INTEGER PRIMARY
     * KEY makes it the row id, so SQLite fills it when addEvent leaves it out.
     */
    private static final String KEY_EID= "Id";
    private static final String KEY_lat= "latitude";
    private static final String KEY_long= "longitude";
    private static final String KEY_country= "country";
    private static final String KEY_city= "city";
    private static final String KEY_Address= "Address";
    private static final String KEY_state= "state";
    private static final String KEY_zip= "Zip";
    private static final String KEY_VideoUrl= "filename";
    /**
     * Same column name as KEY_UID, so user and event rows share the "uid" key in the maps returned
     * below.
     */
    private static final String KEY_uid="uid";
    private static final String KEY_path="filepath";
    private static final String KEY_description="description";
    private static final String KEY_need="need";



	/**
	 * Passes the fixed name and version; when DATABASE_VERSION is higher than the version stored
	 * on the device, the helper calls onUpgrade on the next open.
	 */
	public SQLiteHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_USER + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NAME + " TEXT,"
				+ KEY_EMAIL + " TEXT UNIQUE," + KEY_PASS + " TEXT," + KEY_UID + " TEXT,"
                + KEY_USER_TYPE + " TEXT" +")";
		db.execSQL(CREATE_LOGIN_TABLE);
        // Column order matters because getEventDetails reads by position: Id 0, latitude 1,
        // longitude 2, uid 3, country 4, city 5, filename 6, state 7, Address 8, filepath 9, Zip
        // 10, need 11, description 12, and usertype 13, which defaults to the local insert time.
        String CREATE_EVENT_TABLE = "CREATE TABLE " + Table_event + "("
				+ KEY_EID + " INTEGER PRIMARY KEY," + KEY_lat + " DOUBLE,"
				+ KEY_long + " DOUBLE," + KEY_uid + " TEXT," + KEY_country + " TEXT,"
				+ KEY_city + " TEXT," + KEY_VideoUrl + " TEXT," + KEY_state+ " TEXT," +KEY_Address+ " TEXT," +KEY_path+ " TEXT,"
                + KEY_zip + " TEXT,"+ KEY_need + " TEXT,"+ KEY_description + " TEXT,"+ KEY_USER_TYPE + " DATETIME DEFAULT " +
				"(datetime('now','localtime'))"+")";
		db.execSQL(CREATE_EVENT_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		// Both tables are dropped before onCreate rebuilds them, so every user and event row is
		// discarded on any version change.
		db.execSQL("DROP TABLE IF EXISTS " + Table_event);

		// Create tables again
		onCreate(db);
	}

    /**
     * Inserts one event row; filename is never put, so it stays null, and usertype takes its
     * local-time default.
     */
    public void addEvent(double lat, double lng, String userId, String country, String city, String state, String address,
						 String path, String zip, String description, String need) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_lat, lat);
		values.put(KEY_long, lng);
		values.put(KEY_uid, userId);
		values.put(KEY_country, country);
		values.put(KEY_city, city);
		values.put(KEY_Address, address);
		values.put(KEY_state, state);
		values.put(KEY_zip, zip);
		values.put(KEY_description, description);
		values.put(KEY_path, path);
		values.put(KEY_need, need);

		
		// Inserting Row
		long id = db.insert(Table_event, null, values);
		db.close(); // Closing database connection

		// SQLiteDatabase.insert returns -1 rather than throwing when the row cannot be written, so
		// a logged id of -1 means nothing was stored.
		Log.d(TAG, "New event inserted into sqlite: " + id);

	}

    /**
     * Counts events by loading every row and asking the cursor for its size; an empty table gives
     * 0.
     */
    public Integer cntEvent()
    {
        String countQuery = "SELECT * FROM " + Table_event;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

	/**
	 * Logs each event row as its column values joined by " || "; a null column appears as the text
	 * "null", and an empty table logs nothing.
	 */
	public void printTableData() 
	{        
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM "+ Table_event, null);

		if (cursor.getCount() != 0) {
			cursor.moveToFirst();

			do {
				String colValues = "";
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					String colValue = cursor.getString(i);
					colValues += " || " +colValue ;
				}
				Log.d("LOG_TAG_HERE", colValues);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

    /**
     * Reads only the first row the query returns, using fixed column positions from the CREATE
     * order, for example index 9 for filepath and index 12 for description; if there are no rows
     * the map is returned empty.
     */
    public HashMap<String, String> getEventDetails() {
		HashMap<String, String> event = new HashMap<String, String>();
		String selectQuery = "SELECT  * FROM " + Table_event;
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first row
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			event.put(KEY_EID, cursor.getString(0));
            event.put(KEY_lat, cursor.getString(1));
            event.put(KEY_long, cursor.getString(2));
            event.put(KEY_uid, cursor.getString(3));
            event.put(KEY_country, cursor.getString(4));
            event.put(KEY_city, cursor.getString(5));
            event.put(KEY_VideoUrl, cursor.getString(6));
            event.put(KEY_path, cursor.getString(9));
            event.put(KEY_Address, cursor.getString(8));
			event.put(KEY_zip, cursor.getString(10));
			event.put(KEY_state, cursor.getString(7));
            event.put(KEY_description, cursor.getString(12));
            event.put(KEY_path, cursor.getString(9));
            event.put(KEY_need, cursor.getString(11));

		}
		cursor.close();
		db.close();
		// return event
		Log.d(TAG, "Fetching Events from Sqlite: " + event.toString());
        return event;
	}

    /**
     * Looks up one event by its Id and returns an empty map when no row matches.
     */
    public HashMap<String, String> getEventDetailsById(int eid)
    {
        HashMap<String, String> event = new HashMap<String, String>();
        // The int is concatenated straight into the SQL, so it needs no quoting and cannot carry
        // text.
        String selectQuery = "SELECT  * FROM " + Table_event + "  WHERE " + KEY_EID + "=" + eid;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        // Unlike getEventDetails, columns here are found by name, so these reads do not depend on
        // the CREATE order.
        if (cursor.getCount() > 0) {
            event.put(KEY_lat, cursor.getString(cursor.getColumnIndex(KEY_lat)));
            event.put(KEY_long, cursor.getString(cursor.getColumnIndex(KEY_long)));
            event.put(KEY_uid, cursor.getString(cursor.getColumnIndex(KEY_uid)));
            event.put(KEY_country, cursor.getString(cursor.getColumnIndex(KEY_country)));
            event.put(KEY_city, cursor.getString(cursor.getColumnIndex(KEY_city)));
            event.put(KEY_need, cursor.getString(cursor.getColumnIndex(KEY_need)));
            event.put(KEY_state, cursor.getString(cursor.getColumnIndex(KEY_state)));
            event.put(KEY_Address, cursor.getString(cursor.getColumnIndex(KEY_Address)));
            event.put(KEY_path, cursor.getString(cursor.getColumnIndex(KEY_path)));
            event.put(KEY_zip, cursor.getString(cursor.getColumnIndex(KEY_zip)));
            event.put(KEY_description, cursor.getString(cursor.getColumnIndex(KEY_description)));

        }
        cursor.close();
        db.close();
        // return event
        Log.d(TAG, "Fetching Events By ID from Sqlite: " + event.toString());
        return event;
    }

	/**
	 * Storing user details in database
	 * */
    public void addUser(String name, String email, String password, String uid, String usertype) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name); // Name
		values.put(KEY_EMAIL, email); // Email
		values.put(KEY_PASS, password); // Password
		values.put(KEY_UID, uid); // User id
        values.put(KEY_USER_TYPE, usertype);
		
		// Inserting Row
		long id = db.insert(TABLE_USER, null, values);
		db.close(); // Closing database connection

		// email is declared UNIQUE, so adding a second user with the same email makes insert
		// return -1 and adds no row.
		Log.d(TAG, "New user inserted into sqlite: " + id);
	}
	
	/**
	 * Getting user data from database
	 * */
	public HashMap<String, String> getUserDetails()
	{
		// Reads only the first user row; an empty table gives an empty map.
		HashMap<String, String> user = new HashMap<String, String>();
		String selectQuery = "SELECT  * FROM " + TABLE_USER;
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first row
		cursor.moveToFirst();
		if (cursor.getCount() > 0)
		{
			user.put(KEY_NAME, cursor.getString(cursor.getColumnIndex(KEY_NAME)));
			user.put(KEY_EMAIL, cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
			user.put(KEY_PASS, cursor.getString(cursor.getColumnIndex(KEY_PASS)));
			user.put(KEY_UID, cursor.getString(cursor.getColumnIndex(KEY_UID)));
            user.put(KEY_USER_TYPE, cursor.getString(cursor.getColumnIndex(KEY_USER_TYPE)));
		}
		cursor.close();
		db.close();
		// return user
		Log.d(TAG, "Fetching user from Sqlite: " + user.keySet().toString());
		return user;
	}

    /**
     * Returns the live cursor over all user rows; the caller must move and close it, and gets null
     * if the query throws.
     */
    public Cursor getType()
    {
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_USER;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            return cursor;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

	/**
	 * Drop the user table
	 * */
	public void dropUserTable()
	{
		// execSQL throws SQLException if the table is already gone, and that is caught and logged.
		// onCreate runs only when the database file is created or through onUpgrade, so the table
		// stays absent until one of those happens.
		SQLiteDatabase db = this.getWritableDatabase();
		try
		{
			String query="drop table user";
			db.execSQL("drop table user");
			Log.d(TAG, "User table Deleted " + query);
		}
		catch (SQLException e)
		{
			Log.d(TAG, "Exception");
		}
	}

    public void dropEventTable() {

        // Same pattern as dropUserTable for the events table, so later event queries fail until
        // the table is rebuilt.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String query = "drop table events";
            db.execSQL("drop table " + Table_event);
            Log.d(TAG, "Event" + query);
        } catch (SQLException e) {
            Log.d(TAG, "Exception");
        }
    }
	/**
	 * Delete all user from Database
	 * */
	public void deleteUsers()
	{
		// Unlike dropUserTable this keeps the table and removes every row, so addUser works again
		// straight away.
		SQLiteDatabase db = this.getWritableDatabase();
		// Delete All Rows
		db.delete(TABLE_USER, null, null);
		db.close();

		Log.d(TAG, "Deleted all user info from sqlite");
	}


	public void deleteRow(String filePath)
	{
		// The path is passed as a bound argument; every event row whose filepath equals it is
		// removed, and no match deletes nothing.
		SQLiteDatabase db = this.getWritableDatabase();
		// Delete the rows with the given file path
		db.execSQL("DELETE FROM events WHERE filepath=?", new Object[]{filePath});
		db.close();
		Log.d(TAG, "Deleted one row  from sqlite");
	}

    public void deleteEvents()
    {
        // Removes every event row but keeps the table, so cntEvent returns 0 afterwards.
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.delete(Table_event, null, null);
        db.close();

        Log.d(TAG, "Deleted all Events info from sqlite");
    }

	/**
	 * Matches are exact and case-sensitive: "DEV" and "VAL" select their URLs, while "dev", null
	 * or any other value falls through to AppConfig.baseurl.
	 */
	public String getBaseUrl(String envMode)
	{
		if ("DEV".equals(envMode))
			return AppConfig.baseurl_dev;
		else if ("VAL".equals(envMode))
			return AppConfig.baseurl_val;
		else
			return AppConfig.baseurl;
	}
	/**
	 * Uses the same "DEV"/"VAL" matching as getBaseUrl, with AppConfig.URL_WEB as the fallback for
	 * any other value, null included.
	 */
	public String getBaseUrlWeb(String envMode)
	{
		if ("DEV".equals(envMode))
			return AppConfig.URL_WEB_DEV;
		else if ("VAL".equals(envMode))
			return AppConfig.URL_WEB_VAL;
		else
			return AppConfig.URL_WEB;
	}

	/**
	 * Stores the mode string for other code to read from envMode; the URL methods above are not
	 * affected unless it is passed to them.
	 */
	public void setMode(String s)
	{
		this.envMode = s;
	}

}
