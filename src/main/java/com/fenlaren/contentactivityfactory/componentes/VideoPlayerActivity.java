/*
 * Plays video inside a content activity, either from a single URL passed in the launching intent
 * or from a playlist that WebRadioTVService fetches when the URL ends in ".json". onCreate wires
 * this activity as the VideoView's prepared, completion and error listener, then calls
 * startPlayback, which shows a loading dialog that onPrepared dismisses. Completion advances
 * through the playlist, or finishes the activity when there is only one entry. The static
 * accessors let other classes fill the playlist, move the index and trigger playback or the exit
 * dialog.
 */
package com.fenlaren.contentactivityfactory.componentes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fenlaren.contentactivityfactory.ContentActivity;
import com.fenlaren.contentactivityfactory.ContentType;
import com.fenlaren.network.WebRadioTVService;
import com.fenlaren.utils.NetworkUtils;
import com.test.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelVideoListener;
import unnamed.VideoPlayerCallback;

public class VideoPlayerActivity extends ContentActivity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	private static final String TAG = VideoPlayerActivity.class.getSimpleName();
	public static final String EXTRA_VIDEO_URL = "com.fenlaren.VIDEO_URL";
	/**
	 * URLs to play in order; a multi-entry list loops back to the start, while a one-entry list
	 * ends the activity on completion.
	 */
	private final List<String> playlist = new ArrayList<String>();
	/**
	 * Index of the next entry to play, not of the one playing, because startPlayback increments it
	 * after starting.
	 */
	private int currentIndex = 0;
	private VideoView videoView;
	private ProgressDialog progressDialog;
	private AlertDialog exitDialog;

	public VideoPlayerActivity() {
		super(ContentType.VIDEO);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_videoplayer);
		init();
		
		// Get urlVideo from intent
		Intent intent = this.getIntent();
		String urlVideo = intent.getStringExtra(EXTRA_VIDEO_URL);

		// Initialize Video Player.
		videoView = (VideoView) findViewById(R.id.videoView);
		getWindow().setFormat(PixelFormat.TRANSLUCENT); 
		MediaController mediacontroller = new MediaController(this);
		mediacontroller.setAnchorView(videoView);
		videoView.setMediaController(mediacontroller);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		
		// A ".json" URL is not played directly: the fetched document fills the playlist through
		// VideoPlayerCallback, so nothing plays until that callback acts.
		if (urlVideo.endsWith(".json")) {
			Log.d(TAG, "urlVideo " + urlVideo);
			WebRadioTVService.getWebRadioTV(urlVideo, new VideoPlayerCallback(this));
		} else {
			// An empty URL is stored as a single space instead of an empty string.
			if (urlVideo.isEmpty()){
				urlVideo = " ";
			}
			playlist.add(urlVideo);
			startPlayback();
		}
	}

	/**
	 * Wraps the index to 0 once it passes the end, plays that entry and then advances, so with
	 * three entries and currentIndex 3 it plays entry 0 and leaves the index at 1.
	 */
	private void startPlayback() {
		if (currentIndex >= playlist.size()) {
			currentIndex = 0;
		}
		String urlVideo = playlist.get(currentIndex);
		videoView.setVideoPath(urlVideo);
		videoView.start();
		// Indeterminate loading dialog; onPrepared or onCompletion dismisses it.
		progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.mensajeCargando), true);
		currentIndex++;
		
		// The URL actually started is reported to NetworkUtils.registrarSGAE on every start,
		// including loop repeats.
		NetworkUtils.registrarSGAE(this, urlVideo);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// The old loading dialog is dismissed before startPlayback replaces the field, otherwise
		// it would stay on screen. Because the index already advanced, a multi-entry list resumes
		// at the next item and a single entry restarts.
		if(!playlist.isEmpty()){
			progressDialog.dismiss();
			startPlayback();
		}
	}

	private void showExitDialog() {
		// Only single-entry playback shows this dialog; with more entries the completion callback
		// that follows an error moves on to the next item instead.
		if (playlist.size() <= 1) {
			AlertDialog.Builder movieNotFoundMessageBuilder = new AlertDialog.Builder(this);
			movieNotFoundMessageBuilder.setTitle(getResources().getString(R.string.volverAtras));
			// Not cancelable, so only the OK button, handled by CancelVideoListener, closes it.
			movieNotFoundMessageBuilder.setCancelable(false).setPositiveButton(getResources().getString(android.R.string.ok),
					new CancelVideoListener(this));
			// Any earlier exit dialog is dismissed so repeated errors leave only one on screen.
			if(exitDialog!=null){
				exitDialog.dismiss();
			}
			
			exitDialog = movieNotFoundMessageBuilder.create();
			exitDialog.show();
		}		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d(TAG, "onCompletion");
		// Multi-entry lists keep looping; a single video closes the screen once it ends or fails.
		if (playlist.size() > 1) {
			startPlayback();
		} else {
			progressDialog.dismiss();
			finish();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d(TAG, "onPrepared");
		Log.i(TAG, "Duration = " + videoView.getDuration());
		// Keeps the display awake for the duration of playback.
		mp.setScreenOnWhilePlaying(true);
		progressDialog.dismiss();
		videoView.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(TAG, "onError");
		showExitDialog();
		
		// We return false, so the OnCompletionListener is ALWAYS called.
		return false;
	}

	/**
	 * Static accessors take the activity explicitly so outside classes can reach its private
	 * state; setCurrentIndex returns the value it stored.
	 */
	public static int setCurrentIndex(VideoPlayerActivity activity, int currentIndex) {
		activity.currentIndex = currentIndex;
		return currentIndex;
	}

	public static List<String> getPlaylist(VideoPlayerActivity activity) {
		return activity.playlist;
	}

	public static void requestPlayback(VideoPlayerActivity activity) {
		activity.startPlayback();
	}

	public static String getTag() {
		return TAG;
	}

	public static void requestExitDialog(VideoPlayerActivity activity) {
		activity.showExitDialog();
	}
}
