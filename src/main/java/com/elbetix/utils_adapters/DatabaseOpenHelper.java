package com.elbetix.utils_adapters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The writable side of the database that DatabaseHelper reads through mDataBase: the same file,
 * whose path DatabaseHelper hands in after copying it from the assets.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

	public DatabaseOpenHelper(Context context, String path) {
		super(context, path, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come with the copied file.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
