/*
 * Base type of list rows: each subclass builds its own View from an inflater and supplies a title.
 * view and destacado are left for subclasses to fill.
 */
package com.fenlaren.listviewadapter;

import android.view.LayoutInflater;
import android.view.View;

public abstract class Item {
	protected View view;
	protected boolean destacado;

	public abstract View getView(LayoutInflater inflater);

	public abstract String getTitle();
}
