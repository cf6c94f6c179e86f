/*
 * List row for a category: title, description and first preview image come from the Category. A
 * click opens MainActivity again with that category as an extra, so browsing descends one level
 * per click.
 */
package com.fenlaren.listviewadapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.torvoza.data.Category;
import com.fenlaren.MainActivity;

public class CategoryItem extends DefaultItem {
	private final Category category;

	public CategoryItem(boolean chooseable, Category category){
		this.category = category;
	}

	@Override
	public String getTitle() {
		return category.title;
	}

	@Override
	protected String getSubtitle() {
		return category.desc;
	}

	@Override
	protected String getImageURL() {
		return category.img_preview_1;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		// The item registers itself as the row's click listener each time the view is built.
		view = super.getView(inflater);
		view.setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		// Uses the clicked view's context, so the new MainActivity starts from whichever activity
		// shows the list.
		Intent intent = new Intent(view.getContext(), MainActivity.class);
		intent.putExtra(MainActivity.EXTRA_CURRENT_CATEGORY, category);
		view.getContext().startActivity(intent);
	}
}
