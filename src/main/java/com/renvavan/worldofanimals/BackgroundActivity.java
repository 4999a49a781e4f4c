/*
 * Lets the user pick a background and saves the choice. The "id" extra from the launching intent
 * chooses the preference key. All 28 buttons share one click handler. A click stores that button's
 * label text under the chosen key in "myprefs" and then closes the screen. An id other than
 * "listbk" or "testbk" writes nothing.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class BackgroundActivity extends Activity implements View.OnClickListener {
	/**
	 * Set once in onCreate from the intent extra and read in savepref to pick the preference key.
	 */
	String id;
	Button bk1,bk2,bk3,bk4,bk5,bk6,bk7,bk8,bk9,bk10;
	Button bk11,bk12,bk13,bk14,bk15,bk16,bk17,bk18,bk19,bk20;
	Button bk21,bk22,bk23,bk24,bk25,bk26,bk27,bk28;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroundsettings);
		// The launching intent must carry an "id" string extra, or this line fails before any
		// button is wired.
		id = getIntent().getExtras().getString("id");
		
		bk1 = (Button) findViewById(R.id.bk1); bk1.setOnClickListener(this);
		bk2 = (Button) findViewById(R.id.bk2); bk2.setOnClickListener(this);
		bk3 = (Button) findViewById(R.id.bk3); bk3.setOnClickListener(this);
		bk4 = (Button) findViewById(R.id.bk4); bk4.setOnClickListener(this);
		bk5 = (Button) findViewById(R.id.bk5); bk5.setOnClickListener(this);
		bk6 = (Button) findViewById(R.id.bk6); bk6.setOnClickListener(this);
		bk7 = (Button) findViewById(R.id.bk7); bk7.setOnClickListener(this);
		bk8 = (Button) findViewById(R.id.bk8); bk8.setOnClickListener(this);
		bk9 = (Button) findViewById(R.id.bk9); bk9.setOnClickListener(this);
		bk10 = (Button) findViewById(R.id.bk10); bk10.setOnClickListener(this);
		bk11 = (Button) findViewById(R.id.bk11); bk11.setOnClickListener(this);
		bk12 = (Button) findViewById(R.id.bk12); bk12.setOnClickListener(this);
		bk13 = (Button) findViewById(R.id.bk13); bk13.setOnClickListener(this);
		bk14 = (Button) findViewById(R.id.bk14); bk14.setOnClickListener(this);
		bk15 = (Button) findViewById(R.id.bk15); bk15.setOnClickListener(this);
		bk16 = (Button) findViewById(R.id.bk16); bk16.setOnClickListener(this);
		bk17 = (Button) findViewById(R.id.bk17); bk17.setOnClickListener(this);
		bk18 = (Button) findViewById(R.id.bk18); bk18.setOnClickListener(this);
		bk19 = (Button) findViewById(R.id.bk19); bk19.setOnClickListener(this);
		bk20 = (Button) findViewById(R.id.bk20); bk20.setOnClickListener(this);
		bk21 = (Button) findViewById(R.id.bk21); bk21.setOnClickListener(this);
		bk22 = (Button) findViewById(R.id.bk22); bk22.setOnClickListener(this);
		bk23 = (Button) findViewById(R.id.bk23); bk23.setOnClickListener(this);
		bk24 = (Button) findViewById(R.id.bk24); bk24.setOnClickListener(this);
		bk25 = (Button) findViewById(R.id.bk25); bk25.setOnClickListener(this);
		bk26 = (Button) findViewById(R.id.bk26); bk26.setOnClickListener(this);
		bk27 = (Button) findViewById(R.id.bk27); bk27.setOnClickListener(this);
		bk28 = (Button) findViewById(R.id.bk28); bk28.setOnClickListener(this);
	}

	public void onClick(View v) { 
		Button btn = (Button)v;
		// The value saved is the button's visible text, not its resource id.
		String bk = btn.getText().toString();
		
		savepref(bk);
		// commit in savepref writes to storage before it returns, so the value is saved before the
		// screen closes.
		finish();
	}
	public void savepref(String bk){
		try{
			SharedPreferences   sp =
					getSharedPreferences("myprefs",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor mPrefsEditor = sp.edit();
			// If id is null, equals throws here and the catch below prints it, so nothing is
			// saved; an unknown id leaves the editor empty.
			if (id.equals("listbk")) mPrefsEditor.putString("mainlistbk", bk);
			if (id.equals("testbk")) mPrefsEditor.putString("testbk", bk);
			// The boolean result of commit is ignored.
			mPrefsEditor.commit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		}
}
