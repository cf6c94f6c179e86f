/*
 * Receives a station schedule from a Retrofit call, finds which file of its list should be playing
 * now, and starts playback of that file's URL on the activity. The schedule restarts each day at
 * 02:00 UTC. Each file's duration string is added to epoch milliseconds, so durations are in
 * milliseconds. A failed request logs and closes the activity.
 */
package unnamed;

import android.util.Log;

import com.fenlaren.contentactivityfactory.componentes.AudioURLActivity;
import com.fenlaren.data.WebRadioTV;

import java.util.Calendar;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AudioUrlCallback implements Callback {
    final AudioURLActivity activity;

    public void handleWebRadio(WebRadioTV webRadioTV, Response response){

        // Stored first, because every later step reads the schedule back through getWebRadio.
        AudioURLActivity.setWebRadio(activity, webRadioTV);
        Calendar ahora = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int ahoraAno = ahora.get(Calendar.YEAR);
        int ahoraMes = ahora.get(Calendar.MONTH);
        int ahoraDia = ahora.get(Calendar.DAY_OF_MONTH);

        Calendar hoy = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // Today's date at 02:00:00 UTC; if the current time is still before that, the next step
        // moves the start back one day.
        hoy.set(ahoraAno, ahoraMes, ahoraDia, 2, 0, 0);
        long now = System.currentTimeMillis();
        long iniciodedia = hoy.getTimeInMillis();
        if (now < iniciodedia) {
            iniciodedia -= 24 * 60 * 60 * 1000L;
        }
        // Walk the schedule from the last 02:00 UTC to find the file playing now
        AudioURLActivity.setPosition(activity, 0);
        // Example: start 02:00, durations 180000 and 240000, now 02:05. 02:03 is already past, so
        // the position becomes 1; 02:07 is still ahead, so file 1 plays. After the last file the
        // position wraps to 0.
        while (now > iniciodedia) {
            iniciodedia += Long.parseLong(AudioURLActivity.getWebRadio(activity).files[AudioURLActivity.getPosition(activity)].duration);
            if (now < iniciodedia) break;
            AudioURLActivity.incrementPosition(activity);

            if (AudioURLActivity.getPosition(activity) == AudioURLActivity.getWebRadio(activity).files.length) {
                AudioURLActivity.setPosition(activity, 0);
            }

        }

        AudioURLActivity.startPlayback(activity, AudioURLActivity.getWebRadio(activity).files[AudioURLActivity.getPosition(activity)].url);
    }

    @Override
    public void success(Object o, Response response) {
        handleWebRadio((WebRadioTV)o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e(AudioURLActivity.getAudioUrlTag(), "Error en parseo de JSON");

        activity.finish();
    }

    public AudioUrlCallback(AudioURLActivity activity){
        this.activity = activity;
    }
}
