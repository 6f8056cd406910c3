/*
 * A generic ContentProvider over one SQLite file, configured by a database name and CREATE TABLE
 * bodies. onCreate only builds the helper, and the database opens on first use. Each call reads
 * the table name from the first path segment of the uri. where and args add an _id filter when a
 * second segment is present. Every write notifies observers of the uri it was given.
 */
package com.selrelio.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * A content provider over one SQLite database: the first segment of a uri's path names the table,
 * a second one narrows the call to the row with that _id.
 */
abstract class DbProvider extends ContentProvider {
	private final String mName;
	private final String[] mTables;
	private SQLiteOpenHelper mHelper;

	/**
	 * @param tables "name (columns)" of each table
	 */
	DbProvider(String name, String... tables) {
		mName = name;
		mTables = tables;
	}

	@Override
	public boolean onCreate() {
		// The version is fixed at 1, so onCreate runs only when the file is new, and onUpgrade is
		// never reached by a version change.
		mHelper = new SQLiteOpenHelper(getContext(), mName, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String table : mTables) {
					// Each entry is "name (columns)", so prefixing CREATE TABLE gives a full
					// statement.
					db.execSQL("CREATE TABLE " + table);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String where(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		// For example, chats/5 with "read=0" gives "_id=? AND (read=0)". The parentheses keep an
		// OR in the caller's selection from escaping the _id filter.
		return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		if (uri.getPathSegments().size() < 2) {
			return selectionArgs;
		}
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		// The id goes first to match the leading _id=?. For example, chats/5 with {"a"} gives
		// {"5", "a"}.
		args[0] = uri.getLastPathSegment();
		if (n > 0) {
			System.arraycopy(selectionArgs, 0, args, 1, n);
		}
		return args;
	}

	private void changed(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The table name comes straight from the uri, so each uri must name an existing table.
		Cursor c = mHelper.getReadableDatabase().query(uri.getPathSegments().get(0), projection,
				where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
		// The cursor watches the queried uri, so a later notifyChange on it marks the cursor as
		// changed.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insert(uri.getPathSegments().get(0), null, values);
		// The notification goes to the uri as given, without the new id.
		changed(uri);
		// SQLiteDatabase.insert returns -1 when the row is not written, and that -1 is appended
		// here too.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int n = mHelper.getWritableDatabase().update(uri.getPathSegments().get(0), values,
				where(uri, selection), args(uri, selectionArgs));
		changed(uri);
		return n;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int n = mHelper.getWritableDatabase().delete(uri.getPathSegments().get(0),
				where(uri, selection), args(uri, selectionArgs));
		changed(uri);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME types are declared for these uris.
		return null;
	}
}
