/*
 * Featured row that adds a visible download button; tapping it downloads the content's
 * private_url_1 through DownloaderInstallerTask. The row itself keeps the parent's null click
 * listener, so only the button reacts.
 */
package com.fenlaren.listviewadapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.torvoza.data.Content;
import com.fenlaren.utils.DownloaderInstallerTask;
import com.test.R;

public class ContentItemDownloadDestacado extends ContentItemDestacado {
	
	Button downloadButton;
	
	public ContentItemDownloadDestacado(Content content) {
		super(content);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		super.getView(inflater);
		
		// The button exists in the featured layout but is shown only for this subclass.
		this.downloadButton = (Button) view.findViewById(R.id.downloadButton);
		downloadButton.setOnClickListener(this);
		downloadButton.setVisibility(View.VISIBLE);
		
		return view;
	}
	
	/**
	 * Overrides without calling super, so a tap never opens a content activity and only starts the
	 * download.
	 */
	@Override
	public void onClick(View view) {
		Content mContent = getContent();
		String urlDownload = mContent.private_url_1;
		
		// Descargamos:
		Log.d("TAG", "Descargando: " + urlDownload);
		// The context must be an Activity because of the cast, and the third argument is passed as
		// false.
		DownloaderInstallerTask downloaderInstallerTask = new DownloaderInstallerTask((Activity) view.getContext(), urlDownload, false);
		downloaderInstallerTask.execute();
	}
}
