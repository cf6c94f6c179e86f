package com.fenlaren.contentactivityfactory.componentes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;

import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentType;
import com.fenlaren.utils.DownloaderInstallerTask;
import com.squareup.picasso.Picasso;
import com.test.R;

/*
 * Clase encargada de mostrar la parte final del árbol, en caso de ser un contenido cuyo click es
 * el de Descargar y ejecutar. Para ello se usa un botón cuyo onClick se encuentra sobreescrito
 * desde la interfaz View.OnClickListener. ES IMPORTANTE que estos Contents contengan una url
 * válida y completa en private_url_3 o private_url_1.
 *
 * Se diferencia de DescargaEjecutaActivity en que no muestra la descripción, y la imagen
 * se toma preferentemente de img_preview_3.
 *
 * Extiende de ContentActivity, y necesitará los datos de title e img_preview_3.
 *
 * Para el proceso completo puede revisarse la clase DownloaderInstallerTask.
 *
 */
public class DescargaEjecutaSinTextoActivity extends ContentActivity implements View.OnClickListener {

	
	private static final String tag = DescargaEjecutaSinTextoActivity.class.getSimpleName();

	// Constructor (es obligatorio pues se define el tipo de ContentActivity que es)
    public DescargaEjecutaSinTextoActivity() { super(ContentType.DESCARGA_EJECUTA_SIN_TEXTO); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(tag, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_descarga_ejecuta_sin_texto);

		// Must run before currentContent is read below.
		init();

		View descripcionTextView = findViewById(R.id.descriptionTextView);
		ImageView imgTextImageView = (ImageView) findViewById(R.id.contentImageView);
		Button descarga = (Button) findViewById(R.id.downloadButton);

		// The layout still contains a description view, which is hidden here instead of filled.
		descripcionTextView.setVisibility(View.GONE);

		///// Cargar la imagen en muchos formatos ////
		String imgURL = currentContent.img_preview_3;
		// If img_preview_3 is null or empty, img_preview_1 is used instead.
		if (imgURL == null || imgURL.isEmpty()) {
			imgURL = currentContent.img_preview_1;
		}

		if (imgURL != null && !imgURL.isEmpty()) {
			Picasso.with(this)
					.load(imgURL)
					.error(R.drawable.error_content_icon)
					.placeholder(R.drawable.downloading_content_icon)
					.into(imgTextImageView);
		}

		// The download URL prefers private_url_3 and falls back to private_url_1. If both are null
		// or empty, the button is removed.
		contentUrl = currentContent.private_url_3;
		if (contentUrl == null || contentUrl.isEmpty()) {
			contentUrl = currentContent.private_url_1;
		}

		if (contentUrl!=null &&
				(!contentUrl.isEmpty())){
			// Si en private_url_3 (o si no en private_url_1) hay una URL válida,
            // se coloca como descargable y ejecutable
			descarga.setOnClickListener(this);
			}

        // Si no, se elimina el botón
        else {
			((ViewManager)descarga.getParent()).removeView(descarga);
		}
		
	}

	// Método de la interfaz. Básicamente, cuando se pulse el botón se llamará a DownloaderInstallerTask
	@Override
	public synchronized void onClick(View v) {
		String urlApp = contentUrl;
		Log.d("TAG", "Descargando: " + urlApp);

		// Passes false, whereas EjecutaActivity passes true to the same task.
		DownloaderInstallerTask task = new DownloaderInstallerTask(this, urlApp, false);
		task.execute();
	}
}
