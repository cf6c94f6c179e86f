/*
 * List row for a content entry. A click works out the content's type and starts the matching
 * ContentActivity subclass with the content and the main layout size as extras.
 * startContentActivity is static so other classes can open a content item the same way a row click
 * does.
 */
package com.fenlaren.listviewadapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.torvoza.data.Content;
import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentActivityFactory;
import com.fenlaren.contentactivityfactory.ContentType;
import com.test.R;

public class ContentItem extends DefaultItem {
	public static final String TAG = ContentItem.class.getName();
	private Content content;

	public ContentItem(Content item) {
		this.content = item;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	@Override
	public String getTitle() {
		return content.title;
	}

	@Override
	protected String getSubtitle() {
		return content.description;
	}

	@Override
	protected String getImageURL() {
		return content.img_preview_1;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		view = super.getView(inflater);
		view.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Open the mapped content activity.
		LayoutInflater inflater = ((Activity) view.getContext()).getLayoutInflater();
		ContentItem.startContentActivity(this, inflater);
	}

	/**
	 * Builds a fresh row view only to obtain a context for the Intent, so the call inflates a
	 * layout as a side effect.
	 */
	public static void startContentActivity(ContentItem contentItem, LayoutInflater inflater) {
		Content content = contentItem.getContent();
		View view = contentItem.getView(inflater);

		// Get the content type.
		String typeCompContentStr = content.type_comp != null ? content.type_comp.toUpperCase() : null;
		ContentType typeCompContent = ContentType.DEFAULT;
		try {
			typeCompContent = ContentType.valueOf(typeCompContentStr);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "ContentType invalido: " + typeCompContentStr);
		} catch (NullPointerException e) {
			Log.e(TAG, "ContentType invalido: " + typeCompContentStr);
		}

		// The factory's instance is used only for its class, which becomes the Intent target.
		ContentActivity contentActivity = ContentActivityFactory.buildContentActivity(typeCompContent);
		Class<? extends ContentActivity> contentActivityClass = contentActivity.getClass();
		Intent intent = new Intent(view.getContext(), contentActivityClass);
		intent.putExtra(ContentActivity.EXTRA_CURRENT_CONTENT, content);
		
		// Width and height are sent only when the current activity contains the main root layout;
		// otherwise those extras are absent.
		View rootLayout = ((Activity) view.getContext()).findViewById(R.id.activity_main_root_layout);
		if(rootLayout != null){
			int width = rootLayout.getWidth();
			int height = rootLayout.getHeight();
			intent.putExtra(ContentActivity.EXTRA_WIDTH, width);
			intent.putExtra(ContentActivity.EXTRA_HEIGHT, height);
		}
		
		view.getContext().startActivity(intent);
	}
}
