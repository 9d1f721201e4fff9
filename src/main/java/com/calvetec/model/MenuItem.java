/*
 * Mutable holder of one icon button's drawable and title; both stay null until their setters run.
 */
package com.calvetec.model;

import android.graphics.drawable.Drawable;

/**
 * One icon button of MenuAdapter.
 *
 */
public class MenuItem {
	private Drawable icon;
	private String title;

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
