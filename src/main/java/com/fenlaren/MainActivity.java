/*
 * Drives one screen of the category tree; deeper levels are new instances that receive a Category
 * through EXTRA_CURRENT_CATEGORY. onCreate reads that extra, then load() shows a progress dialog,
 * secures a session id and calls loadCategories. The answers come back through CategoriesCallback
 * and ContentsCallback, which both get the activity. The shared state is currentCategory, the
 * categories and contents lists, and dialogHelper. The public static methods give outside callers
 * access to that state, and inflateItems turns whatever the lists hold into rows. Any load failure
 * ends in loadErrorAlertDialog, whose retry button goes through MainActivityClickListener.
 */
package com.fenlaren;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.base.dialogs.ConfirmExitDialogFragment;
import com.base.dialogs.DialogHelper;
import com.base.utils.BaseAppListActivity;
import com.fenlaren.listviewadapter.CategoryItem;
import com.fenlaren.listviewadapter.ContentItem;
import com.fenlaren.listviewadapter.ContentItemDestacado;
import com.fenlaren.listviewadapter.ContentItemDownloadDestacado;
import com.fenlaren.listviewadapter.ContentItemOtro;
import com.fenlaren.listviewadapter.DescriptionItem;
import com.fenlaren.listviewadapter.EntryAdapter;
import com.fenlaren.listviewadapter.ImageItem;
import com.fenlaren.listviewadapter.Item;
import com.fenlaren.listviewadapter.PicassoItem;
import com.test.R;
import com.torvoza.ArgoApiService;
import com.torvoza.data.ArgoSession;
import com.torvoza.data.Category;
import com.torvoza.data.Content;
import com.torvoza.utils.ArgoPrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import unnamed.CancelDialogListener;
import unnamed.CategoriesCallback;
import unnamed.ContentsCallback;
import unnamed.MainActivityClickListener;

/* Pantalla de inicio y de cada categoría del Árbol de Contenidos: lista las subcategorías de la
 * categoría actual (la raíz si no hay ninguna) o, si no tiene, sus contenidos.
 */
public class MainActivity extends BaseAppListActivity implements ContentItemOtro.OtroListener,
        ConfirmExitDialogFragment.Listener {

    private static final String tag = MainActivity.class.getSimpleName();
    /**
     * Intent key for the Category to show; when it is absent, the activity acts as the root
     * screen.
     */
    public static final String EXTRA_CURRENT_CATEGORY = "com.contentfwlibrary.CURRENT_CATEGORY";

    /**
     * Null on the root screen. It decides the header rows, whether a stored session may be reused,
     * and what back does.
     */
    private Category currentCategory;
    /**
     * Replaced wholesale by setCategories, which is why it is not final. When it is non-empty,
     * inflateItems shows these and ignores contents.
     */
    private List<Category> categories = new ArrayList<Category>();
    /**
     * Changed in place by setContents and can accumulate across calls made with append true.
     */
    private final List<Content> contents = new ArrayList<Content>();
    private DialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getParcelableExtra returns null when the extra is missing, as on a launcher start; the
        // title then stays the activity's default.
        currentCategory = getIntent().getParcelableExtra(EXTRA_CURRENT_CATEGORY);
        if (currentCategory != null) {
            setTitle(currentCategory.title);
        }

        // Hands the cache directory to ArgoApiService before load() issues the first request.
        ArgoApiService.setCacheFile(getCacheDir());
        dialogHelper = new DialogHelper(this);
        load();
    }

    /* Abre una sesión de Argo nueva al inicio (o si no hay ninguna guardada) y carga las categorías. */
    private void load() {
        // In this class only loadErrorAlertDialog dismisses this dialog; on success it must be
        // closed through getDialogHelper.
        dialogHelper.showProgressDialog();
        // A stored session is reused only below the root, so the root screen always signs in
        // again. An old id saved earlier is overwritten once the new session is accepted.
        if (currentCategory != null && ArgoPrefUtils.getArgoSessionId(this) != null) {
            loadCategories();
            return;
        }
        ArgoApiService.getArgoApi().session(getString(com.torvoza.R.string.app_websiteid),
                getString(com.torvoza.R.string.session_login), getString(com.torvoza.R.string.session_password),
                new Callback<ArgoSession>() {
                    @Override
                    public void success(ArgoSession argoSession, Response response) {
                        // success is a numeric flag; any value other than 1 counts as a rejected
                        // session and shows the retry dialog.
                        if (argoSession.success == 1) {
                            // Stored before loadCategories so that loadContents and
                            // NetworkUtils.registrarSGAE read this id from preferences.
                            ArgoPrefUtils.setArgoSessionId(MainActivity.this, argoSession.session_id);
                            loadCategories();
                        } else {
                            Log.d(tag, "Sesion rechazada");
                            loadErrorAlertDialog();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d(tag, "Ha ocurrido algun error al abrir la sesion " + error.getMessage());
                        loadErrorAlertDialog();
                    }
                });
    }

    private void loadCategories() {
        // The root passes a null category name. The same name goes to CategoriesCallback so it can
        // ask for that category's contents.
        String categoryName = currentCategory != null ? currentCategory.name : null;
        ArgoApiService.getArgoApi().categories(getLanguage(this), getString(com.torvoza.R.string.app_websiteid),
                categoryName, new CategoriesCallback(this, categoryName));
    }

    /* El idioma del dispositivo si está entre argo_langs, si no argo_lang_default. */
    private static String getLanguage(MainActivity activity) {
        // Example: if argo_langs held "es,en", a device in "es" gets "es" and one in "fr" gets
        // argo_lang_default. split does not trim, so "es, en" would never match "en".
        String language = Locale.getDefault().getLanguage();
        if (Arrays.asList(activity.getString(com.torvoza.R.string.argo_langs).split(",")).contains(language)) {
            return language;
        }
        return activity.getString(com.torvoza.R.string.argo_lang_default);
    }

    /**
     * Rebuilds every row from the current state and installs a new EntryAdapter, so earlier rows
     * are discarded on each call.
     */
    public void inflateItems() {
        List<Item> items = new ArrayList<Item>();
        // The root gets the fixed header image. A category gets its preview image and description,
        // each only when non-null and non-empty.
        if (currentCategory == null) {
            items.add(new ImageItem(false, R.drawable.header));
        } else {
            if (currentCategory.img_preview_1 != null && !currentCategory.img_preview_1.isEmpty()) {
                items.add(new PicassoItem(false, currentCategory.img_preview_1));
            }
            if (currentCategory.desc != null && !currentCategory.desc.isEmpty()) {
                items.add(new DescriptionItem(false, currentCategory.desc));
            }
        }

        // Subcategories take precedence: contents appear only when categories is empty, even if
        // contents holds items.
        if (!categories.isEmpty()) {
            for (Category category : categories) {
                items.add(new CategoryItem(true, category));
            }
        } else {
            for (Content content : contents) {
                // The constant is on the left, so a null type_comp yields false instead of
                // throwing; the match ignores case.
                boolean descarga = "DESCARGA_EJECUTA".equalsIgnoreCase(content.type_comp);
                // Row choice: a non-empty img_preview_2 with DESCARGA_EJECUTA gives
                // ContentItemDownloadDestacado, without it ContentItemDestacado. An empty image
                // with DESCARGA_EJECUTA gives ContentItemOtro, whose clicks come back to
                // onOtroClick. Otherwise the row is a plain ContentItem.
                if (content.img_preview_2 != null && !content.img_preview_2.isEmpty()) {
                    items.add(descarga ? new ContentItemDownloadDestacado(content) : new ContentItemDestacado(content));
                } else if (descarga) {
                    items.add(new ContentItemOtro(content, this));
                } else {
                    items.add(new ContentItem(content));
                }
            }
        }
        setListAdapter(new EntryAdapter(this, items));
    }

    /**
     * Closes the progress dialog first so only the error dialog remains. Retry goes to
     * MainActivityClickListener and cancel to CancelDialogListener.
     */
    public void loadErrorAlertDialog() {
        dialogHelper.dismissProgressDialog();
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_carga)
                .setPositiveButton(R.string.reintentar, new MainActivityClickListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
                .show();
    }

    @Override
    public void onOtroClick(ContentItemOtro item) {
        // Passes the row and this activity's layout inflater to ContentItem.startContentActivity,
        // which opens the content's screen.
        ContentItem.startContentActivity(item, getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Only the root asks before leaving. In a category, the default back finishes this
        // instance and reveals the parent level.
        if (currentCategory == null) {
            new ConfirmExitDialogFragment().show(getFragmentManager(), "confirmExit");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirmExitDialog(ConfirmExitDialogFragment fragment) {
        // Finishes only this instance, which on the root screen is the last level.
        finish();
    }

    public static void setCategories(MainActivity activity, Category[] categories) {
        // Copies the array into a new list, so later changes to the array do not show here; a null
        // array throws NullPointerException.
        activity.categories = new ArrayList<Category>(Arrays.asList(categories));
    }

    public static List<Category> getCategories(MainActivity activity) {
        // Returns the live list, not a copy.
        return activity.categories;
    }

    /* append añade los contenidos a los ya cargados; si no, los reemplaza. */
    public static void setContents(MainActivity activity, Content[] contents, boolean append) {
        // Example: 3 contents with append false leave 3; a later call with 2 contents and append
        // true leaves 5.
        if (!append) {
            activity.contents.clear();
        }
        activity.contents.addAll(Arrays.asList(contents));
    }

    public static void loadContents(MainActivity activity, String categoryName, boolean append) {
        // Sends the stored session id, which may be null if none was ever saved; append goes to
        // ContentsCallback.
        ArgoApiService.getArgoApi().contents(getLanguage(activity), activity.getString(com.torvoza.R.string.app_websiteid),
                categoryName, ArgoPrefUtils.getArgoSessionId(activity), new ContentsCallback(activity, append));
    }

    public static DialogHelper getDialogHelper(MainActivity activity) {
        return activity.dialogHelper;
    }

    public static String getTag() {
        return tag;
    }

    public static void handleDialogClick(MainActivity activity) {
        // Starts the whole load again, with a new progress dialog and the same choice between
        // reusing and opening a session.
        activity.load();
    }
}
