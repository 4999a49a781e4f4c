/*
 * Shows one animal picture from the assets, sized to the screen width at a 4:3 ratio, with a
 * banner ad. The Ok button closes the screen, and each pause offers a preloaded interstitial ad.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class JigSawShowpicture extends Activity implements OnClickListener{
	ImageView myimage;
	Button ok;
	int idx = 0;
	String filename;
	private InterstitialAd interstitial;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("World of Animals - Alex Example");
		setContentView(R.layout.jigsawshowpicture);
		myimage = (ImageView) findViewById(R.id.ivImage);
		Button ok = (Button) findViewById(R.id.btnOk);
		ok.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		filename = bundle.getString("filename");
		
		int width = utils.getScreenWidth(this);
		// Integer division runs first: a width of 720 gives 720 / 4 * 3 = 540, and 722 also gives
		// 540.
		int height = utils.getScreenWidth(this)/4 * 3;
		myimage.getLayoutParams().width = width;
		myimage.getLayoutParams().height = height;
		myimage.setImageBitmap(getBitmapFromAssets("myimages/animals", filename));

		AdView adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        LinearLayout reklamlayout = (LinearLayout) findViewById(R.id.reklam);
        reklamlayout.addView(adView);
		AdRequest adr = new AdRequest.Builder()
         					 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
         					 .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
         					 .build();
        adView.loadAd(adr);

        interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder()
		 					 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		 					 .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		 					 .build();
		
		interstitial.loadAd(adRequest);
		
	}
	
	public void displayInterstitial() {
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		}
	
	/**
	 * The interstitial is offered on every pause, including the one that follows finish from the
	 * Ok button.
	 */
	public void onPause() {
		displayInterstitial();
		super.onPause();
	}
	
	

	/**
	 * Returns null when the asset cannot be opened or read, and also when BitmapFactory cannot
	 * decode it.
	 */
	public Bitmap getBitmapFromAssets(String submenu, String filename) {
		Bitmap bitmap = null;
		try {
			// The asset stream is opened under submenu/filename, decoded, then closed.
			InputStream istr = getAssets().open(submenu + "/" + filename);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
		}
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnOk){
			this.finish();
		}
	}

}
