package com.fenlaren.contentactivityfactory.componentes;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.fenlaren.contentactivityfactory.ContentType;
import com.test.R;

/* Clase encargada de mostrar, además de la imagen y la descripción, la dirección
 * (Content.free1) y el teléfono (Content.free2) de una localización.
 *
 * Extiende de ImgTextActivity, ya que necesitará mostrar también una imagen y una descripción.
 *
 * En ContentActivity se encuentra más explicado lo que hace esta y otras subclases de ContentActivity.
 */
public class LocalizacionActivity extends ImgTextActivity {

    private static final String tag = LocalizacionActivity.class.getSimpleName();

    public LocalizacionActivity() {
        super(ContentType.LOCALIZACION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        // super.onCreate sets the layout and runs init(), so currentContent is ready. The address
        // and phone views must exist in the layout that ImgTextActivity inflates.
        super.onCreate(savedInstanceState);

        /// Capturar componentes UI
        TextView direccionTextView = (TextView) findViewById(R.id.direccionTextView);
        TextView telefonoTextView = (TextView) findViewById(R.id.telefonoTextView);


         /// Poner los valores de la clase padre
        mostrarTexto(currentContent.free1, direccionTextView);
        mostrarTexto(currentContent.free2, telefonoTextView);
    }
}
