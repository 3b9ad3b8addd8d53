/*
 * Refreshes the local database from several text feeds while a splash layout is shown. onCreate
 * opens the DatabaseHelper and starts downloadlinks, and insertdblinks writes that result into the
 * live and main tables before offering to open dashboard. A second chain runs downloadgroup,
 * insertdbgroup, downloadweekly, insertdbweekly, downloadarchive and insertdbarchive, with each
 * insert method starting the next download. Every download task leaves its text in the shared
 * field str, which its onPostExecute passes to the matching insert method. The tasks also share
 * url1, connection, lenght and progress dialog 0, and the chain starts each task only after the
 * previous result has been consumed.
 */
package com.elbetix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.elbetix.utils_adapters.DatabaseHelper;
import com.elbetix.utils_adapters.isconnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class update extends Activity{
	URL url1;
	String url2;
	String str;
	Context context;
	/**
	 * Starts at 34 and is overwritten with the id of the last group whose name matched an archive
	 * record.
	 */
	Integer group_id=34;
	DatabaseHelper databaseHelper;
    isconnect isconnect;
	URLConnection connection;
	private ProgressDialog pDialog;
	/**
	 * Content length reported by the server for the current download; URLConnection gives -1 when
	 * the server sends no length.
	 */
	Integer lenght;
	/**
	 * After an archive import, holds the first ten characters of the largest DATE value in the
	 * archive table.
	 */
	String lastdate="";
	ProgressBar progressBar;
	String GroupDnUrl = "http://broadcaster.example/_mobile/list.php?bankname=groupfile";
	String ArchiveDnUrl = "http://broadcaster.example/_mobile/list.php?bankname=archive&datestart=1393.08.01";
	String weeklyDnUrl = "http://broadcaster.example/_mobile/list.php?bankname=present";
	String linksDnUrl = "http://www.broadcaster.example/_mobile/husa.txt";
	Integer DnFileName=0;
	/**
	 * Read only when dialog 0 is built, so each task sets it before calling showDialog(0).
	 */
	String message="wait...";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);
		progressBar = findViewById(R.id.pbar);
		progressBar.setVisibility(View.VISIBLE);
	    isconnect = new isconnect(getApplicationContext(), update.this); 
	    // The database is opened before the first task starts because every insert method writes
	    // through databaseHelper.
	    databaseHelper=new DatabaseHelper(getBaseContext());
	    databaseHelper.open();	  
	    
		  new downloadlinks().execute();
	}
	@Override
    protected Dialog onCreateDialog(int id){
        switch (id) {
        case 0:
            pDialog = new ProgressDialog(this);
            pDialog.setMessage(message);
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }
	/**
	 * Downloads the links file as UTF-8 and hands it to insertdblinks. onPreExecute,
	 * onProgressUpdate and onPostExecute run on the UI thread, while doInBackground runs on a
	 * worker thread.
	 */
	public class downloadlinks extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(0);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... url) {

			 try {
			            url1 = new URL(linksDnUrl);
			            connection = url1.openConnection();
			            connection.connect();
			    // Used below as the divisor for the progress percentage.
			    lenght=connection.getContentLength();
			 InputStream is = connection.getInputStream();
			    // Reset before reading so text from an earlier task is not appended to.
			    str="";
			    if (is != null) {
			        BufferedReader reader = new BufferedReader(
			                new InputStreamReader(is, "UTF-8"));
			        String strLine = "";
			        long total=0;
			        while ((strLine = reader.readLine()) != null) {
			        	total += strLine.length();
						// Progress counts characters without line breaks against the byte length.
						// For example, 500 characters read of a 2000-byte response gives
						// 500*100/2000 = 25.
						publishProgress("" + (int) ((total * 100) / lenght));
			            // Each line is prefixed with a newline, so str begins with one. The record
			            // separator in the insert methods depends on these newlines, and the first
			            // record's id carries a leading newline that trim later removes.
			            str += "\n" + strLine;
			        }
			        reader.close();
			        
			    }else{
			            AlertDialog.Builder builder = new AlertDialog.Builder(update.this);
						builder.setMessage("Unsuccessful").setPositiveButton("Tabbatarwa",
								new DialogInterface.OnClickListener() { 	
									public void onClick(DialogInterface dialog, int id) {
										update.this.finish();
									}		
						}).create().show();
			    }
		
			 }catch (MalformedURLException e1) {
		            // MalformedURLException is caught before the broader IOException, so in that
		            // case str keeps whatever it held.
		            e1.printStackTrace();
		        }catch (UnsupportedEncodingException e1) {
		            e1.printStackTrace();
		        }catch (IOException e1) {
		            e1.printStackTrace();
		            // A null str makes insertdblinks show the failure dialog.
		            str = null;
		        }		
			// The downloaded text travels through the str field, so the returned result is not
			// used.
			return null;
			
		}
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setProgress(Integer.parseInt(values[0]));
		}
		@Override
		protected void onPostExecute(String result) {		
			super.onPostExecute(result);	
			removeDialog(0);
			// Runs on the UI thread after the dialog is gone, so the insert and its alert dialogs
			// happen there.
			insertdblinks(str);
		}
	}
	
	
	/**
	 * Same download loop as downloadlinks but reads the group list as windows-1256, and any
	 * exception nulls str before insertdbgroup runs.
	 */
	public class downloadgroup extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			message="wait...2/4";
			showDialog(0);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... url) {

			 try {
			            url1 = new URL(GroupDnUrl);
			            connection = url1.openConnection();
			            connection.connect();
			    lenght=connection.getContentLength();
			 InputStream is = connection.getInputStream();
			    str="";
			    if (is != null) {
			        BufferedReader reader = new BufferedReader(
			                new InputStreamReader(is, "windows-1256"));
			        String strLine = "";
			        long total=0;
			        while ((strLine = reader.readLine()) != null) {
			        	total += strLine.length();
						publishProgress("" + (int) ((total * 100) / lenght));
			            str += "\n" + strLine;
			        }
			        reader.close();
			        
			    }else{
			            AlertDialog.Builder builder = new AlertDialog.Builder(update.this);
						builder.setMessage("Unsuccessful").setPositiveButton("Tabbatarwa",
								new DialogInterface.OnClickListener() { 	
									public void onClick(DialogInterface dialog, int id) {
										update.this.finish();
									}		
						}).create().show();
			    }
		
			 }catch (Exception e) {
		            e.printStackTrace();
		            str = null;
		        }		
			return null;
			
		}
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setProgress(Integer.parseInt(values[0]));
		}
		@Override
		protected void onPostExecute(String result) {		
			super.onPostExecute(result);	
			removeDialog(0);
			insertdbgroup(str);
		}
	}
	
	/**
	 * Adds archive records whose id is not yet stored and whose group name matches a row in
	 * groupname, then records the newest DATE and shows a success dialog that closes the activity.
	 */
	public void insertdbarchive(String result){
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(0);
	    String[] records;
		String[] item;
		Cursor cursor=null;
		Cursor cursor2=null;
		if (result != null) {		
			// records are separated by ";\n" and fields by ","
			records = result.split("\";\n\"");
			for (int j = 0; j < records.length; j++) {
				// Fields are separated by quote-comma-quote. The outer quotes of the record are
				// left on the first and last fields and are stripped later.
				item = records[j].split("\",\"");
				if(cursor2!=null) cursor2.close();cursor2=null;
				// The id is cleaned by removing null markers, spaces and quotes, then trimming.
				// For example, a first field of newline, quote, 12 becomes "12" and parses to 12.
				// An id that is empty after cleaning makes parseInt throw NumberFormatException.
				cursor2=databaseHelper.getItems2("id", "archive", "id=" + Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));

				// An existing row with this id means the record is skipped.
				if (cursor2 != null && cursor2.getCount() != 0) {
				} else {
					if(cursor!=null) cursor.close();cursor=null;
					if (item.length >= 7) {
						if (item[6] != null && item[6] != "") {
							// Single quotes are doubled for the SQL literal, so a'b is matched as
							// 'a''b'.
							cursor = databaseHelper.getItems2("id ", "groupname","name LIKE '" + item[6].trim().replace("'", "''") + "'");
							// A record whose group name matches no row in groupname is dropped.
							if (cursor.getCount() > 0) {
								cursor.moveToFirst();
								group_id = cursor.getInt(0);
								ContentValues archive = new ContentValues();
								archive.put("id", Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));
								archive.put("DATE", item[1].trim());
								archive.put("TETR", item[2].trim());
								archive.put("WRITER", item[3].trim());
								archive.put("SOUNDFILE", item[4].trim());
								archive.put("FILMFILE", item[5].trim());
								archive.put("GROUPNAME", item[6].trim());	
								// A seven-field record gets an empty abstract. Otherwise the
								// eighth field is used, with the quote-semicolon that ends the
								// last record removed.
								if(item.length==7){
									archive.put("ABSTRACT","");
								}else{
									archive.put("ABSTRACT",item[7].replace("\";", "").trim());
								}
								archive.put("MATN", "");
								archive.put("COUNTDN", "");
								archive.put("GROUP_ID", group_id);
								databaseHelper.Insert(archive, "archive");
							}									
						}
					}
				}
			}
			if(cursor!=null) cursor.close();cursor=null;					
			cursor=databaseHelper.getMaxDate("archive","DATE");
			cursor.moveToFirst(); 	
			// Keeps the first ten characters of the maximum DATE, so the stored value must be at
			// least ten characters long.
			lastdate=cursor.getString(0).substring(0, 10);
			cursor.close();
			if(cursor2!=null) cursor2.close();
			new AlertDialog.Builder(update.this).setMessage("successful").setPositiveButton(
					"Tabbatarwa", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									update.this.finish();
									
								}
							}).create().show();
		} else {
			new AlertDialog.Builder(update.this).setMessage("Unsuccessful").setPositiveButton(
					"Tabbatarwa", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									update.this.finish();
								}
							}).create().show();
		}
	}
	
	/**
	 * Rebuilds the live table from the second section of the links file and updates rows of main
	 * from the first section. On success it offers to open dashboard.
	 */
	public void insertdblinks(String result){
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(0);
	    String[] channels,categories,options;
		String[] item;
		if (result != null && result.contains("\";;\n\"")) {		
			// The live table is cleared only after the separator check passes, so a response
			// without the section separator leaves the old rows in place.
			databaseHelper.DeleteTb("live", "1=1");
			// the file holds two sections separated by ";;\n": main entries first, then live entries
			categories = result.split("\";;\n\"");
			// Only the first two sections are read, and any further sections are ignored.
			channels = categories[1].split("\";\n\"");
			options = categories[0].split("\";\n\"");
			for (int j = 0; j < channels.length; j++) {
				item = channels[j].split("\",\"");
				ContentValues values = new ContentValues();
				// Each channel record needs at least seven fields, because item[6] is read without
				// a length check.
				values.put("id", Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));
				values.put("parent", (item[1] != null && item[1] != "")?item[1].trim():"");
				values.put("text1", (item[2] != null && item[2] != "")?item[2].trim():"");	
				values.put("text2", (item[3] != null && item[3] != "")?item[3].trim():"");		
				values.put("text3", (item[4] != null && item[4] != "")?item[4].trim():"");	
				values.put("text4", (item[5] != null && item[5] != "")?item[5].trim():"");
				// The last field keeps the record's trailing quote-semicolon on the final record,
				// which is removed here.
				values.put("text5", item[6].replace("\";", "").trim());	
				databaseHelper.Insert(values, "live");
			}
			for (int j = 0; j < options.length; j++) {
				item = options[j].split("\",\"");
				ContentValues values = new ContentValues();
				// The same cleaning as the id is applied, so spaces inside these values are
				// removed too.
				values.put("text1", item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim());
				values.put("text2", item[1].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim());
				// Options map to main rows by position from id 3 upward: the first option updates
				// id 3 and the fifth updates id 7.
				databaseHelper.Update(values, "main", "id="+(j+3));
			}
			new AlertDialog.Builder(update.this).setMessage("successful").setPositiveButton(
					"Tabbatarwa", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The activity is finished after dashboard is started, so back
									// navigation does not return to this screen.
									startActivity(new Intent(getApplicationContext(), dashboard.class));
									overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
									
									update.this.finish();
								}
							}).create().show();
		} else {
			new AlertDialog.Builder(update.this).setMessage("Unsuccessful").setPositiveButton(
					"Tabbatarwa", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									update.this.finish();
								}
							}).create().show();
		}
	}
	
	/**
	 * Replaces the groupname table with the downloaded list and then starts the weekly download.
	 * The archive import later matches its group names against this table.
	 */
	public void insertdbgroup(String result){
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(0);
		String[] records,item;
		if (result != null) {	
			// All existing groups are deleted first, so the table holds exactly the downloaded
			// records.
			databaseHelper.DeleteTb("groupname", "1=1");
			records = result.split("\";\n\"");
			for (int j = 0; j < records.length; j++) {
				item = records[j].split("\",\"");
				ContentValues values = new ContentValues();
				values.put("id", Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));
				values.put("TABLENAME ", "archive");
				// The second field is the group name. On the final record it ends with the
				// quote-semicolon, which is removed.
				values.put("NAME", item[1].replace("\";", "").trim());
				values.put("DATE", "");
				databaseHelper.Insert(values, "groupname");
			}
			// Started only after the groups are stored, because the archive step needs them.
			new downloadweekly().execute();
		} else {
			new AlertDialog.Builder(update.this).setMessage("Unsuccessful").setPositiveButton(
					"Tabbatarwa", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									update.this.finish();
								}
							}).create().show();
		}
	}
	
/**
 * Downloads the weekly list as windows-1256 and hands it to insertdbweekly. Any exception nulls
 * str, which leads to the failure dialog.
 */
public class downloadweekly extends AsyncTask<String, String, String> {
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set before showDialog(0) so the rebuilt dialog shows this step's text.
			message="wait 3/4...";
			showDialog(0);
			
			
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... url) {
             try {
    			            url1 = new URL(weeklyDnUrl);
    			            connection = url1.openConnection();
    			            connection.connect();
    			    lenght=connection.getContentLength();
    			 InputStream is = connection.getInputStream();
    			    str="";
    			    if (is != null) {
    			        BufferedReader reader = new BufferedReader(
    			                new InputStreamReader(is, "windows-1256"));
    			        String strLine = "";
    			        long total=0;
    			        while ((strLine = reader.readLine()) != null) {
    			        	total += strLine.length();
    						publishProgress("" + (int) ((total * 100) / lenght));
    			            str += "\n" + strLine;
    			        }
    			        reader.close();
    			        
    			    }else{
    			    	new AlertDialog.Builder(update.this).setMessage("Unsuccessful").setPositiveButton(
    							"Tabbatarwa", new DialogInterface.OnClickListener() {
    										public void onClick(DialogInterface dialog, int id) {
    											update.this.finish();
    										}
    									}).create().show();
    			    }
		
			 }catch (Exception e) {
		            e.printStackTrace();
		            str = null;
		        }		
			return null;
			
		}
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setProgress(Integer.parseInt(values[0]));
		}
		@Override
		protected void onPostExecute(String result) {		
			super.onPostExecute(result);	
			removeDialog(0);
			insertdbweekly(str);
		}
	}
	/**
	 * Replaces the weeklyplan table with four-field records (id, TETR, MATN, LINK) and then starts
	 * the archive download.
	 */
	public void insertdbweekly(String result){
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgress(0);
 		
		String[] records,item;
		if (result != null) {	
			// The table is emptied before inserting, so it holds exactly the downloaded records.
			databaseHelper.DeleteTb("weeklyplan", "1=1");
			records = result.split("\";\n\"");
			for (int j = 0; j < records.length; j++) {
				item = records[j].split("\",\"");
				ContentValues values = new ContentValues();
				values.put("id", Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));
				values.put("TETR", item[1].trim()); 
				values.put("MATN", item[2].trim());
				// LINK is the last field, so the trailing quote-semicolon of the final record is
				// removed from it.
				values.put("LINK", item[3].replace("\";", "").trim());
				databaseHelper.Insert(values, "weeklyplan");
			}
			// Started after the weekly rows are stored, keeping the tasks one after another on the
			// shared fields.
			new downloadarchive().execute();
		} else {
			new AlertDialog.Builder(update.this).setMessage("Unsuccessful").setPositiveButton(
					"Tabbatarwa", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									update.this.finish();
								}
							}).create().show();
		}
	}
	/**
	 * Downloads the archive list and inserts new records on the worker thread. onPostExecute then
	 * passes the same str to insertdbarchive, where the id check skips rows already inserted here.
	 */
	public class downloadarchive extends AsyncTask<String, String, String> {
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			message="wait 4/4...";
			showDialog(0);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(String... url) {

			 try {
			            url1 = new URL(ArchiveDnUrl);
			            connection = url1.openConnection();
			            connection.connect();
			    // Feeds the progress percentage, as in the other tasks.
			    lenght=connection.getContentLength();
			 InputStream is = connection.getInputStream();
			    str="";
			    if (is != null) {
			        BufferedReader reader = new BufferedReader(
			                new InputStreamReader(is, "windows-1256"));
			        String strLine = "";
			        long total=0;
			        while ((strLine = reader.readLine()) != null) {
			        	total += strLine.length();
						publishProgress("" + (int) ((total * 100) / lenght));
			            str += "\n" + strLine;
			        }
			        reader.close();
			        progressBar.setVisibility(View.VISIBLE);
			        progressBar.setProgress(0);
			        String[] records;
			        String[] item;
			        Cursor cursor=null;
			        if (str != null) {
			        	records = str.split("\";\n\"");
			        	for (int j = 0; j < records.length; j++) {
			        		item = records[j].split("\",\"");
			        		Cursor cursor2=databaseHelper.getItems2("id", "archive", "id=" + Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));
			        		// New rows are written only for ids not already in the archive table.
			        		if (cursor2 == null || cursor2.getCount() == 0) {
			        			if(cursor!=null) cursor.close();
			        			if (item.length >= 7 && item[6] != null && item[6] != "") {
			        				// The group name is matched with its single quotes doubled, as
			        				// in insertdbarchive.
			        				cursor = databaseHelper.getItems2("id ", "groupname","name LIKE '" + item[6].trim().replace("'", "''") + "'");
			        				cursor.moveToFirst();
			        				group_id = cursor.getInt(0);
			        				ContentValues archive = new ContentValues();
			        				archive.put("id", Integer.parseInt(item[0].replaceAll("(?i)\\(null\\)|\\[null\\]|\\{null\\}|null", "").replaceAll(" ","").replaceAll("\"", "").trim()));
			        				archive.put("DATE", item[1].trim());
			        				archive.put("TETR", item[2].trim());
			        				archive.put("WRITER", item[3].trim());
			        				archive.put("SOUNDFILE", item[4].trim());
			        				archive.put("FILMFILE", item[5].trim());
			        				archive.put("GROUPNAME", item[6].trim());
			        				// A seven-field record gets an empty abstract; an eighth field
			        				// is used after its trailing quote-semicolon is removed.
			        				if(item.length==7){
			        					archive.put("ABSTRACT","");
			        				}else{
			        					archive.put("ABSTRACT",item[7].replace("\";", "").trim());
			        				}
			        				archive.put("MATN", "");
			        				archive.put("COUNTDN", "");
			        				archive.put("GROUP_ID", group_id);
			        				databaseHelper.Insert(archive, "archive");
			        			}
			        		}
			        		// The per-record cursor is closed on every pass, whether or not a row
			        		// was inserted.
			        		if(cursor2!=null) cursor2.close();
			        	}
			        	if(cursor!=null) cursor.close();
			        	cursor=databaseHelper.getMaxDate("archive","DATE");
			        	cursor.moveToFirst();
			        	// Keeps the first ten characters of the newest DATE, as insertdbarchive
			        	// does.
			        	lastdate=cursor.getString(0).substring(0, 10);
			        	cursor.close();
			        	AlertDialog.Builder builder = new AlertDialog.Builder(update.this);
			        	builder.setMessage("successful").setPositiveButton("Tabbatarwa",
			        			new DialogInterface.OnClickListener() {
			        				public void onClick(DialogInterface dialog, int id) {
			        					update.this.finish();
			        				}
			        	}).create().show();
			        }else{
			        	AlertDialog.Builder builder = new AlertDialog.Builder(update.this);
			        	builder.setMessage("Unsuccessful").setPositiveButton("Tabbatarwa",
			        			new DialogInterface.OnClickListener() {
			        				public void onClick(DialogInterface dialog, int id) {
			        					update.this.finish();
			        				}
			        	}).create().show();
			        }
			        
			    }else{
			            AlertDialog.Builder builder = new AlertDialog.Builder(update.this);
						builder.setMessage("Unsuccessful").setPositiveButton("Tabbatarwa",
								new DialogInterface.OnClickListener() { 	
									public void onClick(DialogInterface dialog, int id) {
										update.this.finish();
									}		
						}).create().show();
			    }
		
			 }catch (Exception e) {
		            // Exceptions are only logged and str is not reset, so whatever was read so far
		            // still reaches insertdbarchive.
		            e.printStackTrace();
		        }		
			return null;
			
		}
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			pDialog.setProgress(Integer.parseInt(values[0]));
		}
		@Override
		protected void onPostExecute(String result) {		
			super.onPostExecute(result);	
			removeDialog(0);
			// insertdbarchive rechecks every id against the table, so rows inserted by
			// doInBackground are not added twice.
			insertdbarchive(str);
		}
	}
	
}
