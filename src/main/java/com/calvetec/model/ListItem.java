package com.calvetec.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the icon lists: an icon and its label.
 *
 */
public class ListItem {
	public Drawable icon;
	public String label;
}
