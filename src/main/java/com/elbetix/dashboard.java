/*
 * Shows the top-level menu from the local database and routes each tap by the record id in the
 * cursor's first column. Record 1 can refresh the live channel table from a downloaded text list
 * before opening page2. Records 3 to 5 open showabout, 16 opens update, 17 shares the app's own
 * package file, and other ids open page2 or showabout depending on whether the record has
 * children. The activity's helper and cursor stay open for its lifetime and are closed in
 * onDestroy, while insertdblinks opens a helper of its own so it can be called from the background
 * download.
 */
package com.elbetix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elbetix.utils_adapters.DatabaseHelper;
import com.elbetix.utils_adapters.adapters_dashboard;
import com.elbetix.utils_adapters.isconnect;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class dashboard extends Activity {
	/**
	 * Opened in onCreate and closed in onDestroy; the click listener also uses it for child
	 * lookups.
	 */
	DatabaseHelper databaseHelper;
	ListView listView;
	/**
	 * Dashboard rows; handlers move it to the tapped position before reading column 0 (id), column
	 * 2 (title) and column 3 (url).
	 */
	Cursor mCursor;
	Context context;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the link list downloads in the background (see onItemClick)
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// With permitAll, StrictMode does not flag disk or network work done on the main thread.
		StrictMode.setThreadPolicy(policy);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dashboard);
		listView = findViewById(R.id.menuu);
		
		databaseHelper = new DatabaseHelper(this.getBaseContext());
		databaseHelper.open();
		
		mCursor = databaseHelper.getDashboardItems();
		adapters_dashboard list_adapter = new adapters_dashboard(getApplicationContext(),mCursor);

		// Declared final so the anonymous listener and the AsyncTask inside it can use it for
		// connectivity checks and messages.
		final isconnect isconnect1=new isconnect(getApplicationContext(),this);
		
		listView.setAdapter(list_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
		                              int position, long id) {
				// The shared cursor is moved onto the tapped row, and that record's children are
				// fetched into c; c is closed on every path: in onPostExecute, in the offline
				// branch, or after the switch.
				mCursor.moveToPosition(position);
				Integer recordID = mCursor.getInt(0);
				Cursor c=databaseHelper.getChildsOfParent(recordID);
				if(recordID==1){
					if(isconnect1.isConnected()){
						// the tap returns at once; the list opens when the download is over
						new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
						// Each line is appended after a newline, so the text always starts with
						// "\n"; the first id field loses that newline later through trim.
						String content="";
						try{
							String linksDnUrl = "http://www.tv-feed.example/_mobile/husa.txt";
							URL url = new URL(linksDnUrl);
						    
							URLConnection urlConnection = url.openConnection();
						    urlConnection.connect();
							InputStream is = urlConnection.getInputStream();
							if (is != null)	{
								String strLine;
								BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
								while ((strLine = reader.readLine()) != null) {
									content=content+"\n" +strLine;
								}
								reader.close();
								// Parsing also runs on the worker thread; any exception is printed
								// and swallowed, so onPostExecute still runs and opens the list
								// with whatever the live table holds.
								insertdblinks(content);
							}
						}
						catch (Exception e)
				        {
				            e.printStackTrace();
				        }
						return null;
						}
						@Override
						protected void onPostExecute(Void result) {
						// If the activity is closing, c is released and no page is started.
						if (isFinishing()) { c.close(); return; }
						// The cursor is moved again because other taps may have moved the shared
						// cursor while the download ran.
						mCursor.moveToPosition(position);
						// When record 1 has children, page2 lists live rows whose parent is
						// recordID; otherwise it is given id 0.
						if(c.getCount()>0){
							startActivity(new Intent(getApplicationContext(),page2.class).putExtra("id",recordID).putExtra("title",mCursor.getString(2)).putExtra("tbname","live"));
							overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
						}
						else{
							startActivity(new Intent(getApplicationContext(),page2.class).putExtra("id",0).putExtra("title",mCursor.getString(2)).putExtra("tbname","live"));
							overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
						}
						c.close();
						}
						}.execute();
					}
					else
					{
						// Offline path: the same navigation, with no refresh of the live table.
						if(c.getCount()>0){
							startActivity(new Intent(getApplicationContext(),page2.class).putExtra("id",recordID).putExtra("title",mCursor.getString(2)).putExtra("tbname","live"));
							overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
						}
						else{
							startActivity(new Intent(getApplicationContext(),page2.class).putExtra("id",0).putExtra("title",mCursor.getString(2)).putExtra("tbname","live"));
							overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
						}				
						c.close();
					}
				}
				else{
				switch (recordID) {
					// Cases 3, 4 and 5 behave alike: showabout gets the row's title and the url
					// from column 3.
					case 3 : startActivity(new Intent(getApplicationContext(),showabout.class).putExtra("title",mCursor.getString(2)).putExtra("url",mCursor.getString(3)));
									overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
									break;
					case 4 : startActivity(new Intent(getApplicationContext(),showabout.class).putExtra("title",mCursor.getString(2)).putExtra("url",mCursor.getString(3)));
									overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
									break;
					case 5 : startActivity(new Intent(getApplicationContext(),showabout.class).putExtra("title",mCursor.getString(2)).putExtra("url",mCursor.getString(3)));
									overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);   
									break;
					// The update screen opens only when a connection exists, and the dashboard
					// finishes so it leaves the back stack.
					case 16 : if(isconnect1.isConnected()){
									startActivity(new Intent(getApplicationContext(),update.class));
									overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);  
									finish(); 
					}
									else{
										isconnect1.msg("connect please","Tabbatarwa");
									}
									break;
					case 17 : 
		                  	try{
			                  		// The installed package file at publicSourceDir is sent as a
			                  		// one-item EXTRA_STREAM list; above ICE_CREAM_SANDWICH the
			                  		// intent is aimed directly at the system Bluetooth share
			                  		// activity.
			                  		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		                  				ArrayList<Uri> uris = new ArrayList<Uri>();
		                  				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					                    sendIntent.setType("application/vnd.android.package-archive");
				                        sendIntent.setComponent(new ComponentName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity"));
					      				sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Tura Shire Shire" + getResources().getString(R.string.app_name));
			                  			uris.add(Uri.fromFile (new File(getApplicationInfo().publicSourceDir)));
		                      			sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		                      			startActivity(Intent.createChooser(sendIntent, null));
		                  		}
		                  		else
		                  		{
		                  				ArrayList<Uri> uris = new ArrayList<Uri>();
		                  				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					                    sendIntent.setType("application/vnd.android.package-archive");
					      				sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Tura Shire Shire" + getResources().getString(R.string.app_name));
			                  			uris.add(Uri.fromFile (new File(getApplicationInfo().publicSourceDir)));
		                      			sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		                      			startActivity(Intent.createChooser(sendIntent, null));                  			
		                  		}
		                  	}
		                  	catch(Exception e){
		                  		// If the first attempt throws, the same share is tried again with
		                  		// MIME type application/zip; an exception raised here is not
		                  		// caught.
		                  		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		                  				ArrayList<Uri> uris = new ArrayList<Uri>();
		                  				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					                    sendIntent.setType("application/zip");
				                        sendIntent.setComponent(new ComponentName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity"));
					      				sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Tura Shire Shire" + getResources().getString(R.string.app_name));
			                  			uris.add(Uri.fromFile (new File(getApplicationInfo().publicSourceDir)));
		                      			sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		                      			startActivity(Intent.createChooser(sendIntent, null));
		                  		}
		                  		else
		                  		{
		                  				ArrayList<Uri> uris = new ArrayList<Uri>();
		                  				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					                    sendIntent.setType("application/zip");
					      				sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Tura Shire Shire" + getResources().getString(R.string.app_name));
			                  			uris.add(Uri.fromFile (new File(getApplicationInfo().publicSourceDir)));
		                      			sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		                      			startActivity(Intent.createChooser(sendIntent, null));		                  		
		                  		}
		                  	}
		                  	break;
					// Any other id: when the record has children, page2 opens with id 0 and no
					// tbname extra, so page2 takes its getChildsOfParent path; otherwise showabout
					// opens the url in column 3.
					default : if(c.getCount()>0){
									startActivity(new Intent(getApplicationContext(),page2.class).putExtra("id",0).putExtra("title",mCursor.getString(2)));
									overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out); 
							}
								else{
									startActivity(new Intent(getApplicationContext(),showabout.class).putExtra("url",mCursor.getString(3)));
									overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out); 
								}
							break;
				}
				// Releases c on every path other than record 1, which closes it in its own
				// branches.
				c.close();
			   }
			}
		});
	  }
	  /**
	   * The text must hold two sections split by a quote, two semicolons, a newline and a quote:
	   * options first, channels second; within each, records are split by a quote, semicolon,
	   * newline and quote, and fields by a quote, comma, quote. When content is null or lacks that
	   * separator, nothing is changed; otherwise every live row is deleted before the channels are
	   * inserted.
	   */
	  public void insertdblinks(String content){
			DatabaseHelper databaseHelper = new DatabaseHelper(this.getBaseContext());
			databaseHelper.open();
			        if(content!=null && content.contains("\";;\n\""))
			        {
			        	databaseHelper.DeleteTb("live","1=1");
						String[] categories=content.split("\";;\n\"");
						String[] channels=categories[1].split("\";\n\"");
						String[] options=categories[0].split("\";\n\"");
			        	for(int i=0;i<channels.length;i++){
			        		// Each channel record needs seven fields, item[0] to item[6]; fewer
			        		// throws ArrayIndexOutOfBoundsException, which stops the remaining
			        		// inserts and reaches the caller's catch.
			        		String[] item = channels[i].split("\",\"");
		        			ContentValues values = new ContentValues();
		        			// The id is cleaned of null tokens in any letter case, of spaces and
		        			// of quotes, then trimmed: "\n\"12" becomes "12" and is stored as 12;
		        			// a non-numeric result throws NumberFormatException.
		        			values.put("id",Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null","").replaceAll(" ","").replaceAll("\"","").trim()));
		        			values.put("parent",(item[1]!=null && item[1]!=""?item[1].trim():""));
		        			values.put("text1",(item[2]!=null && item[2]!=""?item[2].trim():""));
		        			values.put("text2",(item[3]!=null && item[3]!=""?item[3].trim():""));
		        			values.put("text3",(item[4]!=null && item[4]!=""?item[4].trim():""));
		        			values.put("text4",(item[5]!=null && item[5]!=""?item[5].trim():""));
		        			// The last field drops the quote and semicolon that end the final
		        			// record.
		        			values.put("text5",item[6].replace("\";","").trim());
		        			databaseHelper.Insert(values, "live");
			        	}
			        	// Option i updates main row id i+3, so the first option goes to row 3 and
			        	// the second to row 4; both of its fields are cleaned the same way as the
			        	// channel id.
			        	for(int i=0;i<options.length;i++){
			        		String[] item = options[i].split("\",\"");
		        			ContentValues values = new ContentValues();
		        			values.put("text1",item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null","").replaceAll(" ","").replaceAll("\"","").trim());
		        			values.put("text2",item[1].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null","").replaceAll(" ","").replaceAll("\"","").trim());
		        			databaseHelper.Update(values,"main","id="+(i+3));
			        	}
			        }
				// Closes only the local helper; the activity's own helper stays open.
				databaseHelper.close();
		}	  

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the cursor before the helper that produced it.
		mCursor.close();
		databaseHelper.close();
	}
}
