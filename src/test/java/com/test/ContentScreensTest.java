/*
 * Drives the app's content screens under Robolectric and checks what each one shows and starts:
 * texts, images, download buttons that end in the package installer, an open button, the share
 * menu entry, and action buttons that disappear when the content has no URL. Most tests reach a
 * screen through Apps.open with a content title followed by category names. They then read views
 * with text and take the last started intent with Apps.started. Downloaded files are compared byte
 * for byte with the files under stubs/files/<host>/<path>, which StubServer serves for those URLs.
 */
package com.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaren.MainActivity;
import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.componentes.DescargaEjecutaActivity;
import com.fenlaren.contentactivityfactory.componentes.DescargaEjecutaSinTextoActivity;
import com.fenlaren.contentactivityfactory.componentes.EjecutaActivity;
import com.fenlaren.contentactivityfactory.componentes.ImgTextActivity;
import com.fenlaren.contentactivityfactory.componentes.VideoActivity;
import com.fenlaren.listviewadapter.Item;
import com.torvoza.data.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * The URL that contentUrl of Herramienta must equal; the file the installer receives for it is
     * stubs/files/apps.service.example/app.apk.
     */
    private static final String APK = "http://apps.service.example/app.apk";

    /**
     * Returns a view's text only while the view is VISIBLE, so a field the screen hides reads as
     * null instead of giving any text left in it.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** Checks that activity started the package installer on the downloaded .apk. */
    private static void assertInstallerStarted(Activity activity) throws Exception {
        // The installer is expected to be asked for with ACTION_VIEW on the downloaded file and
        // the APK MIME type.
        Intent install = Apps.started(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path points at the copy the app wrote locally, so comparing its bytes
        // with the served file shows that the whole download arrived.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/apps.service.example/app.apk")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /**
     * Lets the activity inflate its options into a RoboMenu, as the framework would; a screen that
     * leaves out action_share then gives null from findItem.
     */
    private static Menu menu(ContentActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void imgTextShowsItsTextsAsHtmlAndItsImage() {
        // The names after the title are the categories passed to Apps.open; the same shape is used
        // throughout these tests.
        Activity museo = Apps.open("Museo", "Ocio", "Lugares");
        assertEquals("Museo", museo.getTitle());
        assertEquals("Arte moderno", text(museo, R.id.shortDescriptionTextView));
        assertEquals("Abierto de 10 a 20", text(museo, R.id.descriptionTextView));
        // ImgText screens keep the address field hidden, which text turns into null.
        assertNull(text(museo, R.id.direccionTextView));
        ImageView image = museo.findViewById(R.id.contentImageView);
        // The image arrives some time after the screen opens, so the test polls. Comparing the
        // drawable's simple class name with PicassoDrawable shows that the picture was set by
        // Picasso.
        Apps.waitFor(() -> image.getDrawable() != null
                && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void localizacionAlsoShowsAddressAndPhone() {
        Activity restaurante = Apps.open("Restaurante", "Ocio", "Lugares");
        assertEquals("Menú del día", text(restaurante, R.id.descriptionTextView));
        assertEquals("Calle Mayor 1", text(restaurante, R.id.direccionTextView));
        assertEquals("910 000 000", text(restaurante, R.id.telefonoTextView));
    }

    @Test
    public void descargaEjecutaButtonDownloadsAndStartsTheInstaller() throws Exception {
        Activity utilidad = Apps.open("Utilidad", "Aplicaciones");
        // Here the tags stay in the string that getText returns, so this description is not parsed
        // as HTML, unlike the texts of the ImgText screen.
        assertEquals("Una <i>utilidad</i>", text(utilidad, R.id.descriptionTextView));
        utilidad.findViewById(R.id.downloadButton).performClick();
        assertInstallerStarted(utilidad);
    }

    @Test
    public void rowDownloadButtonsStartTheInstaller() throws Exception {
        MainActivity apps = Apps.category("Aplicaciones");
        // For each row index, the Item builds a fresh view from the activity's inflater, apart
        // from the ListView. The button is clicked on that view, and the installer must still be
        // started from apps, the MainActivity.
        for (int row : new int[] {2, 4}) { // the featured download row and the "otro" row
            View view = ((Item) apps.mList.getAdapter().getItem(row)).getView(apps.getLayoutInflater());
            view.findViewById(R.id.downloadButton).performClick();
            assertInstallerStarted(apps);
        }
    }

    @Test
    public void descargaEjecutaSinTextoFallsBackToUrl1AndImage1() throws Exception {
        // Herramienta's description is hidden, yet the screen must still have a download URL equal
        // to APK and an image in its ImageView.
        DescargaEjecutaSinTextoActivity herramienta = (DescargaEjecutaSinTextoActivity) Apps.open("Herramienta", "Aplicaciones");
        assertNull(text(herramienta, R.id.descriptionTextView));
        // contentUrl is read straight from the activity: it is the URL the download button
        // fetches.
        assertEquals(APK, herramienta.contentUrl);
        assertNotNull(((ImageView) herramienta.findViewById(R.id.contentImageView)).getDrawable());
        herramienta.findViewById(R.id.downloadButton).performClick();
        assertInstallerStarted(herramienta);
    }

    @Test
    public void ejecutaButtonOpensItsUrl() {
        Activity tienda = Apps.open("Tienda", "Aplicaciones");
        // The open button hands its URL to ACTION_VIEW instead of downloading it, so no file is
        // compared here.
        tienda.findViewById(R.id.abrirButton).performClick();
        Intent open = Apps.started(tienda);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("http://store.service.example/apps/tienda"), open.getData());
    }

    @Test
    public void actionButtonsAreRemovedWithoutUrl() {
        // A Content built by hand with an empty private_url_1. Each screen must remove its action
        // button from the layout, so findViewById gives null; merely hiding the button would not
        // pass.
        Content content = new Content();
        content.title = "Vacío";
        content.private_url_1 = "";
        Intent intent = new Intent().putExtra(ContentActivity.EXTRA_CURRENT_CONTENT, content);
        // setup() runs create, start and resume, so the check sees the layout after the screen has
        // finished adjusting it.
        assertNull(Robolectric.buildActivity(DescargaEjecutaActivity.class, intent).setup().get().findViewById(R.id.downloadButton));
        assertNull(Robolectric.buildActivity(DescargaEjecutaSinTextoActivity.class, intent).setup().get().findViewById(R.id.downloadButton));
        assertNull(Robolectric.buildActivity(EjecutaActivity.class, intent).setup().get().findViewById(R.id.abrirButton));
        assertNull(Robolectric.buildActivity(VideoActivity.class, intent).setup().get().findViewById(R.id.reproducirButton));
    }

    @Test
    public void shareSendsTheDownloadedFileWithItsTypeAndText() throws Exception {
        ContentActivity museo = (ContentActivity) Apps.open("Museo", "Ocio", "Lugares");
        // Selecting the share item downloads the content's image first. It then wraps an
        // ACTION_SEND in an ACTION_CHOOSER, which is the intent Apps.started returns.
        museo.onOptionsItemSelected(menu(museo).findItem(R.id.action_share));
        Intent chooser = Apps.started(museo);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("Abierto de 10 a 20", share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream URI points at the local copy of the image, which must match mapa.png byte for
        // byte.
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/img.service.example/img/mapa.png")),
                Files.readAllBytes(new File(file.getPath()).toPath()));
    }

    @Test
    public void aShareWhoseDownloadFailsStartsNoChooser() {
        Content content = new Content();
        // Only img_preview_1 is set, and it points at an image whose download fails.
        content.img_preview_1 = "http://img.service.example/img/ninguna.png";
        ContentActivity nada = Robolectric.buildActivity(ImgTextActivity.class,
                new Intent().putExtra(ContentActivity.EXTRA_CURRENT_CONTENT, content)).setup().get();
        nada.onOptionsItemSelected(menu(nada).findItem(R.id.action_share));
        // The share attempt shows a dialog; once the latest dialog is no longer showing, the
        // attempt is over, and by then no activity may have been started.
        Apps.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(nada).getNextStartedActivity());
    }

    @Test
    public void shareIsOfferedOnlyWhereTheScreenHasAContentUrl() {
        // Tienda and Galería have no content URL to share, so their menus must not contain
        // action_share.
        assertNull(menu((ContentActivity) Apps.open("Tienda", "Aplicaciones")).findItem(R.id.action_share));
        assertNull(menu((ContentActivity) Apps.open("Galería", "Ocio", "Lugares")).findItem(R.id.action_share));
    }

    @Test
    public void shareThenDownloadReachEachItsOwnHost() throws Exception {
        ContentActivity museo = (ContentActivity) Apps.open("Museo", "Ocio", "Lugares");
        // Shares first, then downloads on another screen. The download must still reach
        // apps.service.example even though the previous request went to the image host.
        museo.onOptionsItemSelected(menu(museo).findItem(R.id.action_share));
        Apps.started(museo);
        Activity utilidad = Apps.open("Utilidad", "Aplicaciones");
        utilidad.findViewById(R.id.downloadButton).performClick();
        assertInstallerStarted(utilidad);
    }
}
