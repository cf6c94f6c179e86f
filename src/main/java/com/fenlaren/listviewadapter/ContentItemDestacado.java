/*
 * Featured content row with its own layout and three images taken from previews 2 to 4. Its row
 * click is removed, so selecting it opens nothing, and list colors are not applied.
 */
package com.fenlaren.listviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torvoza.data.Content;
import com.test.R;

public class ContentItemDestacado extends ContentItem {
	protected ImageView imageView2;
	protected ImageView imageView3;
	
	public ContentItemDestacado(Content content) {
		super(content);
		// Both fields must be set in the constructor, because DefaultItem.getView inflates
		// whatever layout holds at call time.
		destacado = true;
		layout = R.layout.list_view_item_destacada;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		super.getView(inflater);
		// Clears the listener that ContentItem.getView set, so tapping the row does not open the
		// content activity.
		view.setOnClickListener(null);

		return view;
	}
	
	@Override
	protected void loadImageView() {
		imageView2 = (ImageView) view.findViewById(R.id.list_item_entry_drawable_2);
		imageView3 = (ImageView) view.findViewById(R.id.list_item_entry_drawable_3);
		Content content = getContent();
		// The main image view gets preview 2 here, after DefaultItem.getView already requested
		// img_preview_1 for it.
		showImageView(imageView, content.img_preview_2);
		showImageView(imageView2, content.img_preview_3);
		showImageView(imageView3, content.img_preview_4);
	}
	
	@Override
	public void applyColors() {
	}
}
