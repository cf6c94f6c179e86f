/*
 * Robolectric tests that start MainActivity through the Apps helpers. Requests go to a local
 * server through the proxy settings Apps installs. rows reduces a screen to its rows so each test
 * compares plain strings for category listing, content row types, session handling, retry, back
 * navigation and AlertDialogFragment.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListAdapter;

import com.base.dialogs.AlertDialogFragment;
import com.fenlaren.MainActivity;
import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.componentes.DescargaEjecutaActivity;
import com.fenlaren.contentactivityfactory.componentes.ImgTextActivity;
import com.fenlaren.contentactivityfactory.componentes.LocalizacionActivity;
import com.fenlaren.listviewadapter.Item;
import com.squareup.okhttp.ConnectionPool;
import com.torvoza.data.Content;
import com.torvoza.utils.ArgoPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Each row becomes "SimpleClassName:title". For example, the root header gives "ImageItem:"
     * because its title is empty, and a category row gives "CategoryItem:Ocio".
     */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = activity.mList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Item item = (Item) adapter.getItem(i);
            rows.add(item.getClass().getSimpleName() + ":" + item.getTitle());
        }
        return rows;
    }

    @Test
    public void rootListsTheCategories() {
        MainActivity main = Apps.main(null);
        // The root sets no title, because currentCategory is null there, so the action bar shows
        // the activity's default label.
        assertEquals("Back end", main.getActionBar().getTitle());
        // The header image comes first, then one CategoryItem per category in the order the server
        // sends them.
        assertEquals(Arrays.asList("ImageItem:", "CategoryItem:Ocio",
                "CategoryItem:Aplicaciones", "CategoryItem:Multimedia"), rows(main));
    }

    @Test
    public void categoryTapOpensItsSubcategories() {
        // category taps through from the root, and each tap starts a new MainActivity that carries
        // the chosen Category, so its title is the category title.
        MainActivity ocio = Apps.category("Ocio");
        assertEquals("Ocio", ocio.getTitle());
        // A category with an image and a description gets a PicassoItem and a DescriptionItem
        // before its subcategory rows.
        assertEquals(Arrays.asList("PicassoItem:http://img.service.example/img/mapa.png",
                "DescriptionItem:Planes y sitios", "CategoryItem:Lugares", "CategoryItem:Web"), rows(ocio));
        // A category without image or description lists only its rows.
        assertEquals("ContentItem:Portal", rows(Apps.category("Ocio", "Web")).get(0));
    }

    @Test
    public void leafCategoryListsItsContentsInTheirRowClasses() {
        // Aplicaciones has no subcategories, so its contents are listed. Each row class follows
        // img_preview_2 and whether type_comp is DESCARGA_EJECUTA.
        assertEquals(Arrays.asList("PicassoItem:http://img.service.example/img/app.png",
                "DescriptionItem:Juegos y utilidades", "ContentItemDownloadDestacado:Juego destacado",
                "ContentItemDestacado:Oferta", "ContentItemOtro:Utilidad", "ContentItem:Herramienta", "ContentItem:Tienda"), rows(Apps.category("Aplicaciones")));
    }

    @Test
    public void theStartSignsInAgainSoAStaleSessionStillListsContents() {
        // An expired id is stored before launch. The root opens a new session and overwrites it,
        // so contents still load; row 4 is the fifth entry of the list checked above.
        ArgoPrefUtils.setArgoSessionId(RuntimeEnvironment.getApplication(), "sesion-caducada");
        assertEquals("ContentItemOtro:Utilidad", rows(Apps.category("Aplicaciones")).get(4));
    }

    @Test
    public void contentTapStartsTheScreenItsTypeMapsTo() {
        MainActivity lugares = Apps.category("Ocio", "Lugares");
        // tap returns the intent the row click started, so nothing is launched here.
        Intent museo = Apps.tap(lugares, "Museo");
        assertEquals(ImgTextActivity.class.getName(), museo.getComponent().getClassName());
        // The tapped content travels in the intent as a parcelled Content.
        assertEquals("Museo", ((Content) museo.getParcelableExtra(ContentActivity.EXTRA_CURRENT_CONTENT)).title);
        assertEquals(LocalizacionActivity.class.getName(), Apps.tap(lugares, "Restaurante").getComponent().getClassName());
        // GALERIA is no ContentType: the default screen shows it.
        assertEquals(ImgTextActivity.class.getName(), Apps.tap(lugares, "Galería").getComponent().getClassName());
        // An "otro" row hands its tap to MainActivity, which opens the content's screen.
        Intent utilidad = Apps.tap(Apps.category("Aplicaciones"), "Utilidad");
        assertEquals(DescargaEjecutaActivity.class.getName(), utilidad.getComponent().getClassName());
    }

    @Test
    public void failingLoadShowsARetryDialogThatLoadsAgain() {
        String port = Apps.PORT;
        ConnectionPool.getDefault().evictAll(); // no kept connection to the stand-in server
        // Point HTTPS at port 1 of the proxy host so the session request cannot connect and load
        // ends in the error dialog.
        System.setProperty("https.proxyPort", "1");
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits until the newest dialog is no longer the progress dialog, which means the
            // error dialog has replaced it.
            Apps.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        } finally {
            // The port is restored even if setup throws, so later tests and the retry below reach
            // the server again.
            System.setProperty("https.proxyPort", port);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.error_carga), Apps.message(dialog));
        // Retry calls load again, which now succeeds. Index 1 is the first category, after the
        // header row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apps.waitFor(() -> main.mList.getAdapter() != null);
        assertEquals("CategoryItem:Ocio", rows(main).get(1));
    }

    @Test
    public void backOnTheRootAsksBeforeLeavingAndInACategoryGoesUp() {
        MainActivity main = Apps.main(null);
        main.onBackPressed();
        // Idling lets the fragment transaction run so the exit dialog exists; until OK is pressed,
        // the activity keeps running.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        MainActivity ocio = Apps.category("Ocio");
        ocio.onBackPressed();
        // No idling is needed: super.onBackPressed finishes the category screen at once.
        assertTrue(ocio.isFinishing());
    }

    @Test
    public void alertDialogFragmentShowsItsMessageWithOneClosingButton() {
        MainActivity main = Apps.main(null);
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        // AlertDialogFragment reads its text from the "message" argument key.
        args.putString("message", "Sin conexión");
        fragment.setArguments(args);
        fragment.show(main.getFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sin conexión", Apps.message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The single OK button closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
