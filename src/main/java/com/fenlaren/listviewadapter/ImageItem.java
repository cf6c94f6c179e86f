/*
 * List row showing a fixed drawable resource. Its title is always empty.
 */
package com.fenlaren.listviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.test.R;

public class ImageItem extends Item {

	private final int imageResId;
	private ImageView imageView;

	public ImageItem(boolean chooseable, int imageResId) {
		this.imageResId = imageResId;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.list_view_item_image, null);
		imageView = (ImageView) view.findViewById(R.id.list_item_entry_drawable);
		
		if (imageView != null) {
			imageView.setImageResource(imageResId);
		}
		
		return view;
	}

	@Override
	public String getTitle() {
		return "";
	}
}
