package com.fenlaren.contentactivityfactory.componentes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentType;
import com.fenlaren.utils.DownloaderInstallerTask;
import com.squareup.picasso.Picasso;
import com.test.R;

/* Clase encargada de mostrar la parte final del árbol, en caso de ser un contenido cuyo click es
 * el de Descargar y ejecutar. Para ello se usa un botón cuyo onClick se encuentra sobreescrito
 * desde la interfaz View.OnClickListener. ES IMPORTANTE que estos Contents contengan una url
 * válida y completa en private_url_1.
 *
 * Extiende de ContentActivity, y necesitará los datos de title, description y img_preview_1.
 *
 * Para el proceso completo puede revisarse la clase DownloaderInstallerTask.
 *
 */
public class DescargaEjecutaActivity extends ContentActivity implements View.OnClickListener {
	
	private static final String tag = DescargaEjecutaActivity.class.getSimpleName();

    // Constructor (es obligatorio pues se define el tipo de ContentActivity que es)
    public DescargaEjecutaActivity() { super(ContentType.DESCARGA_EJECUTA); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(tag, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_descarga_ejecuta);

        // Must run before currentContent is read below.
        super.init();

		TextView descripcionTextView = (TextView) findViewById(R.id.descriptionTextView);
		ImageView imgTextImageView = (ImageView) findViewById(R.id.contentImageView);
		Button descarga = (Button) findViewById(R.id.downloadButton);

		// The description is set as plain text rather than through mostrarTexto, so HTML tags
		// appear literally and an empty description still leaves the view shown.
		descripcionTextView.setText(currentContent.description);
		descripcionTextView.setTextColor(getResources().getColor(R.color.listDescription));

		///// Cargar la imagen en muchos formatos ////
		String imgURL = currentContent.img_preview_1;
		// Without an image URL, Picasso is not called and the ImageView keeps what the layout
		// gives it.
		if (imgURL != null && !imgURL.isEmpty()) {
			Picasso.with(this)
					.load(imgURL)
					.error(R.drawable.error_content_icon)
					.placeholder(R.drawable.downloading_content_icon)
					.into(imgTextImageView);

		}

        // Si en private_url_1 hay una URL válida, se coloca como descargable y ejecutable
		if (currentContent.private_url_1!=null &&
				(!currentContent.private_url_1.isEmpty())){
			// onClick downloads contentUrl, which is set only when the button stays.
			contentUrl = currentContent.private_url_1;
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
