/*
 * ArrayAdapter that lets each Item build its own row view.
 */
package com.fenlaren.listviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class EntryAdapter extends ArrayAdapter<Item> {
	private final List<Item> items;
	private final LayoutInflater inflater;

	public EntryAdapter(Context context, List<Item> items) {
		// A resource id of 0 is passed because rows come from Item.getView, not from an adapter
		// layout.
		super(context, 0, items);
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * convertView is ignored, so each call inflates a new row. A null item yields a null view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		final Item item = items.get(position);
		if (item != null) {
			view = item.getView(inflater);
		}

		return view;
	}
}
