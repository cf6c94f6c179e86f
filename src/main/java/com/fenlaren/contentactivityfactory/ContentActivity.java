package com.fenlaren.contentactivityfactory;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torvoza.data.Content;
import com.base.BaseActivity;
import com.test.R;

import unnamed.ShareDownloadTask;

/* Clase que representa una Activity para la visualización de los contenidos del
 * Árbol de Contenidos. Su estructura general (nombre del Contenido, menú, botón Compartir,...)
 * es fija, pero su contenido dependerá del tipo de Contenido del que se trate (Véase ContentType, para
 * visualizar los tipos actuales), y para cada uno necesitará ciertos parámetros propios, como su
 * previsualización (Content.img_preview_1).
 *
 * Cada subclase de ContentActivity deberá tener un elemento en la enumeración ContentType, que será
 * lo que se pasa al constructor. Para crear una Activity de un tipo concreto se hace uso de la
 * clase ContentActivityFactory.
 *
 */
public class ContentActivity extends BaseActivity {

    /**
     * These keys are read by init() and reused by VideoActivity when it starts the player, so the
     * sending and reading sides must use the same strings.
     */
    public static final String EXTRA_CURRENT_CONTENT = "com.contentfwlibrary.CURRENT_CONTENT";
    public static final String EXTRA_WIDTH = "com.contentfwlibrary.WIDTH";
    public static final String EXTRA_HEIGHT = "com.contentfwlibrary.HEIGHT";
    private static final String tag = ContentActivity.class.getSimpleName();

    public String contentUrl; // URL o url_2, a utilizar más tarde para compartir el contenido
    public Content currentContent; // Content que se está viendo
    public String sharedText;
    public int height, width;
    private ContentType contentType;

    /**
     * Each subclass passes its own ContentType here from its no-argument constructor, which is the
     * one the platform uses to create the Activity.
     */
    public ContentActivity(ContentType contentType){
        this.contentType =contentType;
    }

    /* Si el desarrollador lo habilita en la configuración el botón de 'Compartir', con este método
     * se permite compartir el contenido haciendo uso de ShareDownloadTask
     */
    public void shareContent() {
        // contentUrl is set by each subclass in onCreate; the menu offers Share only when it is set.
        Log.d(tag, "shareContent " + contentUrl);
        new ShareDownloadTask(this, this, null).execute();
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }
    
    public static String getTag() {
        return tag;
    }

    /**
     * Subclasses call this from onCreate, after setContentView and before reading currentContent,
     * height or width.
     */
    public void init(){

        Intent intent = getIntent();
        currentContent = intent.getParcelableExtra(EXTRA_CURRENT_CONTENT);
        // If the size extras are missing, height and width are left at 0.
        height = intent.getIntExtra(EXTRA_HEIGHT, 0);
        width = intent.getIntExtra(EXTRA_WIDTH, 0);
        Log.d(tag, "Height:" + height);
        Log.d(tag, "Width:" + width);

        // Without a Content extra, a placeholder is built from app resources so that subclasses
        // can read its title and description. Its private URLs are not assigned here, so each
        // subclass's null or empty check decides whether its action button stays.
        if(currentContent==null){
            currentContent = new Content();
            currentContent.title = getResources().getString(R.string.app_name);
            currentContent.short_description = "";
            currentContent.description = getResources().getString(R.string.descripcion_app);
            currentContent.img_preview_1 ="";
        }

        // The title is set only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(currentContent.title);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        boolean share = getResources().getBoolean(R.bool.share_content);
        // The share item is added only when the share_content resource is true and the screen has a
        // contentUrl to share, so action_share can be selected only then.
        if (share && contentUrl != null && !contentUrl.isEmpty()) {
            getMenuInflater().inflate(R.menu.menu_content, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;

        // Si se ha seleccionado el botón compartir (action_share)
        if (id == R.id.action_share) {
            shareContent(); //pasamos el control a shareContent()
            result = true;
        }

        // Cualquier otra opción la gestiona la clase padre
        else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /* Método empleado por las subclases de ContentActivity, en donde se lee el String
     * strText, se le quitan espacios en blanco (" ") si se los hubiere al principio y al final,
     * y se comprueba si no está vacío y se inserta en el TextView tv
      */

    public void mostrarTexto(String strText, TextView tv){
        // Null or whitespace-only text leaves the view untouched, so it keeps the visibility the
        // layout gives it. Text is parsed as HTML: "  <b>Hi</b> " shows a bold "Hi".
        if (strText!=null && tv!=null) {
            String strText2 = strText.trim();
            if(!strText2.isEmpty()) {
                tv.setText(Html.fromHtml(strText2));
                tv.setVisibility(View.VISIBLE);
            }
        }
    }
}
