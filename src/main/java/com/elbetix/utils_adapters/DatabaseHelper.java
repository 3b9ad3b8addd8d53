/*
 * Gives the app access to a bundled SQLite file, velayattv.db, through two handles. The
 * constructor tries to open the file into the static mDataBase, and when that fails it copies the
 * file from the assets folder and opens it again. Every raw read query, and AddItem, then runs on
 * that shared handle. Insert, Update, the delete methods and the fixed-row updates use the
 * instance field database instead, which exists only after open() and is released by close().
 * Query methods return a Cursor, or null when SQLite throws, and leave closing it to the caller.
 */
package com.elbetix.utils_adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper {

	private static String dbName = "velayattv.db";
	private static String dbPath;
	public static SQLiteDatabase mDataBase;
	private final Context mContext;
	DatabaseOpenHelper dbHelper;
	/**
	 * Writable handle created by open(); it stays null until then, so write methods called earlier
	 * throw NullPointerException.
	 */
	SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		// dbPath is static and every constructor sets it again, e.g. <data
		// dir>/data/com.elbetix/databases/.
		dbPath = Environment.getDataDirectory() + "/data/"
				+ context.getPackageName() + "/databases/";
		this.mContext = context;
		// Exceptions are swallowed here, so a helper is built even when the file can't be opened;
		// an Error from openDataBase is not an Exception and still propagates.
		try {
			openDataBase();
		} catch (Exception e) {
		}

	}

	/** Open db */
	public void open() throws SQLException {
		dbHelper = new DatabaseOpenHelper(mContext, dbPath + dbName);
		database = dbHelper.getWritableDatabase();
	}

	/** Close db */
	public void close() throws SQLException {
		dbHelper.close();
	}

	/** Copy db from assets to Environment.getDataDirectory()+"/data/" */
	public void openDataBase() throws IOException {
		// checkDataBase returns true when the open failed, so the copy below runs only when no
		// usable handle exists.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			try {
				File CheckDirectory = new File(dbPath);
				if (!CheckDirectory.exists()) {
					CheckDirectory.mkdir();
				}
				copyDataBase();
				// Reopening after the copy is what fills mDataBase for the query methods.
				dbExist = checkDataBase();
			} catch (IOException e) {
				// An IOException from the copy becomes an Error, which the constructor's catch
				// (Exception) does not stop.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/** Tries to open the db; returns true when it could not be opened. */
	private boolean checkDataBase() {
		try {
			// Every DatabaseHelper shares the one open handle.
			if (mDataBase == null || !mDataBase.isOpen())
				mDataBase = SQLiteDatabase.openDatabase(dbPath + dbName, null,
						SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException SQLE) {
		}
		// A failed open leaves mDataBase null, because the SQLiteException above is swallowed, and
		// that is what makes this return true.
		return mDataBase == null;
	}

	private void copyDataBase() throws IOException {
		// Reads assets/data/velayattv.db; FileOutputStream truncates any file already at dbPath +
		// dbName.
		InputStream mInput = mContext.getAssets().open("data/" + dbName);
		String outFileName = dbPath + dbName;

		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		// read returns -1 at end of stream, which ends the loop; each pass writes only the mLength
		// bytes actually filled.
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	public void AddItem(int day, String fav) {
		// The row id is offset from day, e.g. day 3 updates the Data row with _id 2570; fav is
		// bound as a parameter, and a missing row changes nothing.
		day = day + 2567;
		try {
			String mQuery = "UPDATE Data SET Content=? WHERE _id="
					+ day;
			mDataBase.execSQL(mQuery, new Object[] { fav });
		} catch (SQLiteException SQLE) {
		}

	}

	public void Insert(ContentValues values, String tb) {
		// Needs open() first; SQLiteDatabase.insert reports failure by returning -1 rather than
		// throwing, and the result is discarded here.
		database.insert(tb, null, values);
	}

	public void Update(ContentValues values, String tb, String where) {
		// where is used as given with no bind arguments; a null where updates every row of tb.
		database.update(tb, values, where, null);
	}

	public Cursor getDashboardItems() {
		Cursor mCursor = null;
		try {
			// Same rows as getChildsOfParent(0).
			String mQuery = "SELECT * FROM main WHERE PARENT='0'";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getItems(String table, String where) {
		Cursor mCursor = null;
		try {
			// table and where are pasted into the SQL unchanged, so where must be a complete
			// clause such as PARENT='5'; malformed SQL yields null rather than an exception.
			String mQuery = "SELECT * FROM " + table + " WHERE " + where;
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getMaxDate(String table, String field) {
		Cursor mCursor = null;
		try {
			// Returns one row with one column, whose value is NULL when the table is empty.
			String mQuery = "SELECT MAX(" + field + ") FROM " + table;
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getItems2(String select, String table, String where) {
		Cursor mCursor = null;
		try {
			// select is a column list, e.g. "id,text", used verbatim like table and where.
			String mQuery = "SELECT " + select + " FROM " + table + " WHERE "
					+ where;
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public void upsmsstate() {
		ContentValues updatevalues = new ContentValues();
		updatevalues.put("text", "false");
		// Writes the string "false" into text of the row whose key is 99999999; needs open()
		// first.
		database.update("main", updatevalues, "key=99999999", null);
	}

	public void updateitems(ContentValues values, String key) {
		// parseInt throws NumberFormatException for a key such as "12a", and "007" becomes key=7.
		Integer keyy = Integer.parseInt(key);
		database.update("main", values, "key=" + keyy, null);
	}

	public Cursor getrecuntplace() {
		Cursor mCursor = null;
		try {
			// This fixed row is read here and written by the three uprecuntplace methods below,
			// each setting different columns: dsc and showtype, link, or isdownload.
			String mQuery = "SELECT * FROM main WHERE KEY=888888888";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}
	
	public void uprecuntplace(String idd,String showtype) {
		ContentValues updatevalues = new ContentValues();
		updatevalues.put("dsc", idd);
		updatevalues.put("showtype", showtype);
		database.update("main", updatevalues, "key=888888888", null);
	}
	
	public void uprecuntplaceis(String idd) {
		ContentValues updatevalues = new ContentValues();
		updatevalues.put("link", idd);
		database.update("main", updatevalues, "key=888888888", null);
	}

	public void uprecuntplaceposition(String pos) {
		ContentValues updatevalues = new ContentValues();
		updatevalues.put("isdownload", pos);
		database.update("main", updatevalues, "key=888888888", null);
	}
	
	public Cursor getGallery() {
		Cursor mCursor = null;
		try {
			// LIKE without wildcards matches dsc equal to gallery, ignoring case for ASCII
			// letters.
			String mQuery = "SELECT * FROM main WHERE dsc LIKE 'gallery'";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getChildsOfParent(int parentId) {
		Cursor mCursor = null;
		try {
			String mQuery = "SELECT * FROM main WHERE PARENT='" + parentId
					+ "'";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getChildsOfParent2(String table, int parentId) {
		Cursor mCursor = null;
		try {
			String mQuery = "SELECT * FROM " + table + " WHERE PARENT='"
					+ parentId + "'";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getChildsOfParentlibrary(int parentId) {
		Cursor mCursor = null;
		try {
			// Narrows getChildsOfParent to rows whose isdownload is '1'.
			String mQuery = "SELECT * FROM main WHERE PARENT='" + parentId
					+ "' and isdownload='1'";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Integer DeleteChildsOfParent(int parentId) {
		Integer mCursor = null;
		try {
			// Returns the count of deleted rows; unlike the reads, this uses database, so open()
			// must have been called.
			mCursor = database.delete("main", "PARENT=" + parentId, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Integer DeleteTb(String table, String where) {
		Integer mCursor = null;
		try {
			// A null where deletes every row of table.
			mCursor = database.delete(table, where, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getRecord(int parentId) {
		Cursor mCursor = null;
		try {
			String mQuery = "SELECT * FROM main WHERE KEY=" + parentId;
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor getRecordme(String name) {
		Cursor mCursor = null;
		try {
			String mQuery = "SELECT * FROM main WHERE text LIKE ?";
			// name is trimmed and bound with no % added, so it must match the whole text unless
			// the caller includes wildcards.
			mCursor = mDataBase.rawQuery(mQuery, new String[] { name.trim() });
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor search(String query, Integer id) {
		Cursor mCursor = null;
		try {
			String mQuery = "SELECT * FROM archive WHERE matn LIKE ?";
			mCursor = mDataBase.rawQuery(mQuery,
					new String[] { "%" + Utility.normalizeString(query) + "%" });
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor search2(String query, Integer id) {
		Cursor mCursor = null;
		try {
			// SQLite column names are case-insensitive, so MATN and matn are one column; the two
			// patterns cover the normalized and the raw spelling of query.
			String mQuery = "SELECT id,tetr FROM archive WHERE (MATN LIKE ? OR matn LIKE ?)";
			mCursor = mDataBase.rawQuery(mQuery, new String[] {
					"%" + Utility.normalizeString(query) + "%",
					"%" + query + "%" });
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor find(String text, String field, int groupId) {
		Cursor mCursor = null;
		try {
			// field is pasted in verbatim; both alternatives require the same group_id, one
			// matching text as given and one after normalizeString.
			String mQuery = "SELECT * FROM archive WHERE (" + field
					+ " LIKE ? AND group_id='" + groupId
					+ "') OR (" + field + " LIKE ? AND group_id='"
					+ groupId + "')";
			mCursor = mDataBase.rawQuery(mQuery, new String[] {
					"%" + text + "%",
					"%" + Utility.normalizeString(text) + "%" });
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor find2(String text, String field, String table) {
		Cursor mCursor = null;
		try {
			String mQuery = "SELECT * FROM " + table + " WHERE " + field
					+ " LIKE ? OR " + field + " LIKE ?";
			mCursor = mDataBase.rawQuery(mQuery, new String[] {
					"%" + text + "%",
					"%" + Utility.normalizeString(text) + "%" });
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor GetDays() {
		Cursor mCursor = null;
		try {
			// Keeps rows where _id modulo widget_title is 1, e.g. with widget_title 7 the ids 1, 8
			// and 15.
			String mQuery = "SELECT * FROM Data " + "WHERE _id%widget_title = "
					+ "1";
			mCursor = mDataBase.rawQuery(mQuery, null);
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

	public Cursor GetItems(String Table) {
		Cursor mCursor = null;
		try {
			// Table is a Title value bound as a parameter, not a table name; the rows always come
			// from Data.
			String mQuery = "SELECT * FROM Data " + "WHERE Title=?";
			mCursor = mDataBase.rawQuery(mQuery, new String[] { Table });
		} catch (SQLiteException SQLE) {
		}
		return mCursor;
	}

}
