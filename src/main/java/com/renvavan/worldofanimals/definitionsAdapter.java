/*
 * Builds a grid of image tiles from a random pick of questions. The three-argument constructor
 * loads a question set through Test, chooses distinct random question indices, and stores each
 * question's image name and heading, joined by "*", in the static objectslist. getView splits each
 * entry back apart and loads the image from myimages/<submenu>. Because context and objectslist
 * are static, each new adapter replaces the list and context that all instances and static helpers
 * use.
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

public class definitionsAdapter extends BaseAdapter {
	/**
	 * Shared by all instances and static helpers; whichever constructor ran last decides which
	 * context is used.
	 */
	private static Context context;
	
	/**
	 * Each entry has the form "imageName*head"; readers take the text before the first '*'. Each
	 * three-argument constructor clears the list before refilling it.
	 */
	public static ArrayList<String> objectslist=new ArrayList<String>();
	
	/**
	 * Stays 600 when only the one-argument constructor is used; otherwise it is replaced by the
	 * measured screen width.
	 */
	int screenwidth=600 ;

	String submenu;
	Test mytest;
	Question currentquestion;
	
	public definitionsAdapter(Context applicationContext) {
		context = applicationContext; // this is application context
	}
	/**
	 * number is the tile count; it must not exceed mytest.getCount(), because getRandomNumbers
	 * only returns once it has collected that many distinct indices.
	 */
	definitionsAdapter(Context con,String submenu,int number) {
		this.submenu=submenu;
		context = con;
		ArrayList<Integer> randomnumbers=new ArrayList<Integer>();
		objectslist.clear();
		mytest=new Test(con);
		
		
		// The Test returned by Load replaces the one built just above, and its count bounds the
		// random indices.
		mytest=Test.Load("animals",1);
		
		screenwidth = utils.getScreenWidth(context);
		randomnumbers.clear();
		randomnumbers=getRandomNumbers(mytest.getCount(),number);		
		
		for (int j = 0; j < number; j++) {
			// After the loop, currentquestion still refers to the last question read.
			currentquestion = Test.getQuestion(randomnumbers.get(j));
			// For example, image "cat.png" with head "Cat" is stored as "cat.png*Cat".
			String whole=currentquestion.getImageName() + "*" +  currentquestion.getHead();
			objectslist.add(whole);
		}
	}

	@Override
	public int getCount() {
		return objectslist.size();
	}

	@Override
	public Object getItem(int idx) {
		return objectslist.get(idx);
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
			// With screenwidth 600, a tile is 280 wide and 220 high.
			width = screenwidth / 2 - (20);
			height = (screenwidth / 3) + (20);
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams(width, height));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setPadding(5, 5, 5, 5);
		}
		
		// The id is the grid position, and the tag carries the whole "image*head" entry.
		iv.setId(position);
		
		String curobj=objectslist.get(position).toString();
		iv.setTag(curobj);
		// "cat.png*Cat" gives "cat.png", which is then opened as myimages/<submenu>/cat.png.
		String imagename=curobj.split("\\*")[0].toString();		
		iv.setImageBitmap(getBitmapFromAssets("myimages/" + submenu, imagename));					

		Paint paint;
		paint = new Paint();
		Canvas c = new Canvas();
		c.drawColor(Color.RED);
		c.drawLine(0, 0, 100, 100, paint);
		iv.draw(c);
		
		return iv;
	}
	/**
	 * Attaches the rotate animation resource to the view, using the shared static context.
	 */
	public static void AnimRotateAll(ImageView iv) {
		Animation fadeinall = AnimationUtils.loadAnimation(context, R.anim.custom_anim_rotate);
		iv.setAnimation(fadeinall);
		
	}
	/**
	 * Returns the entry names under the given asset path, or null if the listing throws
	 * IOException.
	 */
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
	 * Opens submenu/<image part of the entry at position>; it returns null if opening fails or the
	 * stream cannot be decoded.
	 */
	public static Bitmap getBitmapFromAssets(String submenu,int position)
	{				
	    Bitmap bitmap = null;
	    try { 
	    	AssetManager assetManager = context.getAssets();
	    	InputStream istr = assetManager.open(submenu+"/"+objectslist.get(position).split("\\*")[0]);
	        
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
	 * Keeps drawing random ints in [0, outofhowmany) and keeps only unseen ones until size are
	 * stored, in draw order. For example, (5, 3) could give [4, 0, 2]; size larger than
	 * outofhowmany never finishes.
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
