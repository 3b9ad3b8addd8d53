/*
 * Bundles three network helpers for an activity: a check for an active, connected network, a
 * one-button alert, and a blocking HTTP GET that reports the length of the response.
 */
package com.elbetix.utils_adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class isconnect {
	Context context;
	Activity activity;
	public HttpGet httpGet;

	public isconnect(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	public void msg(String show, String dismis) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(show).setPositiveButton(dismis,
				new DialogInterface.OnClickListener() {
					// Empty handler: pressing the button only dismisses the dialog.
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public long connect(String url) {
		DefaultHttpClient httpClient;
		long length = 0;
		httpClient = new DefaultHttpClient();
		try {
			httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			// getContentLength is negative when the server sends no length, and 0 is returned when
			// the request throws; this blocking call can't run on the main thread.
			length = entity.getContentLength();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shutdown runs after both success and a caught failure, closing the client's connections.
		httpClient.getConnectionManager().shutdown();
		return length;

	}
}
