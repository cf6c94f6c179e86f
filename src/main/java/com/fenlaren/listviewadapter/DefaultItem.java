/*
 * Base list row that inflates a layout, fills the title, subtitle and Picasso-loaded image from
 * three hooks, then calls loadImageView and applyColors. Subclasses change the layout field before
 * getView and override these hooks to change images or colors. Each getView call inflates a new
 * view and stores it in the inherited view field, which later callbacks read.
 */
package com.fenlaren.listviewadapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.test.R;

public abstract class DefaultItem extends Item implements View.OnClickListener {
	protected ImageView imageView;

	private TextView titleView;

	private TextView subtitleView;
	/**
	 * Subclasses replace this in their constructors to use another row layout.
	 */
	protected int layout = R.layout.list_view_item_default;

	@Override
	public View getView(LayoutInflater inflater) {
		view = inflater.inflate(layout, null);
		
		imageView = (ImageView) view.findViewById(R.id.list_item_entry_drawable);
		titleView = (TextView) view.findViewById(R.id.list_item_entry_title);
		subtitleView = (TextView) view.findViewById(R.id.list_item_entry_summary);
		
		if (titleView != null && getTitle()!=null) {
			// Titles are always shown in upper case.
			titleView.setText(getTitle().toUpperCase());
		}
		
		if (subtitleView != null) {
			// With no subtitle, or when the layout hides the subtitle view, the title is centered
			// in its parent instead.
			if (getSubtitle() == null || "".equals(getSubtitle()) || subtitleView.getVisibility() != View.VISIBLE) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				titleView.setLayoutParams(params);
			} else { 
				subtitleView.setText(getSubtitle());
			}
		}
		
		if (imageView != null) {
			String imageURL = getImageURL();
			
			if (imageURL != null && !imageURL.isEmpty()) {
				Picasso.with(imageView.getContext()).load(imageURL).error(R.drawable.error_list_item_entry_icon)
				.placeholder(R.drawable.downloading_list_item_entry_icon).into(imageView);
			}
		}
		
		// The default loadImageView loads the same URL again into the same view; subclasses
		// override it to show other images.
		loadImageView();
		applyColors();
		
		return view;
	}

	protected abstract String getSubtitle();

	protected abstract String getImageURL();

	protected void loadImageView() {
		showImageView(imageView, getImageURL());
	}

	protected void showImageView(ImageView imageViewToLoad, String imageURL) {
		// Null views and null or empty URLs are skipped, leaving the layout's own image.
		if (null != imageViewToLoad && null != imageURL && !imageURL.isEmpty()) {
			Picasso.with(imageViewToLoad.getContext()).load(imageURL).error(R.drawable.error_list_item_entry_icon)
					.placeholder(R.drawable.downloading_list_item_entry_icon).into(imageViewToLoad);
		}
	}

	public void applyColors() {
		// Requires getView to have run, since it reads the stored view and both text views.
		int color = view.getContext().getResources().getColor(R.color.listText);
		titleView.setTextColor(color);
		subtitleView.setTextColor(color);
	}

	@Override
	public void onClick(View view) {
		Log.d("DefaultItem", "Item " + getTitle() + " seleccionado.");
	}
}
