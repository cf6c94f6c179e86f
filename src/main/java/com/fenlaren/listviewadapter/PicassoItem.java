/*
 * List row that loads a remote image with Picasso, showing download and error icons meanwhile or
 * on failure. The image URL doubles as the title.
 */
package com.fenlaren.listviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.test.R;

public class PicassoItem extends Item {
	private final String imageUrl;
	private ImageView imageView;

	public PicassoItem(boolean chooseable, String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.list_view_item_volley, null);
		imageView = (ImageView) view.findViewById(R.id.list_item_entry_drawable);

		// A null or empty URL leaves the layout's own image in place.
		if(imageView != null && imageUrl != null && !imageUrl.isEmpty()) {
			Picasso.with(imageView.getContext()).load(imageUrl).error(R.drawable.error_content_icon)
					.placeholder(R.drawable.downloading_content_icon).into(imageView);
		}
		
		return view;
	}

	@Override
	public String getTitle() {
		return imageUrl;
	}
}
