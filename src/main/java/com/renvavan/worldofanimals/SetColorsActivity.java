/*
 * Lets the user tune the font color and size for one settings slot, chosen by the integer extra
 * "con", with a live preview. Stored values are read from the "myprefs" preferences into the seek
 * bars. Each bar change updates the matching field and repaints the preview EditText. Save writes
 * the fields back under keys prefixed by the slot number, then finishes with RESULT_OK. The
 * background color is read for the preview but not edited here.
 */
package com.renvavan.worldofanimals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

public class SetColorsActivity extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{
	TextView rv1,gv1,bv1,fv;
	EditText testedit;
	SeekBar red1,green1,blue1,fontsize;
	Button btnsave ,btnback;
	String fontname;
	int backred,backgreen,backblue,fontred,fontgreen,fontblue,fontsz,conind=0;
	/**
	 * True until onCreate has pushed the stored values into the bars; onProgressChanged ignores
	 * every change while it is set.
	 */
	Boolean first=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorandfontsettings);
		btnsave=(Button)findViewById(R.id.save);
		btnsave.setOnClickListener(this);
		
		Bundle extras=getIntent().getExtras();
        conind=extras.getInt("con");	
		
		rv1=(TextView)findViewById(R.id.txtRedValue1);
		gv1=(TextView)findViewById(R.id.txtGreenValue1);
		bv1=(TextView)findViewById(R.id.txtBlueValue1);
		fv=(TextView)findViewById(R.id.txtFontSizeValue);
		red1=(SeekBar)findViewById(R.id.seekBarRed1);
		red1.setOnSeekBarChangeListener(this);
		green1=(SeekBar)findViewById(R.id.seekBarGreen1);
		green1.setOnSeekBarChangeListener(this);
		blue1=(SeekBar)findViewById(R.id.seekBarBlue1);
		blue1.setOnSeekBarChangeListener(this);
		fontsize=(SeekBar)findViewById(R.id.seekBarFontsize);
		fontsize.setOnSeekBarChangeListener(this);
		
		
		//for configuring and setting preferences
		
		if(first){
			// setProgress can notify the listener, and the first flag keeps those calls from
			// touching testedit, which is only looked up further down.
			fontred=LoadPreferences(conind,"fontred");
			red1.setProgress(fontred);
			
			fontgreen=LoadPreferences(conind,"fontgreen");
			green1.setProgress(fontgreen);
			
			fontblue=LoadPreferences(conind,"fontblue");
			blue1.setProgress(fontblue);
			
			fontsz=LoadPreferences(conind,"fontsz");
			fontsize.setProgress(fontsz);
			
			first=false;
			
		}
		
		
		
		//done with configuring and setting preferences
		
		testedit=(EditText)findViewById(R.id.testEdit);

		// The preview starts from stored values, including the backred, backgreen and backblue
		// background that this screen never changes.
		testedit.setTextSize(LoadPreferences(conind, "fontsz"));
		testedit.setBackgroundColor(Color.argb(255,LoadPreferences(conind, "backred"),LoadPreferences(conind, "backgreen"),LoadPreferences(conind, "backblue")));
		testedit.setTextColor(Color.argb(255,LoadPreferences(conind, "fontred"),LoadPreferences(conind, "fontgreen"),LoadPreferences(conind, "fontblue")));

		
		rv1.setText(String.valueOf(red1.getProgress()));
		gv1.setText(String.valueOf(green1.getProgress()));
		bv1.setText(String.valueOf(blue1.getProgress()));
		fv.setText(String.valueOf(fontsize.getProgress()));
		
	}
	@Override
	public void onClick(View v) {
		
				if(v.getId()==R.id.save)
				{
					// Saves the field values, which equal the stored ones unless a bar has been
					// moved.
					savepref("fontsz", fontsz);
					savepref("fontred", fontred);
					savepref("fontgreen",fontgreen);
					savepref("fontblue", fontblue);
					savepref("fontname", fontname);
					
					Bundle bundle = new Bundle();
					
					// The result carries an empty bundle, so the new settings reach other screens
					// only through the preferences.
					Intent backcolors=new Intent();
					backcolors.putExtras(bundle);
					setResult(RESULT_OK,backcolors);
					finish();	
				}
		
	}
	
	//reading preferences
	public int LoadPreferences(int conind,String context) {
		
		SharedPreferences sp = getSharedPreferences("myprefs", MODE_PRIVATE);

		// Keys join the slot number and the name, e.g. slot 2 and "fontred" give "2fontred"; a
		// missing key reads as 0.
		String key=String.valueOf(conind) + context;
		
	    return sp.getInt(key, 0);
	}
			
	
	// saving settings
	public void savepref(String txt,int value) {
		String key=String.valueOf(conind) + txt;
		SharedPreferences sp = getSharedPreferences("myprefs",MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = sp.edit();
		mPrefsEditor.putInt(key, value);
		// commit writes synchronously, so the value is stored before finish runs.
		mPrefsEditor.commit();

		
	}
	public void savepref(String txt,String value) {
	    String key=String.valueOf(conind) + txt;
	
		SharedPreferences sp = getSharedPreferences("myprefs",MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = sp.edit();
		mPrefsEditor.putString(key, value);
		mPrefsEditor.commit();

		
		
	}
	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	
		if(!first){
			
	// Only the field for the moved bar changes; the preview is then redrawn from all four fields,
	// so it matches what Save will store.
	switch (seekBar.getId()) {
	
	case R.id.seekBarRed1:
		fontred=progress;
		break;
	case R.id.seekBarGreen1:
		fontgreen=progress;
		break;
	case R.id.seekBarBlue1:
		fontblue=progress;
		break;
	case R.id.seekBarFontsize:
		fontsz=progress;
		break;

	default:
		break;
	}

		testedit.setTextSize(fontsz);
		testedit.setTextColor(Color.argb(255, fontred, fontgreen, fontblue));
		
		rv1.setText(String.valueOf(red1.getProgress()));
		gv1.setText(String.valueOf(green1.getProgress()));
		bv1.setText(String.valueOf(blue1.getProgress()));
		fv.setText(String.valueOf(fontsize.getProgress()));
		
		}
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
