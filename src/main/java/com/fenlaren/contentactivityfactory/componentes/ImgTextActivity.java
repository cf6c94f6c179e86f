package com.fenlaren.contentactivityfactory.componentes;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentType;
import com.squareup.picasso.Picasso;
import com.test.R;

/*
 * Clase encargada, de forma general, de todos aquellos contenidos que no tengan ningún otro tipo.
 * Con lo que dependiendo de su archivo de layout llamado por la clase secundaria extendida de
 * ContentActivity determinará de una forma u otra este tipo de Content (imagen, más información...).
 *
 * Necesitará los datos de title, description y img_preview_1.
 *
 */
public class ImgTextActivity extends ContentActivity {

	private static final String tag = ImgTextActivity.class.getSimpleName();
	/**
	 * Subclasses reassign this in their constructor to reuse onCreate with another layout. That
	 * layout must contain the ids looked up below.
	 */
	protected int layout = R.layout.activity_content_imgtext;

	// Constructor (es obligatorio pues se define el tipo de ContentActivity que es)
    public ImgTextActivity(){
        super(ContentType.IMGTEXT);
    }

    /**
     * Lets subclasses reuse this screen under their own ContentType.
     */
    public ImgTextActivity(ContentType type){
        super(type);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(tag, "onCreate");
		super.onCreate(savedInstanceState);
        setContentView(layout);

        super.init();

		/// Capturar componentes UI
		TextView titleTextView = (TextView) findViewById(R.id.shortDescriptionTextView);
		TextView descripcionTextView = (TextView) findViewById(R.id.descriptionTextView);
		ImageView imgTextImageView = (ImageView) findViewById(R.id.contentImageView);

		/// Poner valores traidos de la clase padre
		mostrarTexto(currentContent.short_description, titleTextView);
		mostrarTexto(currentContent.description, descripcionTextView);

		/// Poner otro texto para compartir
		if(currentContent.description != null) {
            // sharedText is the description with its HTML stripped: "<b>Hi</b>" becomes "Hi".
            sharedText = Html.fromHtml(currentContent.description).toString();
        }
		
		/// Mostrar imagen sobre la pantalla
		contentUrl = currentContent.img_preview_1;
		// Here contentUrl holds the preview image URL, not a content link.
		if (contentUrl!= null && !contentUrl.isEmpty()){
			Picasso.with(this)
				.load(contentUrl)
				.error(R.drawable.error_content_icon)
				.placeholder(R.drawable.downloading_content_icon)
				.into(imgTextImageView);
		}
	}
}
