package com.elbetix.utils_adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

/**
 * The writable side of the database that DatabaseHelper reads through mDataBase: the same file,
 * which DatabaseHelper copies from the assets before open() asks for it here.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	public DatabaseOpenHelper(Context context) {
		super(context, Environment.getDataDirectory() + "/data/"
				+ context.getPackageName() + "/databases/velayattv.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come with the copied file.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
