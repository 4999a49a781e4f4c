/*
 * Builds a board that pairs pictures with their names. The constructor picks numberofobjects
 * distinct files under myimages/<submenu>, and objectslist becomes those files in order followed
 * by a shuffled copy from Jumble, giving twice as many entries. getView uses the position to
 * choose a kind: lower positions load the asset image, higher ones render the file name as text
 * through drawText. Every cell's tag is its file name, so an image cell and a text cell belong
 * together when their tags are equal.
 */
package com.renvavan.worldofanimals;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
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

public class matchnamesAdapter extends BaseAdapter {
	private static Context context;
	
	public static ArrayList<String> objectslist=new ArrayList<String>();
	
	int screenwidth=600 ;
	String submenu;
	/**
	 * Count of image cells; positions at or above it are text cells.
	 */
	int numberofobjects;
	public matchnamesAdapter(Context applicationContext) {
		context = applicationContext; // this is application context
	}
	matchnamesAdapter(Context con,String submenu,int number) {
		this.submenu=submenu;
		context = con;
		numberofobjects=number;
		ArrayList<String> images=new ArrayList<String>();
		ArrayList<String> names=new ArrayList<String>();
		ArrayList<String> wholelist=new ArrayList<String>();
		wholelist.clear();
		wholelist.addAll(AssettenDosyaAdlariniGetir("myimages/"+submenu));
		objectslist.clear();
		
		
		screenwidth = utils.getScreenWidth(context);
		// number must not exceed the file count, or the distinct draw never finishes.
		ArrayList<Integer> rp=getRandomNumbers(wholelist.size(),numberofobjects);
		for (int k = 0; k < numberofobjects; k++) {
			images.add("");
		}
		for (int j = 0; j < numberofobjects; j++) {
			String name=wholelist.get(rp.get(j)).toString();
			images.set(j,name);	
				
		}
		// For example, images [cat.png, dog.png, owl.png] with rn [2,0,1] give names [owl.png,
		// cat.png, dog.png], so objectslist holds six entries.
		names.addAll(Jumble(images));
		objectslist.addAll(images);
		objectslist.addAll(names);
	}
	/**
	 * Returns a reordering of images by a random permutation of its indices; duplicates in the
	 * input would stay duplicated.
	 */
	private ArrayList<String> Jumble(ArrayList<String> images) {
		ArrayList<String> names=new ArrayList<String>();
		ArrayList<Integer> rn=new ArrayList<Integer>();
		rn=getRandomNumbers(images.size(), images.size());
		for (int i = 0; i < images.size(); i++) {
			names.add(images.get(rn.get(i)));
		}
		return names;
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
		// Sizes are computed before the recycle check because both branches scale their bitmaps to
		// them. For example, a screen width of 800 gives 200 × 150.
		width = screenwidth / 4;
		height = (int) (width * 0.75);
		if (convertView != null) // reuse the recycled view
			iv = (ImageView) convertView;
		else {			
			
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams(width, height));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setPadding(5, 5, 5, 5);
		}
		if (position<numberofobjects){
			iv.setTag( objectslist.get(position).toString());
			iv.setId(position);
			// The asset must decode, since the null returned on failure is passed straight to
			// createScaledBitmap.
			Bitmap myNewBitmap=Bitmap.createScaledBitmap(getBitmapFromAssets("myimages/"+submenu,iv.getTag().toString()),width,height,true);
			iv.setImageBitmap(myNewBitmap);					
			
		}else{
			iv.setTag( objectslist.get(position).toString());
			iv.setId(position);
			// The 320 × 240 text bitmap is scaled down to the cell size.
			Bitmap myNewBitmap=Bitmap.createScaledBitmap(drawText(iv.getTag().toString()),width,height,true);
			iv.setBackgroundColor(Color.TRANSPARENT);			
			iv.setImageBitmap(myNewBitmap);					
		}
		AnimRotateAll(iv);		
		return iv;
	}
	/**
	 * Paints a fixed 320 × 240 RGB_565 card: a solid background, a black oval across the middle
	 * third, and txt in green at size 55. With center alignment the text's horizontal center sits
	 * at x 160, and its baseline sits at y 128.
	 */
	public Bitmap drawText(String txt){
		int width = 320;
		int height = 240;
		Bitmap imageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(imageBitmap);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.BLACK);
		p.setTextAlign(Paint.Align.CENTER);
		canvas.drawColor(Color.argb(255, 74, 68, 120));
		
		// With height 240, the oval spans y 80 to 160.
		int otop = imageBitmap.getHeight() / 3;
		int obottom = imageBitmap.getHeight() / 3 * 2;
		canvas.drawOval ( new RectF( 0, otop, imageBitmap.getWidth(), obottom ),p);
		p.setColor(Color.GREEN);
        p.setTextSize(55);
        p.measureText(txt);
        canvas.drawText(txt, imageBitmap.getWidth()/2, ((imageBitmap.getHeight()/2)+8), p);
		return imageBitmap;
		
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
	 * Draws random ints in [0, outofhowmany) and keeps only new ones until size are held. Jumble
	 * calls it with both values equal, which yields a full permutation.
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
