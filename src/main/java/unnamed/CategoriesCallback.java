/*
 * Handles the Retrofit response carrying the main activity's category list. On a successful
 * response the categories are stored. An empty list falls through to loading the contents of
 * categoryName; otherwise the items are inflated. A failed request logs and shows the error alert
 * dialog.
 */
package unnamed;

import android.util.Log;

import com.torvoza.data.CategoriesResponse;
import com.fenlaren.MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoriesCallback implements Callback {
    final MainActivity activity;
    final String categoryName;

    public CategoriesCallback(MainActivity activity, String categoryName){
        this.activity = activity;
        this.categoryName = categoryName;
    }

    @Override
    public void success(Object o, Response response) {
        handleCategories((CategoriesResponse)o, response);
    }

    public void handleCategories(CategoriesResponse categoriesResponse, Response response){
        // A success value of 1 is the only one accepted; any other value just logs.
        if (categoriesResponse.success == 1) {
            MainActivity.setCategories(activity, categoriesResponse.categories);
            if(MainActivity.getCategories(activity).isEmpty()){
                MainActivity.loadContents(activity, categoryName, false);
            }else
                activity.inflateItems();
        } else Log.d(MainActivity.getTag(), "No se han encontrado categorias");
        // Reached both when categories were handled and when none were found, closing the loading
        // dialog in each case.
        MainActivity.getDialogHelper(activity).dismissProgressDialog();
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d(MainActivity.getTag(), "Ha ocurrido algun error al tratar de obtener las categorias " + error.getMessage());
        activity.loadErrorAlertDialog();
    }
}
