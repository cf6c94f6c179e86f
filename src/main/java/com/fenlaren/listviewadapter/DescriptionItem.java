/*
 * List row that shows a block of text formatted from HTML with the list description color. The
 * text also serves as the item's title.
 */
package com.fenlaren.listviewadapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.test.R;

public class DescriptionItem extends Item {
	private final String description;
	private TextView descriptionView;
	
	public DescriptionItem(boolean chooseable, String description) {
		this.description = description;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.list_view_item_description, null);
		descriptionView = (TextView) view.findViewById(R.id.list_item_entry_description);
		
		if (descriptionView != null) {
			// Markup in the description is rendered as styled text, not shown as raw tags.
			descriptionView.setText(Html.fromHtml(getTitle()));
			descriptionView.setTextColor(view.getResources().getColor(R.color.listDescription));
		}

		return view;
	}

	@Override
	public String getTitle() {
		return description;
	}
}
