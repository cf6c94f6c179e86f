package com.fenlaren.contentactivityfactory.componentes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentType;
import com.squareup.picasso.Picasso;
import com.test.R;

/*
 * Clase encargada de mostrar la parte final del árbol, en caso de ser un contenido cuyo click es
 * el de reproducir vídeo. Para ello se usa un botón cuyo onClick se encuentra sobreescrito
 * desde la interfaz View.OnClickListener. ES IMPORTANTE que estos Contents contengan una url
 * válida y completa en private_url_1.
 *
 * Extiende de ContentActivity, y necesitará los datos de title, description y img_preview_1,
 * los cuales se utilizarán para dar un primer vistazo de cara a su reproducción de su vídeo.
 *
 * Para la reproducción del vídeo se llama a la clase VideoPlayerActivity.
 *
 */

public class VideoActivity extends ContentActivity implements View.OnClickListener {


    private static final String tag = VideoActivity.class.getSimpleName();

    public VideoActivity() {
        super(ContentType.VIDEO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_video);

        // Must run before currentContent is read below.
        super.init();

        TextView descripcionTextView = (TextView) findViewById(R.id.descriptionTextView);
        ImageView imgTextImageView = (ImageView) findViewById(R.id.contentImageView);
        Button reproducir = (Button) findViewById(R.id.reproducirButton);


        descripcionTextView.setText(currentContent.description);
        // sharedText keeps the raw description, HTML included, unlike in ImgTextActivity.
        sharedText = currentContent.description;

        ///// Cargar la imagen en muchos formatos ////
        String imgURL = currentContent.img_preview_1;
        if (imgURL != null && !imgURL.isEmpty()) {
            Picasso.with(this)
                    .load(imgURL)
                    .error(R.drawable.error_content_icon)
                    .placeholder(R.drawable.downloading_content_icon)
                    .into(imgTextImageView);
        }

        // Se puede reproducir tanto desde private_url_1 como de private_url_2
        contentUrl = currentContent.private_url_2;

        // Si no hay private_url_2, se usará private_url_1
        if (contentUrl == null || contentUrl.isEmpty())
        {
            // private_url_2 is used when present, with private_url_1 as the fallback.
            contentUrl = currentContent.private_url_1;
        }

        // Si private_url_1 no es válida, se borra el botón de reproducir
        if (currentContent.private_url_1!=null &&
                (!currentContent.private_url_1.isEmpty())){
            // Only private_url_1 controls whether the button stays. When both URLs are set, the
            // player still receives private_url_2.
            reproducir.setOnClickListener(this);
        }
        else {
            ((ViewManager)reproducir.getParent()).removeView(reproducir);
        }

    }


    @Override
    public synchronized void onClick(View v) {

        // Pasar a la clase que se encargara de la reproducción del vídeo contentUrl todos los detalles necesarios
                Intent intent = new Intent(v.getContext(),
                        VideoPlayerActivity.class);
                // The player receives the same extras this activity was started with, plus the
                // chosen URL under EXTRA_VIDEO_URL.
                intent.putExtra(ContentActivity.EXTRA_CURRENT_CONTENT, currentContent);
                intent.putExtra(ContentActivity.EXTRA_WIDTH, width);
                intent.putExtra(ContentActivity.EXTRA_HEIGHT, height);
                intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, contentUrl);
                v.getContext().startActivity(intent);

    }
}
