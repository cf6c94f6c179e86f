package com.fenlaren.listviewadapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.torvoza.data.Content;
import com.fenlaren.utils.DownloaderInstallerTask;
import com.test.R;

import unnamed.OtroClickListener;

public class ContentItemOtro extends ContentItem {
	private Button downloadButton;
	private final OtroListener otroListener;

	public ContentItemOtro(Content content, OtroListener otroListener) {
		super(content);
		layout = R.layout.list_view_item_otros;
		this.otroListener = otroListener;
	}

	@Override
	public View getView(LayoutInflater inflater) {
		super.getView(inflater);

		// Add OnClick listener.
		view.setOnClickListener(new OtroClickListener(this));

		this.downloadButton = (Button) view.findViewById(R.id.downloadButton);
		downloadButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void applyColors() {
		// Don't apply any color.
	}

	@Override
	public void onClick(View view) {
		Content mContent = getContent();
		String urlDownload = mContent.private_url_1;

		// Descargamos:
		Log.d("TAG", "Descargando: " + urlDownload);
		DownloaderInstallerTask downloaderInstallerTask = new DownloaderInstallerTask((Activity) view.getContext(),
				urlDownload, false);
		downloaderInstallerTask.execute();
	}
	
	public static OtroListener getOtroListener(ContentItemOtro contentItemOtro){
		return contentItemOtro.otroListener;
	}

	/**
	 * Interface for handling OnClick events for {@link ContentItemOtro}.
	 */
    public interface OtroListener
    {
        /**
         * Called to handle a click event on a specific {@link ContentItemOtro}.
         * 
         * @param item
         *            the specific {@link ContentItemOtro} being clicked.
         */
        void onOtroClick(ContentItemOtro item);
    }
}
