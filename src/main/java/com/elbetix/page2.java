/*
 * Lists the children of one record: from the live table when the tbname extra is live, and through
 * getChildsOfParent otherwise. A tapped row that has children opens another page2 for that row, so
 * the same screen is reused at each level of depth. When online, a tapped leaf offers a dialog to
 * play its url in the player activity or to hand it to any app that handles ACTION_VIEW. The
 * cursor opened in onCreate is shared with the click listener and the dialog callbacks, which read
 * whatever row it is on at the moment they run.
 */
package com.elbetix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elbetix.utils_adapters.DatabaseHelper;
import com.elbetix.utils_adapters.adapters_dashboard;
import com.elbetix.utils_adapters.isconnect;

public class page2 extends Activity {
	DatabaseHelper databaseHelper;
	ListView listView;
	Cursor mCursor;
    adapters_dashboard adapter;
	/**
	 * mid is the parent id from the id extra, 0 when absent.
	 */
	Integer mid,chanell;
	String[] items_page2,quality_fa,quality_ar;
	/**
	 * Selects the table: live, trimmed, uses the live table; null or any other value uses
	 * getChildsOfParent.
	 */
	String tbname;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.page2);
		getIntent().getStringExtra("title");
		tbname = getIntent().getStringExtra("tbname");
		mid = getIntent().getIntExtra("id",0);

		listView = findViewById(R.id.menuu2);
		
		databaseHelper = new DatabaseHelper(this.getBaseContext());
	    if(tbname!=null && tbname.trim().equals("live")){
	    	mCursor = databaseHelper.getItems("live","parent="+mid);
		}
		else{
			mCursor = databaseHelper.getChildsOfParent(mid);
		}
		chanell=0;
		Typeface.createFromAsset(getAssets(),"font/blotus.ttf");	
	    adapter = new adapters_dashboard(getApplicationContext(),mCursor);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
		                              int position, long id) {
				// A new connectivity helper is built on each tap, bound to this activity for its
				// messages.
				final isconnect isconnect1=new isconnect(getApplicationContext(),page2.this);
				mCursor.moveToPosition(position);
				Integer recordID = mCursor.getInt(0);
				Cursor c;
				// The child lookup follows the same table choice as the list itself.
				if(tbname!=null && tbname.trim().equals("live")){
					c = databaseHelper.getChildsOfParent2("live",recordID);
				}
				else{
					c = databaseHelper.getChildsOfParent(recordID);
				}
				if(c.getCount()>0){
					// The next page is told live or main, so a missing tbname here becomes main
					// further down.
					startActivity(new Intent(getApplicationContext(),page2.class).putExtra("id",recordID).putExtra("title",mCursor.getString(2)).putExtra("tbname",(tbname!=null && tbname.trim().equals("live")?"live":"main")));
					overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
				}
				else{
					if(isconnect1.isConnected()){
						     // Both outcomes of the column 5 test build the same dialog.
						     if(mCursor.getString(5).trim().equals("no")){
										new AlertDialog.Builder(page2.this)							
								                  .setMessage("how do play?")
								                  .setPositiveButton("play with this app", new DialogInterface.OnClickListener() {
								                      public void onClick(DialogInterface dialog, int id) {
								                    		  // The player gets the url from column 3, position
								                    		  // from column 4, isfa from column 5 and parent from
								                    		  // column 1, each read when the button is pressed,
								                    		  // with ba set to false.
								                    		  startActivity(new Intent(getApplicationContext(),player.class).putExtra("url", mCursor.getString(3)).putExtra("position", mCursor.getString(4).trim()).putExtra("isfa", mCursor.getString(5).trim()).putExtra("parent", mCursor.getString(1).trim()).putExtra("ba", false));
								                    		  overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
								                      }
							                    	  
							                   })
								                  .setNegativeButton("play with custom app", new DialogInterface.OnClickListener() {
								                      public void onClick(DialogInterface dialog, int id) {
								                    		  Uri video = Uri.parse(mCursor.getString(3).replace("rtmp","rtsp"));
								                    		  Intent intents = new Intent(Intent.ACTION_VIEW,video);
								                    		  try {
								                    		  	startActivity(intents);
								                    		  } catch (ActivityNotFoundException e) {
								                    		  	// When no installed app can handle the url, a
								                    		  	// message is shown instead of letting the exception
								                    		  	// end the activity.
								                    		  	isconnect1.msg("no app can play this","Tabbatarwa");
								                    		  }
								                      }
								                	  
								                  })
								                  .create()
								                  .show();   				     				          	        
						     }
						     else{
									new AlertDialog.Builder(page2.this)										
	                                .setMessage("how do play?")
	                                .setPositiveButton("play with this app", new DialogInterface.OnClickListener() {
	                                    public void onClick(DialogInterface dialog, int id) {
	                                    	  startActivity(new Intent(getApplicationContext(),player.class).putExtra("url", mCursor.getString(3)).putExtra("position", mCursor.getString(4).trim()).putExtra("isfa", mCursor.getString(5).trim()).putExtra("parent", mCursor.getString(1).trim()).putExtra("ba", false));
					                    		  overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
	                                    }
	                              	  
	                                })
					                  .setNegativeButton("play with custom app", new DialogInterface.OnClickListener() {
					                      public void onClick(DialogInterface dialog, int id) {
					                    		  Uri video = Uri.parse(mCursor.getString(3).replace("rtmp","rtsp"));
					                    		  Intent intents = new Intent(Intent.ACTION_VIEW,video);
					                    		  try {
					                    		  	startActivity(intents);
					                    		  } catch (ActivityNotFoundException e) {
					                    		  	isconnect1.msg("no app can play this","Tabbatarwa");
					                    		  }
					                      }
					                	  
					                  })
	                                .create()
	                                .show();   				     
						     }
					}
					else
					{
						// A leaf tapped while offline only shows a message.
						isconnect1.msg("connect please","Tabbatarwa");
					}
				}
				// c is only used to count children, so it is closed here on every path; the
				// dialogs read mCursor instead.
				c.close();
			}
		});	
	}
}
