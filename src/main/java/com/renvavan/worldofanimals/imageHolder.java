package com.renvavan.worldofanimals;

import android.graphics.Bitmap;

/**
 * One piece of the jigsaw: its bitmap, its home index in the whole picture and the picture's file
 * name.
 */
public class imageHolder {
	/**
	 * No checks: each field stays null or zero until its setter runs.
	 */
	private Bitmap abitmap;
	private int id;
	private String tag;

	public void setaBitmap(Bitmap abitmap) {
		this.abitmap = abitmap;
	}

	public Bitmap getaBitmap() {
		return this.abitmap;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}
}
