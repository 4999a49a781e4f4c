/*
 * Shows one animal's information page. It reads the "hayvanadi" and "animalname" extras. The text
 * comes from an asset file in "bilgi" named after the lower-cased animalname, with a placeholder
 * when the text is too short. The image comes from Test.getBitmapFromAssets and a banner ad is
 * loaded at the bottom. The info button opens InternalWebActivity on a Wikipedia page built from
 * hayvanadi.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BilgiActivity extends Activity implements View.OnClickListener {

	// Google Interstitial Ads - (Ortada Mola Reklamı)
	private InterstitialAd interstitial;	
	String hayvanadi,animalname;
	TextView information;
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);	
		setTitle("World of Animals - Sample Author");
		setContentView(R.layout.bilgi); 
		
		information = (TextView)findViewById(R.id.txtbilgi);
		Button internetbilgi = (Button)findViewById(R.id.internetbilgi); internetbilgi.setOnClickListener(this);
		ImageView myimage = (ImageView)findViewById(R.id.imgImage);
		
		utils.PlaySoundFromAsset(this, "sounds", "pageflip.mp3") ;
		
		Bundle bundle = getIntent().getExtras();
		hayvanadi= bundle.getString("hayvanadi");
		animalname= bundle.getString("animalname");
		
		// For example, an animalname of "Lion" reads bilgi/lion.txt, while the image lookup below
		// uses animalname unchanged.
		String inf= utils.getTextFileFromAsset(this, "bilgi", animalname.toLowerCase()+".txt");
		// Any text of five characters or fewer, such as an empty string, gets the placeholder.
		if (inf.length()>5)
			information.setText(inf);
		else
			information.setText("Coming Soon.\n\n"+
	                            "\nPlease wait for next update for information about this animal.");
			
		Bitmap bm = Test.getBitmapFromAssets("animals", animalname);
		
		myimage.setImageBitmap(bm);

		AdView adView = new AdView(this);
		// SMART_BANNER, Telefonlara göre sığacak şekilde otomatik ayarlıyor.

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		LinearLayout reklamlayout= (LinearLayout)findViewById(R.id.reklam);
		reklamlayout.addView(adView);
		// The emulator and the listed device get test ads instead of live ones.
		AdRequest adr = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();
		adView.loadAd(adr);
		
		
		}
	private void gotoWeb(){
		Intent intent2 = new Intent(this, InternalWebActivity.class);
		// hayvanadi is appended as the page title exactly as received, with no encoding.
		String url = "http://en.wikipedia.org/wiki/"+hayvanadi;
		intent2.putExtra("url", url);
        startActivity(intent2);
	}

	@Override
	public void onClick(View v) {
		// Only the internetbilgi button is handled; any other view is ignored.
		if(v.getId()==R.id.internetbilgi) gotoWeb();
		
	}
}
