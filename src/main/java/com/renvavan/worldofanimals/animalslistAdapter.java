/*
 * Supplies grid cells of animal pictures. The two-argument constructor loads the 'animals' text
 * asset through Test. It turns each parsed Question into an 'imageName*head' string in a shared
 * static list. getView later splits that string to load the picture from myimages/<submenu>.
 * Because the context and the list are static, every adapter instance and static helper works on
 * the data from the last constructed adapter.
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

public class animalslistAdapter extends BaseAdapter
{

    private static Context context;
    public static ArrayList<String> objectslist = new ArrayList<String>();
    /**
     * Default basis for cell size; replaced with the real screen width in the constructor.
     */
    int screenwidth = 600;
    String submenu;
    Test mytest;
    Question currentquestion;
    
    
    @Override
    public int getCount()
    { return objectslist.size();}

    @Override
    public Object getItem(int idx)
    { return objectslist.get(idx);}

    @Override
    public long getItemId(int itemPosition)
    {  return 0; }
    
    
    public animalslistAdapter(Context applicationContext)
    {
        context = applicationContext;
    }
    
	animalslistAdapter(Context con, String submenu)
    {
        this.submenu = submenu;
        context = con;
        objectslist.clear();
        // Needed only for its side effect: the public constructor sets Test's static context,
        // which Load uses to read assets. The instance is then replaced by Load's result.
        mytest = new Test(con);
        mytest = Test.Load("animals", 1);
        // so here we will have to set and receive the screen width 
    	screenwidth = utils.getScreenWidth(context);
        for ( int j = 0; j < mytest.getCount(); j++ ) 
        {
        	currentquestion = mytest.getQuestion(j);
	    	// '*' joins the picture name and the head so one string carries both; getView and the
	    	// position-based bitmap loader split on it.
	    	String whole = currentquestion.getImageName() + "*" + currentquestion.getHead();
	    	objectslist.add(whole);
        }
    }
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView iv;

        if (convertView != null)
        {
            iv = (ImageView) convertView;
        }
        else
        {
            // if it's not recycled, initialize some attributes
        	int width = (screenwidth / 4 ) - 20;
        	int height = (screenwidth / 5 );
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(width,height));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(5, 5, 5, 5);
        }
        // Id and tag are set on every call because a recycled view still carries the previous
        // position's values.
        iv.setId(position);
        
        String curobj = objectslist.get(position).toString();
        iv.setTag(curobj);
        String imagename = curobj.split("\\*")[0].toString();
        iv.setImageBitmap(getBitmapFromAssets( "myimages/"+submenu, imagename));
        Paint paint = new Paint();
        Canvas c = new Canvas();
        c.drawColor(Color.RED);
        c.drawLine(0, 0,100, 100, paint);
        iv.draw(c);

        return iv;

    }

    public static void AnimRotateAll(ImageView iv)
    {
        Animation fadeinall = AnimationUtils.loadAnimation(context, R.anim.custom_anim_rotate);
        iv.setAnimation(fadeinall);
    }
    
    /**
     * Returns null, not an empty list, when the asset listing fails.
     */
    public static ArrayList<String> AssettenDosyaAdlariniGetir(String myimages)
    {
        AssetManager assetManager = context.getAssets();
        String[] datalar = null;
        try  {
            datalar = assetManager.list(myimages);
        } catch (IOException e)
        { e.printStackTrace(); return null; }
        ArrayList<String> list = new ArrayList<String>();    
        for ( int i = 0; i < datalar.length; i++ )
            list.add(datalar[i].toString());

        return list;
    }

    public static Bitmap getBitmapFromAssets(String submenu, int position)
    {
        Bitmap bitmap = null;
        try {
            // The stored list entry is "imageName*head"; the picture is named by its first part.
            InputStream istr = context.getAssets().open( submenu + "/" + objectslist.get(position).split("\\*")[0] );
            bitmap =  BitmapFactory.decodeStream( istr );
            istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    public static Bitmap getBitmapFromAssets(String submenu, String filename)
    {
        Bitmap bitmap = null;
        try {
            InputStream istr = context.getAssets().open( submenu + "/" + filename );
            bitmap =  BitmapFactory.decodeStream( istr );
            istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Draws size distinct values from 0 to outofhowmany - 1 by retrying duplicates; size must not
     * exceed outofhowmany or the loop never ends.
     */
    private ArrayList<Integer> getRandomNumbers(int outofhowmany, int size)
    {
        ArrayList<Integer> store = new ArrayList<Integer>();
        int counter = 0;
        int randomValue;
        store.clear();
        while (counter < size)
        {
            Random rnd = new Random();
            randomValue = rnd.nextInt(outofhowmany);
            if ( !store.contains(randomValue) )
            {
                store.add(randomValue);
                counter++;
            }
        }

        return store;
    }

}
