/*
 * Handles the Retrofit response carrying contents for the main activity, either as a fresh load or
 * added to the loaded ones, as the append flag says. Success stores the contents and hides the
 * loading dialog; failure logs and shows the error alert dialog.
 */
package unnamed;

import android.util.Log;

import com.torvoza.data.ContentsResponse;
import com.fenlaren.MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContentsCallback implements Callback {
    final MainActivity activity;
    final boolean append;

    public ContentsCallback(MainActivity activity, boolean append){
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void success(Object o, Response response) {
        handleContents((ContentsResponse)o, response);
    }

    public void handleContents(ContentsResponse contentsResponse, Response response){
        if (contentsResponse.success == 1) {
            MainActivity.setContents(activity, contentsResponse.contents, append);
            // An appended page is stored without rebuilding the items; only a non-append load
            // calls inflateItems.
            if (!append)
                activity.inflateItems();
        } else Log.d(MainActivity.getTag(), "No se han encontrado contenidos");
        MainActivity.getDialogHelper(activity).dismissProgressDialog();
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d(MainActivity.getTag(), "Ha ocurrido algun error al tratar de obtener los contenidos: " + error.getMessage());
        activity.loadErrorAlertDialog();
    }
}
