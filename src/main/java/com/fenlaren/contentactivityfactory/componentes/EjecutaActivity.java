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

/* Clase encargada de mostrar la parte final del árbol, en caso de ser un contenido cuyo click es
 * el de ejecutar. Para ello se usa un botón cuyo onClick se encuentra sobreescrito
 * desde la interfaz View.OnClickListener. ES IMPORTANTE que estos Contents contengan una url
 * válida y completa en private_url_1.
 *
 * Extiende de ContentActivity, y necesitará los datos de title, description y img_preview_1.
 *
 * Para el proceso completo puede revisarse la clase DownloaderInstallerTask.
 *
 */
public class EjecutaActivity extends ContentActivity implements View.OnClickListener {

    private static final String tag = EjecutaActivity.class.getSimpleName();

    // Constructor (es obligatorio pues se define el tipo de ContentActivity que es)
    public EjecutaActivity() { super(ContentType.EJECUTA); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_ejecuta);

        // Must run before currentContent is read below.
        init();

        
        ImageView imgTextImageView = (ImageView) findViewById(R.id.contentImageView);
        // This layout has no description view to fill.
        Button ejecuta = (Button) findViewById(R.id.abrirButton);

        ///// Cargar la imagen en muchos formatos ////
        String imgURL = currentContent.img_preview_1;
        if (imgURL != null && !imgURL.isEmpty()) {
            Picasso.with(this)
                    .load(imgURL)
                    .error(R.drawable.error_content_icon)
                    .placeholder(R.drawable.downloading_content_icon)
                    .into(imgTextImageView);
		}

        // Si en private_url_1 hay una url válida
		if (currentContent.private_url_1!=null &&
				(!currentContent.private_url_1.isEmpty())){
            // se coloca dicho enlace como abrible
			ejecuta.setOnClickListener(this);
			}
        // en caso contrario, se borra el botón
        else {
			((ViewManager)ejecuta.getParent()).removeView(ejecuta);
		}
        
    }

    // Método de la interfaz. Básicamente, cuando se pulse el botón se llamará a DownloaderInstallerTask
    @Override
	public synchronized void onClick(View v) {
		// Reads private_url_1 directly because this class never sets contentUrl. The button has
		// this listener only when that URL is non-empty.
		String urlApp = currentContent.private_url_1;
        Log.d("TAG", "Descargando: " + urlApp);
        // Passes true, whereas the download activities pass false.
        DownloaderInstallerTask task = new DownloaderInstallerTask(this, urlApp, true);
        task.execute();
    }

}
