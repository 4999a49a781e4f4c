/*
 * Turns one randomly chosen asset image into a shuffled jigsaw. The five-argument constructor
 * sizes pieces from the screen width and column count, picks a random file under submenu, cuts it
 * into rowcount × columncount pieces, and stores them in scrambled order in the static imageparts.
 * Each imageHolder keeps its piece's home index as its id. Nearly all state is static, so
 * splitImageAssign and splitImage depend on the constructor first setting totalpieces, rowcount,
 * columncount and filetoload; the latest constructor call defines the puzzle for every instance.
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

public class jigsawAdapter extends BaseAdapter {
	private static Context context;
	
	/**
	 * List position is the grid slot a piece currently occupies, while each holder's id is the
	 * slot the piece came from.
	 */
	public static ArrayList<imageHolder> imageparts=new ArrayList<imageHolder>();	
	
	int screenwidth=600 ;
	int screenheight=480 ;
	/**
	 * Pieces fill the screen width across all columns, and their height is 0.85 of their width.
	 */
	float piecewidth=0;
	float pieceheight=0;
	static String filetoload;
	static int columncount;
	static int rowcount;
	/**
	 * When true, getView draws each piece's home index on it. It is unboxed in getView, so it must
	 * be set by the five-argument constructor before views are requested.
	 */
	static Boolean numberpicturestate;
	static int totalpieces;
	static Boolean showpicturestate;
	String submenu;
	
	public jigsawAdapter(Context applicationContext) {
		context = applicationContext; // this is application context
	}
	jigsawAdapter(Context con,String submenu,Boolean numberpicturestate,int columncount,int rowcount) {
		this.submenu=submenu;
		context = con;
		jigsawAdapter.numberpicturestate=numberpicturestate;
		screenwidth = utils.getScreenWidth(context);
		screenheight = utils.getScreenHeight(context);
		
		jigsawAdapter.columncount=columncount;
		jigsawAdapter.rowcount=rowcount;
		// For example, a 720-wide screen with 4 columns gives pieces 180 wide and 153 high.
		piecewidth=(float)screenwidth/(float)columncount;
		pieceheight=(float)(piecewidth * 0.85);
		totalpieces=columncount * rowcount;
		int fileindex=0;
		ArrayList<String> wholelist=new ArrayList<String>();		
		wholelist.clear();											
		// If the listing fails, addAll receives null and throws; an empty folder makes nextInt
		// below throw, so submenu must name a non-empty asset folder.
		wholelist.addAll(AssettenDosyaAdlariniGetir(submenu));			
		Random rnd = new Random();										
		fileindex=rnd.nextInt(wholelist.size()); 						
		filetoload=wholelist.get(fileindex);
		imageparts.clear();
		// The chosen file must decode, because splitImage reads the bitmap's width and height.
		Bitmap selectedbitmap=getBitmapFromAssets(submenu,filetoload);
		splitImageAssign(selectedbitmap);
	}

	@Override
	public int getCount() {
		return imageparts.size();
	}

	@Override
	public imageHolder getItem(int id) {
		
		return imageparts.get(id);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView iv;
		// ---if the view is not recycled, this creates a new ImageView---
		if (convertView != null) // reuse the recycled view
			iv = (ImageView) convertView;
		else {
			iv = new ImageView(context);
			iv.setLayoutParams(new AbsListView.LayoutParams((int)piecewidth, (int)pieceheight));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setPadding(0, 0, 0, 0);
		}
		Bitmap bm = imageparts.get(position).getaBitmap();
		iv.setTag(filetoload);
		// The id is the piece's home index and the tag is the source file, so a view's id equals
		// its position only when the piece sits in its home slot.
		iv.setId(imageparts.get(position).getId());
		if (numberpicturestate){
			Paint paint = new Paint();
			paint.setTextSize(20);
			paint.setColor(Color.YELLOW);
			Canvas c = new Canvas(bm);
			c.drawBitmap(bm,piecewidth,pieceheight, paint);
			// The number drawn is the home index taken from the view id, not the grid position.
			c.drawText("" + iv.getId(), 10, 40, paint);
		}
		iv.setImageBitmap(bm);
		
		// The animation is attached on every call, including for recycled views.
		AnimRotateAll(iv);
		return iv;
	}
	/**
	 * Puts piece i into slot rp.get(i), where rp is a permutation of 0..totalpieces-1. For 4
	 * pieces and rp [2,0,3,1], the slots end up holding ids [1,3,0,2].
	 */
	private static void splitImageAssign(Bitmap bm) {
		ArrayList<imageHolder> imagedeposu=new ArrayList<imageHolder>(totalpieces);
		ArrayList<Integer> rp=new ArrayList<Integer>();
		rp.clear();
		rp=getRandomNumbers(totalpieces,totalpieces);		
		Bitmap[] pieces=splitImage(bm);
		// One shared placeholder fills every slot so set() can target any index; the permutation
		// then overwrites all of them.
		imageHolder h=new imageHolder();
		for (int i =0 ; i < totalpieces; i++) {
			imagedeposu.add(h);
		}
		for (int i = 0 ; i < totalpieces; i++) {
			imageHolder myimage=new imageHolder();				
			myimage.setaBitmap(pieces[i]);
			myimage.setId(i);						
			myimage.setTag(filetoload);
			imagedeposu.set(rp.get(i), myimage);
		}					
		imageparts.clear();
		for (int i = 0 ; i < totalpieces; i++) {
			imageparts.add(imagedeposu.get(i));
		}	
		
	}
	/**
	 * Cuts the bitmap row by row, so piece z = row × cols + col. Integer division drops leftover
	 * edge pixels; for example, a 1000 × 750 image with 3 columns and 2 rows gives 333 × 375
	 * pieces and loses the last pixel column.
	 */
	private static Bitmap[] splitImage (Bitmap bitmap) {			
		     int rows = rowcount;
		     int cols = columncount;
		     int chunkNumbers = rowcount*columncount; 
		     Bitmap[] bms = new Bitmap[chunkNumbers];//Array that will store all pieces
		     Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);			 
		     int chunkHeight = bitmap.getHeight()/rows;
		     int chunkWidth = bitmap.getWidth()/cols;
		     int yCoord = 0;
		     int z=0;
		     for(int x =0; x<rows; x++) {
		          int xCoord = 0;
		          for(int y=0; y<cols; y++) {
		              bms[z] = Bitmap.createBitmap(scaledBitmap, xCoord, yCoord, chunkWidth, chunkHeight);
		              xCoord+=chunkWidth;
		              z++;
		          }
		          yCoord+=chunkHeight;
		     }
		     return bms;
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
	 * Ignores position and always opens the entry named bear under submenu.
	 */
	public static Bitmap getBitmapFromAssets(String submenu,int position)
	{				
	    Bitmap bitmap = null;
	    try { 
	    	AssetManager assetManager = context.getAssets();
	    	InputStream istr = assetManager.open(submenu+"/"+"bear");
	    	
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
	 * Draws distinct random ints in [0, outofhowmany) until size are kept. With size equal to
	 * outofhowmany, as in splitImageAssign, the result is a full permutation.
	 */
	private static ArrayList<Integer> getRandomNumbers(int outofhowmany,int size) {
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
