/*
 * Runnable that, each time it runs, asks the audio activity for a progress update through
 * requestProgressUpdate.
 */
package unnamed;

import com.fenlaren.contentactivityfactory.componentes.AudioURLActivity;

public class AudioUrlRunnable implements Runnable {
    final AudioURLActivity activity;

    public AudioUrlRunnable(AudioURLActivity activity){
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AudioURLActivity.requestProgressUpdate(activity);
    }
}
