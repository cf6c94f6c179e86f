/*
 * Checks the radio screen (AudioURLActivity) through ShadowMediaPlayer and the video player
 * through ShadowVideoView. setUp gives each of the four radio files a one-second MediaInfo, keeps
 * the shadow of each newly created player in player, and clears the SGAE registrations that
 * StubServer records. clockAt moves SystemClock to a time counted from 02:00 UTC, and that time
 * picks the file the radio plays. assertPlays waits until a URL is STARTED and then until its play
 * is registered with a session id.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.VideoView;

import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.componentes.AudioURLActivity;
import com.fenlaren.contentactivityfactory.componentes.VideoPlayerActivity;
import com.squareup.okhttp.ConnectionPool;
import com.torvoza.data.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import stubs.StubServer;

// Instrumenting unnamed lets AudioUrlCallback's clock follow the test's SystemClock.
@Config(instrumentedPackages = "unnamed")
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Base of the radio files; tests append a file name and .mp3.
     */
    private static final String RADIO = "http://media.service.example/radio/";
    /**
     * The three files of the Canal list, in the order the test expects them to follow one another,
     * wrapping from the last back to the first.
     */
    private static final List<String> CANAL = Arrays.asList("http://media.service.example/canal/uno.mp4",
            "http://media.service.example/canal/dos.mp4", "http://media.service.example/canal/tres.mp4");

    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        for (String file : new String[] {"manana", "tarde", "noche", "madrugada"}) {
            // MediaInfo(1000, 0) is a 1000 ms track that prepares with no delay, so a track ends
            // after one second of main-looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RADIO + file + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Each MediaPlayer the app creates replaces player, so after a switch it holds the newest
        // one; an earlier player stays reachable only through a local such as first.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // Emptied so that assertRegistered only counts registrations made during this test.
        StubServer.sgaeRegistrations.clear();
    }

    /** Sets the app's clock to hours after 02:00 UTC today, where the radio's schedule starts. */
    private static void clockAt(double hours) {
        // Today's date in UTC with the hour set to 2 and the minute to 0; seconds and milliseconds
        // keep their current values. clockAt(6.5) lands at 08:30 UTC, clockAt(-1) at 01:00, and
        // clockAt(24.5) at 02:30 the next day.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.set(Calendar.HOUR_OF_DAY, 2);
        start.set(Calendar.MINUTE, 0);
        // For 6.5 hours, (long) (6.5 * 3600000) adds 23400000 ms.
        SystemClock.setCurrentTimeMillis(start.getTimeInMillis() + (long) (hours * 3600000));
    }

    /** Waits until url plays and its play is registered with the SGAE service. */
    private void assertPlays(String url) {
        // Polls because the track starts some time after the screen opens. The data source must
        // match exactly, and the player must be STARTED, not only prepared.
        Apps.waitFor(() -> player != null && DataSource.toDataSource(url).equals(player.getDataSource())
                && player.getState() == ShadowMediaPlayer.State.STARTED);
        assertRegistered(url);
    }

    /** Waits until a play of url is registered with the SGAE service, with a session id. */
    private static void assertRegistered(String url) {
        // A registration matches when fid equals the URL, s is play and sid is present. StubServer
        // adds one query map per request to /tmsp/asp.
        Apps.waitFor(() -> StubServer.sgaeRegistrations.stream().anyMatch(registration -> url.equals(registration.get("fid"))
                && "play".equals(registration.get("s")) && registration.get("sid") != null));
    }

    @Test
    public void radioPlaysTheFileWhoseSlotHoldsNow() {
        // Across these tests, 00:30 after the start gives manana, 06:30 gives tarde, 18:30 gives
        // madrugada, and 24:30 wraps back to manana.
        clockAt(6.5);
        Apps.open("Radio", "Multimedia");
        assertPlays(RADIO + "tarde.mp3");
    }

    @Test
    public void theScheduleWrapsPastTheLastFile() {
        clockAt(24.5);
        Apps.open("Radio", "Multimedia");
        assertPlays(RADIO + "manana.mp3");
    }

    @Test
    public void beforeTwoTheSlotThatBeganTheDayBeforeHolds() {
        // 01:00 falls an hour before the 02:00 start, so the last file of the previous day,
        // madrugada, still holds.
        clockAt(-1);
        Apps.open("Radio", "Multimedia");
        assertPlays(RADIO + "madrugada.mp3");
    }

    @Test
    public void radioControlsActOnThePlayer() {
        clockAt(0.5);
        AudioURLActivity radio = (AudioURLActivity) Apps.open("Radio", "Multimedia");
        assertPlays(RADIO + "manana.mp3");
        // Pause must leave the player PAUSED and enable play again.
        radio.findViewById(R.id.btn_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertTrue(radio.findViewById(R.id.btn_play).isEnabled());
        radio.findViewById(R.id.btn_mute).performClick();
        // Mute sets the volume to 0; the left channel stands for both.
        assertEquals(0f, player.getLeftVolume(), 0f);
        // Lock disables play and mute and holds a wake lock; the second click enables the controls
        // again and releases the lock.
        radio.findViewById(R.id.btn_lock).performClick();
        assertFalse(radio.findViewById(R.id.btn_play).isEnabled());
        assertFalse(radio.findViewById(R.id.btn_mute).isEnabled());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld()); // playback goes on with the screen off
        radio.findViewById(R.id.btn_lock).performClick();
        assertTrue(radio.findViewById(R.id.btn_mute).isEnabled());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRadioBackFromAStopOrAPauseKeepsOnlyItsNewPlayer() throws IOException {
        clockAt(0.5);
        Intent intent = Apps.tap(Apps.category("Multimedia"), "Radio");
        try (ServerSocket silent = new ServerSocket(0)) { // takes the first list request and never answers
            // Pooled connections could carry the next request past the new proxy setting. Evicting
            // them makes the list request open a fresh connection to the silent socket.
            ConnectionPool.getDefault().evictAll();
            // The silent port is set only while the activity is built, so its first list request
            // hangs. Apps.PORT is restored right after, so later requests reach the stub proxy
            // again.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ActivityController<AudioURLActivity> radio = Robolectric.buildActivity(AudioURLActivity.class, intent).setup();
            System.setProperty("http.proxyPort", Apps.PORT);
            // A full stop and restart while the first list request is still unanswered. The
            // restarted screen must load the list again through the restored proxy and play
            // manana.
            radio.pause().stop().restart().start().resume(); // before any track began loading
            assertPlays(RADIO + "manana.mp3");
            // Kept before the pause and resume, which make a new player replace player.
            ShadowMediaPlayer first = player;
            radio.pause().resume();
            // END means the first player was released, so after resume only the new player
            // remains, playing the same file.
            assertEquals(ShadowMediaPlayer.State.END, first.getState());
            assertPlays(RADIO + "manana.mp3");
        }
    }

    @Test
    public void aTrackThatFailsToLoadOrEndsMovesToTheNextFile() {
        clockAt(18.5);
        // A 60000 ms preparation delay keeps madrugada in PREPARING long enough for the error to
        // be injected before it is ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RADIO + "madrugada.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 60000));
        Apps.open("Radio", "Multimedia");
        Apps.waitFor(() -> player != null && player.getState() == ShadowMediaPlayer.State.PREPARING);
        // Raises what=1, extra=0 as if the track had failed to load; the screen must move on to
        // the next file, wrapping from madrugada to manana.
        player.invokeErrorListener(1, 0);
        assertPlays(RADIO + "manana.mp3");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing()); // no loading dialog is left up
        }
        // Advancing the main looper by manana's registered 1000 ms ends that track, so tarde must
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPlays(RADIO + "tarde.mp3");
    }

    @Test
    public void aTrackThatCantBeOpenedMovesToTheNextFile() {
        clockAt(6.5);
        // addException makes setDataSource throw for tarde, the file for 08:30, so the screen must
        // skip to noche.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RADIO + "tarde.mp3"), new IOException("ilegible"));
        Apps.open("Radio", "Multimedia");
        assertPlays(RADIO + "noche.mp3");
    }

    @Test
    public void aListThatFailsToLoadEndsTheRadio() {
        Content content = new Content();
        // The list URL sits in private_url_2; a list that cannot be loaded must make the screen
        // finish itself.
        content.private_url_2 = "http://media.service.example/ninguna.json";
        Activity radio = Robolectric.buildActivity(AudioURLActivity.class,
                new Intent().putExtra(ContentActivity.EXTRA_CURRENT_CONTENT, content)).setup().get();
        Apps.waitFor(radio::isFinishing);
    }

    /**
     * Opens a video screen by title, clicks its play button and starts the activity that this
     * launched, which the callers use as the VideoPlayerActivity.
     */
    private static VideoPlayerActivity player(String title) {
        Activity video = Apps.open(title, "Multimedia");
        video.findViewById(R.id.reproducirButton).performClick();
        return Apps.start(shadowOf(video).getNextStartedActivity());
    }

    private static ShadowVideoView videoView(VideoPlayerActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoView));
    }

    @Test
    public void videoPlaysItsUrlOnceAndEnds() {
        VideoPlayerActivity clip = player("Clip");
        assertEquals("http://media.service.example/clip.mp4", videoView(clip).getVideoPath());
        assertRegistered("http://media.service.example/clip.mp4");
        // The completion listener is called by hand with a null MediaPlayer to end the clip; a
        // single clip must then finish the screen.
        videoView(clip).getOnCompletionListener().onCompletion(null);
        assertTrue(clip.isFinishing());
    }

    @Test
    public void videoListPlaysFromARandomFileInTurn() {
        VideoPlayerActivity canal = player("Canal");
        // The list loads before any path is set, so the test waits. The first file is picked at
        // random, hence indexOf instead of a fixed URL.
        Apps.waitFor(() -> videoView(canal).getVideoPath() != null);
        int first = CANAL.indexOf(videoView(canal).getVideoPath());
        assertTrue(first >= 0);
        assertRegistered(CANAL.get(first));
        videoView(canal).getOnCompletionListener().onCompletion(null);
        // (first + 1) % 3 wraps: from tres at index 2 the next file is uno at index 0.
        assertEquals(CANAL.get((first + 1) % 3), videoView(canal).getVideoPath());
        assertFalse(canal.isFinishing());
    }

    @Test
    public void aVideoErrorShowsTheExitDialogWhoseOkFinishes() {
        VideoPlayerActivity clip = player("Clip");
        videoView(clip).getOnErrorListener().onError(null, 1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is also an AlertDialog, so this makes sure the latest dialog is not a
        // loading dialog still left over.
        assertFalse(dialog instanceof ProgressDialog);
        assertEquals(clip.getString(R.string.volverAtras),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that any work the click posts has run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clip.isFinishing());
    }
}
