/*
 * Loads eight integer settings from the raw resource setting, one per line, when constructed, and
 * exposes each slot as a boolean that is true only when its value is 1. It also offers a static
 * text normalizer used by searching and highlighting.
 */
package com.elbetix.utils_adapters;

import android.content.Context;

import com.elbetix.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utility {

	Context mContext;
	/**
	 * Slots that no line fills keep 0 and so read as false.
	 */
	int[] mFlags = new int[8];

	public Utility(Context context) {
		mContext = context;
		readOfFile();
	}

	/** Replaces Persian yeh and keheh with their Arabic forms. */
	public static String normalizeString(String query) {
		return query.replaceAll("\u06cc", "\u064a").replaceAll("\u06a9", "\u0643");
	}

	public boolean getSoundState() {

		if (mFlags[0] == 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean getTextState() {
		if (mFlags[6] == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public boolean getSmsState() {
		if (mFlags[7] == 1) {
			return true;
		} else {
			return false;
		}
	}
	public boolean getGalleryState() {
		if (mFlags[5] == 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean getSearchInContentsState() {
		if (mFlags[1] == 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean getDashboardState() {
		if (mFlags[4] == 1) {
			return true;
		} else {
			return false;
		}

	}

	public boolean getSearchInListState() {
		if (mFlags[2] == 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean getSearchInContentState() {
		if (mFlags[3] == 1) {
			return true;
		} else {
			return false;
		}
	}

	public void readOfFile() {
		try {
			InputStream inputStream = mContext.getResources()
					.openRawResource(R.raw.setting);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			String strLine = "";
			int index = 0;
			// A ninth line overflows mFlags and a non-integer line fails parseInt; both are caught
			// below, which keeps the flags already read.
			while ((strLine = reader.readLine()) != null) {
				mFlags[index++] = Integer.parseInt(strLine);
			}
			inputStream.close();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
