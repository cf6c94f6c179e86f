/*
 * Builds one new ContentActivity subclass instance for a given ContentType; each call creates a
 * fresh object, and nothing is cached or shared between calls. Seven types map to their own class,
 * and every other type falls through to ImgTextActivity.
 */
package com.fenlaren.contentactivityfactory;

import com.fenlaren.contentactivityfactory.componentes.AudioURLActivity;
import com.fenlaren.contentactivityfactory.componentes.DescargaEjecutaActivity;
import com.fenlaren.contentactivityfactory.componentes.DescargaEjecutaSinTextoActivity;
import com.fenlaren.contentactivityfactory.componentes.EjecutaActivity;
import com.fenlaren.contentactivityfactory.componentes.ImgTextActivity;
import com.fenlaren.contentactivityfactory.componentes.LocalizacionActivity;
import com.fenlaren.contentactivityfactory.componentes.VideoActivity;
import com.fenlaren.contentactivityfactory.componentes.WebviewActivity;

/*
 * Clase que actúa de fábrica de ContentActivity. Véase ContentType para
 * ver los tipos actuales.
 *
 */
public class ContentActivityFactory {

    // No se puede instanciar este tipo de objetos
    private ContentActivityFactory(){}

    
    public static ContentActivity buildContentActivity(ContentType type){
        ContentActivity activity;
        // Switching on a null type throws NullPointerException before any case is tried, so
        // callers must pass a non-null ContentType.
        switch(type){
            case WEBVIEW:
                activity = new WebviewActivity();
                break;
            case VIDEO:
                activity = new VideoActivity();
                break;
            case DESCARGA_EJECUTA:
                activity = new DescargaEjecutaActivity();
                break;
            case DESCARGA_EJECUTA_SIN_TEXTO:
                activity = new DescargaEjecutaSinTextoActivity();
                break;
            case EJECUTA:
            	activity = new EjecutaActivity(); 
                break;
            case LOCALIZACION:
            	activity = new LocalizacionActivity();
                break;
            case AUDIOURL:
            	activity = new AudioURLActivity();
                break;
            // DEFAULT, IMGTEXT and VIDEOURL all land here; the no-argument ImgTextActivity
            // constructor sets IMGTEXT, so asking for VIDEOURL returns an activity whose
            // getContentType() reports IMGTEXT, not VIDEOURL.
            default:  // Este es el valor por defecto. Ver ContentType.
                activity  = new ImgTextActivity();
        }
        return activity;
    }

}
