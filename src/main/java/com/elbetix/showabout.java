/*
 * Shows a titled page in a WebView loaded from the "url" extra, in portrait and without a title
 * bar, with zoom enabled and a transparent background.
 */
package com.elbetix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

public class showabout extends Activity {
	SeekBar mSeekBar;
	WebSettings webSettings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(
				  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.about);
		
		WebView viewAbout=findViewById(R.id.about);
		viewAbout.setBackgroundColor(Color.TRANSPARENT);
		 // On Honeycomb and later, the WebView is drawn with a software layer.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		 viewAbout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		 webSettings = viewAbout.getSettings();
		 webSettings.setSupportZoom(true);
		 
		 
				
				 String src=getIntent().getStringExtra("url");
				String titl=getIntent().getStringExtra("title");
				TextView title=findViewById(R.id.title);
				title.setText(titl);
				
				
				float min =getResources().getDimension(R.dimen.font_size_min);
				float max =getResources().getDimension(R.dimen.font_size_max);
				// With min 12 and max 24, r is 4 and faz is 16, and fa is 16 minus 12/4, so 13;
				// the int casts drop fractions.
				float r=(max-min)/3.0f;
				
				int faz=(int) (r+min);
				Integer fa= faz-((int) getResources().getDimension(R.dimen.font_size_min)/4);
		viewAbout.loadUrl(src);
			
			
	}
}
