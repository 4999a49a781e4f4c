/*
 * Shows a fixed about screen: it sets the title, plays a page-flip sound from the assets and fills
 * the AboutText view with the aboutme text at a chosen size.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity { 

	

	static final String aboutme =
			                "Sample Author\n"+
			                "\nCopyRight (C) 2015\n" + 
			                "All Rights Reserved\n"+
			                "\nExample Training Center\n"+
			                "Sample City\n" +
			                "\nSupport Information\n"+
			                "E-mail: support@mail.example\n"+
			                "\nWebsite: www.courses.example";


	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		
		setTitle("Hayvanlar Alemi - Sample Author");
		setContentView(R.layout.about); 
		utils.PlaySoundFromAsset(this, "sounds", "pageflip.mp3") ;
		
		TextView tv = (TextView)findViewById(R.id.AboutText);
		 // w is always 240, so only the 240–300 test matches and textsize ends at 17; because the
		 // ranges share their end points, a w of 300 would match two tests and the later one (19)
		 // would win.
		 int w = 240;
		 int textsize;
		 textsize = 18;
			if (w >= 240 && w <= 300) textsize = 17;
			if (w >= 300 && w <= 400) textsize = 19;
			if (w >= 400 && w <= 600) textsize = 21;
			if (w >= 600 && w <= 800) textsize = 23;
			if (w >= 800 && w <= 1200) textsize = 25;
		tv.setTextSize(textsize);
		tv.setText(aboutme);
	} 
}
