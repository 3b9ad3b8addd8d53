/*
 * Lists the rows of a cursor, showing the trimmed text of column 2 in the blotus font and painting
 * the first match of a search term blue. reload swaps in the data and the term and asks the list
 * to redraw. Rows are looked up by position only, since getItem and getItemId return null and 0.
 */
package com.elbetix.utils_adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbetix.R;

public class adapters_dashboard extends BaseAdapter {
	Context mContext;
	Cursor items;
	String mFindedText = "";

	public adapters_dashboard(Context context, Cursor cursor) {
		mContext = context;
		items = cursor;
	}

	
	
	@Override
	public long getItemId(int position) {
		return 0;
	}



	@Override
	public Object getItem(int position) {
		return null;
	}



	@Override
	public int getCount() {
		return items.getCount();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View row = v;
		if(v==null)
		{
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_dashboard, null);
		}
		// Row views are reused, so the cursor must be repositioned on every call before it is
		// read.
		items.moveToPosition(position);
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
		"font/blotus.ttf");
		ViewHolder mViewHolder = new ViewHolder(row);
		mViewHolder.mItemDashboard.setTypeface(font);
		
		Spannable WordtoSpan = new SpannableString(items.getString(2).trim());   
		if(!mFindedText.equals("")){
			int startIndex, stopIndex;
			// The normalized term is tried first, then the raw one; normalizeString swaps one
			// character for one, so mFindedText.length() fits both, e.g. "def" in "abc def"
			// colours indices 4 to 6.
			if (items.getString(2).trim().indexOf(Utility.normalizeString(mFindedText)) > -1) {
				startIndex = items.getString(2).trim().indexOf(Utility.normalizeString(mFindedText));
				stopIndex = startIndex + mFindedText.length();
			} else {
				startIndex = items.getString(2).trim().indexOf(mFindedText);
				stopIndex = startIndex + mFindedText.length();

			}
			if(startIndex>-1){
				WordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);        
			}
		}
		mViewHolder.mItemDashboard.setText(WordtoSpan);
		
		return row;

	}

	public void reload(Cursor c){
		reload(c, "");
	}

	public void reload(Cursor c, String findedText) {
		// Takes c only when a cursor is already held; the previous cursor is not closed here.
		if (items != null){ 
			items = c;
		}
		mFindedText = findedText;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView mItemDashboard;
		Context context;

		public ViewHolder(View v) {
			mItemDashboard = v.findViewById(R.id.item_dashboard_img);
		}
	}
}
