package com.fenlaren.contentactivityfactory;

/* ENUM de los tipos de Content compatibles con la ContentActivity. ‘Compatible’ significa que para cada
 * uno de los tipos definidos en esta enumeración deberá existir una clase secundaria para la
 * distinción del tipo de Content a mostrar. En ContentActivityFactory, se podrá observar la clase
 * a la que se llama para cada tipo de los ya existentes aquí; y en caso de añadir algún otro tipo,
 * en ContentActivityFactory deberá instanciarse a una clase específica determinada también
 * deberá ser añadida.
 *
 * El valor existente en caso de que no se pueda instanciar su tipo a ninguno de los definidos es el
 * DEFAULT (que llama a la clase ImgTextAcivity). Es el encargado de también mostrar el título,
 * su descripción e imagen de la manera que se la haya definido para mostrarla.
 *
 * En ContentActivity se encuentra explicado más detalladamente lo que hace esta clase.
 */
public enum ContentType {
    /**
     * A new constant needs a case in ContentActivityFactory, otherwise it falls to
     * ImgTextActivity. VIDEOURL has no case, so it also ends up there.
     */
    DEFAULT,
    IMGTEXT,
    WEBVIEW,
    VIDEO,
    DESCARGA_EJECUTA,
    EJECUTA,
    LOCALIZACION, 
    AUDIOURL,
    VIDEOURL,
    DESCARGA_EJECUTA_SIN_TEXTO
}
