/*
 * Sets up a memory-match board. The three-argument constructor lists images under
 * myimages/<submenu>, picks number/2 distinct files, and places each one twice at random positions
 * in the static objectslist. getView shows the same cover image on every cell and stores the
 * hidden file name in the view's tag, so two cells match when their tags are equal. Static context
 * and objectslist are replaced by each new adapter.
 */
package com.renvavan.worldofanimals;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class matchgameAdapter extends BaseAdapter {
	private static Context context;
	
	public static ArrayList<String> objectslist=new ArrayList<String>();
	
	int screenwidth=600 ;
	String submenu;
	
	public matchgameAdapter(Context applicationContext) {
		context = applicationContext; // this is application context
	}
	/**
	 * number must be at most the cell count of the board and number/2 at most the file count, or
	 * getRandomNumbers never returns. number should also be even so each file appears exactly
	 * twice.
	 */
	matchgameAdapter(Context con,String submenu,int number) {
		this.submenu=submenu;
		context = con;
		ArrayList<Integer> r=new ArrayList<Integer>();
		ArrayList<Integer> rp=new ArrayList<Integer>();
		ArrayList<String> wholelist=new ArrayList<String>();
		wholelist.clear();
		wholelist.addAll(AssettenDosyaAdlariniGetir("myimages/"+submenu));
		objectslist.clear();
		
		screenwidth = utils.getScreenWidth(context);
		r.clear();
		// For number 6, matchcount is 3, and counter cycles 0,1,2,0,1,2, so each of the three
		// files lands in two slots. For number 5, the sequence is 0,1,0,1,0, so one file fills
		// three slots.
		int matchcount=number/2;
		
		r=getRandomNumbers(wholelist.size(),matchcount);
		rp.clear();
		// rp is a permutation of 0..number-1, so the loop below fills every slot exactly once at a
		// random place.
		rp=getRandomNumbers(number,number);
		for (int k = 0; k < number; k++) {
			// Empty strings reserve the slots so set() can write to any index.
			objectslist.add("");
		}
		int counter=0;		
		for (int j = 0; j < number; j++) {
			objectslist.set(rp.get(j),wholelist.get(r.get(counter)).toString());
			counter++;
			if (counter>=matchcount){
				counter=0;
			}
		}
	}

	@Override
	public int getCount() {
		return objectslist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView iv;
		// ---if the view is not recycled, this creates a new ImageView---
		int width, height;
		if (convertView != null) // reuse the recycled view
			iv = (ImageView) convertView;
		else {			
			// With screenwidth 600, a cell is 130 wide and 120 high.
			width = screenwidth / 4 - (20);
			height = screenwidth /5 ;
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams(width, height));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setPadding(5, 5, 5, 5);
		}
		// Every cell shows extraimages/cover.png, and the cover is decoded again on each call.
		iv.setImageBitmap(getBitmapFromAssets("extraimages","cover.png"));					
		// The tag holds the hidden file name that identifies the pair.
		iv.setTag( objectslist.get(position).toString());
		iv.setId(position);

		Paint paint;
		paint = new Paint();
		Canvas c = new Canvas();
		c.drawColor(Color.RED);
		c.drawLine(0, 0, 100, 100, paint);
		iv.draw(c);
		AnimRotateAll(iv);		
		return iv;
	}
	public static void AnimRotateAll(ImageView iv) {
		Animation fadeinall = AnimationUtils.loadAnimation(context, R.anim.custom_anim_rotate);
		iv.setAnimation(fadeinall);
		
	}
	public static ArrayList<String> AssettenDosyaAdlariniGetir(String myimages){
	     AssetManager assetManager = context.getAssets();
	     try
	     {
	       String[] datalar = assetManager.list(myimages);
	       ArrayList<String> list = new ArrayList<String>();
	       for (int i = 0; i < datalar.length; i++)
	         list.add(datalar[i].toString());
	       return list;
	     }
	     catch(IOException e)
	     {
	       e.printStackTrace();
	     }
	     return null;
	}
	/**
	 * Opens submenu/<objectslist entry at position>; it returns null if opening or decoding fails.
	 */
	public static Bitmap getBitmapFromAssets(String submenu,int position)
	{				
	    Bitmap bitmap = null;
	    try { 
	    	AssetManager assetManager = context.getAssets();
	    	InputStream istr = assetManager.open(submenu+"/"+objectslist.get(position));
	        
	         bitmap = BitmapFactory.decodeStream(istr);
	         istr.close();
	    } catch (IOException e) {
	    }

	    return bitmap;
	}
	public static Bitmap getBitmapFromAssets(String submenu,String filename)
	{				
	    Bitmap bitmap = null;
	    try { 
	    	AssetManager assetManager = context.getAssets();
	    	InputStream istr = assetManager.open(submenu+"/"+filename);
	        
	         bitmap = BitmapFactory.decodeStream(istr);
	         istr.close();
	    } catch (IOException e) {
	    }

	    return bitmap;
	}
	/**
	 * Collects size distinct random ints from [0, outofhowmany) in draw order. It loops forever if
	 * size exceeds outofhowmany.
	 */
	private ArrayList<Integer> getRandomNumbers(int outofhowmany,int size) {
		int counter=0;
		ArrayList<Integer> store=new ArrayList<Integer>();
		store.clear();
		while (counter < size){
            Random rnd = new Random();
            int index=rnd.nextInt(outofhowmany);
            if (!store.contains(index)) {
				store.add(index);
				counter++;
			}
		}
		return store;
	}

}
