/*
 * Handles the Retrofit response carrying a video list. Each file URL is appended to the activity's
 * playlist, a random entry becomes the current index, and playback is requested. A failed request,
 * like an empty list, asks the activity for its exit dialog.
 */
package unnamed;

import android.util.Log;

import com.fenlaren.contentactivityfactory.componentes.VideoPlayerActivity;
import com.fenlaren.data.WebRadioTV;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoPlayerCallback implements Callback {
    final VideoPlayerActivity activity;

    public VideoPlayerCallback(VideoPlayerActivity activity){
        this.activity = activity;
    }

    public void handleVideoList(WebRadioTV webRadioTV, Response response){
        Log.d(VideoPlayerActivity.getTag(), "onResponse");

        // URLs are added to whatever the playlist already holds; it is not cleared here.
        for(WebRadioTV.File file : webRadioTV.files){
            VideoPlayerActivity.getPlaylist(activity).add(file.url);
        }

        if (VideoPlayerActivity.getPlaylist(activity).isEmpty()) {
            // A list without files has nothing to play: as when it fails to load
            VideoPlayerActivity.requestExitDialog(activity);
            return;
        }

        // Math.random() is in [0, 1), so the index falls between 0 and size minus 1. With 4
        // entries, 0.62 gives 2.48, which is cast down to 2.
        VideoPlayerActivity.setCurrentIndex(activity, (int) (Math.random() * VideoPlayerActivity.getPlaylist(activity).size()));

        VideoPlayerActivity.requestPlayback(activity);
    }

    @Override
    public void success(Object o, Response response) {
        handleVideoList((WebRadioTV)o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d(VideoPlayerActivity.getTag(), "onErrorResponse " + error.getMessage());
        Log.e(VideoPlayerActivity.getTag(), "Error en parseo de JSON");
        VideoPlayerActivity.requestExitDialog(activity);
    }
}
