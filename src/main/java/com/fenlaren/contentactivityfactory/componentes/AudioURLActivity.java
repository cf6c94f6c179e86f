package com.fenlaren.contentactivityfactory.componentes;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.fenlaren.contentactivityfactory.ContentType;
import com.fenlaren.data.WebRadioTV;
import com.fenlaren.network.WebRadioTVService;
import com.fenlaren.utils.NetworkUtils;
import com.test.R;

import java.io.IOException;

import unnamed.AudioUrlCallback;
import unnamed.AudioUrlRunnable;

/* Clase encargada de visualizar un Content reproduciendo todos los enlaces de audio que traiga
 * su WebRadioTV. Extiende de ImgTextActivity ya que deberá mostrar también la imagen y textos
 * de dicho contenido.
 *
 * En ContentActivity se encuentra más explicado lo que hace esta y otras subclases de ContentActivity.
 */
public class AudioURLActivity extends ImgTextActivity implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
		View.OnClickListener, View.OnTouchListener{
	
	private static final String tag = AudioURLActivity.class.getSimpleName();

	/// Datos
	private MediaPlayer mediaPlayer;
	private WebRadioTV webRadio;
	/**
	 * Index into webRadio.files of the current track. playNext wraps it back to 0 after the last
	 * file.
	 */
	private int position;
	
	/// Nominadores de los bundles de información
	public static final String POSITION_KEY = "posActual";
	public static final String PLAYING_KEY = "isPlaying";
	public static final String SEEK_PROGRESS_KEY = "seekProgress";

	/// Reproducción mp3
	private boolean playing;
	private boolean muted;
	private boolean locked;
	private ProgressDialog progressDialog;
	private SeekBar seekBar;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	private final Handler handler = new Handler();
	/**
	 * updateProgress posts this with a one-second delay, and onStop removes any pending posts.
	 */
	private final Runnable progressUpdater = new AudioUrlRunnable(this);

	/// Botones
	private ImageButton playButton;
	private ImageButton pauseButton;
	private ImageButton lockButton;
	private ImageButton muteButton;

	/// Accesos estáticos al estado del reproductor
	public static int setPosition(AudioURLActivity activity, int position) {
		activity.position = position;
		return position;
	}

	public static WebRadioTV setWebRadio(AudioURLActivity activity, WebRadioTV webRadio) {
		activity.webRadio = webRadio;
		return webRadio;
	}

	public static void requestProgressUpdate(AudioURLActivity activity) {
		activity.updateProgress();
	}

	public static void startPlayback(AudioURLActivity activity, String url) {
		activity.playUrl(url);
	}

	public static WebRadioTV getWebRadio(AudioURLActivity activity) {
		return activity.webRadio;
	}

	public static int getPosition(AudioURLActivity activity) {
		return activity.position;
	}

	public static String getAudioUrlTag() {
		return tag;
	}

	/// Devuelve la posición actual y la incrementa
	public static int incrementPosition(AudioURLActivity activity) {
		// Post-increment returns the old index: a position of 2 returns 2 and leaves 3.
		return activity.position++;
	}

	public AudioURLActivity() {
		super(ContentType.AUDIOURL);
		// ImgTextActivity's field initializer runs during super(), so this assignment replaces it
		// before onCreate calls setContentView(layout).
		layout = R.layout.activity_content_webradio; //Overrides layout of ImgTextActivity

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(tag, "onCreate");
		// super.onCreate sets the layout and runs init(), so the player controls can be found
		// below.
		super.onCreate(savedInstanceState);
		
		/// Assign the power manager
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE); 
		wakeLock = powerManager.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "Your Tag" );
		
		/// Wiring the button to its layout 
		playButton = (ImageButton)findViewById( R.id.btn_play );
		playButton.setOnClickListener( this );
        
        pauseButton = (ImageButton)findViewById( R.id.btn_pause );
        pauseButton.setOnClickListener( this );
        
        lockButton = (ImageButton)findViewById( R.id.btn_lock );
        lockButton.setOnClickListener( this );
        
        muteButton = (ImageButton)findViewById( R.id.btn_mute );
        muteButton.setOnClickListener( this );
        
        
        /// Set the buttons and controls as not_playing 
        
        seekBar = (SeekBar)findViewById( R.id.seekBar );
        seekBar.setOnTouchListener( this );
        // Seeking stays disabled until onPrepared gives the bar a duration.
        seekBar.setEnabled(false);
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if (progressDialog != null) progressDialog.dismiss();
		
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		/// Interfaz
		playing = false;
		locked = false;
		muted = false;
        // Every resume resets the controls to stopped, releases the previous MediaPlayer unless
        // onStop already did, builds a new one, and fetches the track list again from private_url_2.
        playButton.setBackgroundResource( R.drawable.play_off );
        playButton.setEnabled( true );
        pauseButton.setBackgroundResource( R.drawable.pause );
        pauseButton.setEnabled(false);
        lockButton.setBackgroundResource( R.drawable.lock );
        lockButton.setEnabled(false);
        muteButton.setBackgroundResource( R.drawable.mute_off );
        muteButton.setEnabled(false);

        /// Crear reproductor
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        
        /// Recuperar la lista de archivos de audio
        WebRadioTVService.getWebRadioTV( currentContent.private_url_2, new AudioUrlCallback(this));
		}
	
	private void playNext()
	{
        // Advances first, then wraps: with 3 files, position 2 becomes 3 and wraps to 0. An empty
        // files array throws ArrayIndexOutOfBoundsException.
        ++position;
        int max = webRadio.files.length;
		if (position >= max) {position = 0;}
		playUrl(webRadio.files[position].url);
	}
	
	private void playUrl( String url )
	{
		Log.d(tag, "playUrl " + url);

		// The dialog stays open until onPrepared or onError dismisses it.
		progressDialog = ProgressDialog.show( this, "", getString( R.string.cargando_audio ), true );
		
		/// Activar el reproductor con nueva pista
        mediaPlayer.setOnBufferingUpdateListener( this );
        mediaPlayer.setOnCompletionListener( this );
        mediaPlayer.setOnPreparedListener( this );
        mediaPlayer.setOnErrorListener( this );

        // reset() returns the player to idle, so setDataSource is accepted even when a track was
        // already loaded.
        mediaPlayer.reset();
        // A track that can't be opened is handled as a failing one: onError moves to the next file.
        try {
			mediaPlayer.setDataSource(url);
		} catch (IllegalArgumentException e) {
			Log.e(tag, "Error " + e);
			mediaPlayer.reset();
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (SecurityException e) {
			Log.e(tag, "Error " + e);
			mediaPlayer.reset();
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		} catch (IOException e) {
			Log.e(tag, "Error " + e);
			mediaPlayer.reset();
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		}
		mediaPlayer.prepareAsync(); // Async doesn't block
				
		NetworkUtils.registrarSGAE(this, url);
	}
	
	@Override
	public void onPrepared( MediaPlayer mp )
	{
		progressDialog.dismiss();

		// The bar's range is the track length in milliseconds, the same unit used by
		// getCurrentPosition and seekTo.
		seekBar.setMax( mp.getDuration() );
        mp.start();
        
        playButton.setEnabled( false );
        pauseButton.setEnabled( true );
        lockButton.setEnabled( true );
        muteButton.setEnabled( true );
        seekBar.setEnabled( true );
        
        updateProgress();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mediaPlayer.stop();
	}

	
	@Override
	public void onBufferingUpdate( MediaPlayer mp, int percent )
	{
		seekBar.setSecondaryProgress( percent );
	}

	
	@Override
	public void onCompletion( MediaPlayer mp )
	{
		// When a track ends, the bar resets and the next file starts, so the list loops without
		// end.
		seekBar.setProgress( 0 );
		playNext();
	}

	
	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		// Seeks to the bar's value on every touch event. Returning false lets the SeekBar handle
		// the touch itself.
		int progress = seekBar.getProgress();
		mediaPlayer.seekTo( progress );
		return false;
	}

	
	@Override
	public void onClick(View v)
	{
		// Ejecutar según el botón cliqueado
		switch ( v.getId() ){
			case R.id.btn_play:
				setPlaying(true);
				break;
			case R.id.btn_pause:
				setPlaying(false);
				break;
			case R.id.btn_lock:
				toggleLock();
				break;
			case R.id.btn_mute:
				toggleMute();
				break;
		}

		// Restarts the one-second progress updates after play. While paused, updateProgress posts
		// nothing.
		updateProgress();
	}


	private void setPlaying(boolean playing) {
		this.playing = playing;
		if (this.playing) {
			mediaPlayer.start();
			playButton.setBackgroundResource( R.drawable.play_off );
			pauseButton.setBackgroundResource( R.drawable.pause );

		} else {
			mediaPlayer.pause();
			playButton.setBackgroundResource( R.drawable.play );
			pauseButton.setBackgroundResource( R.drawable.pause_off );
		}
		
        playButton.setEnabled( !playing );
        pauseButton.setEnabled( playing );
        
	
	}

	private void toggleLock(){
    	// Locking holds the wake lock so that playback goes on with the screen off; unlocking
    	// releases it.
    	if (locked){
    		wakeLock.release();
    		lockButton.setBackgroundResource( R.drawable.lock );
    	} else {
    		wakeLock.acquire();
    		lockButton.setBackgroundResource( R.drawable.lock_on );
    	}
		
		/// Invertir estado de los botones
		playButton.setEnabled( locked );
        pauseButton.setEnabled( locked );
        muteButton.setEnabled( locked );
        seekBar.setEnabled( locked );
        
        // Flipped last because the calls above use the previous value: locking disables the
        // controls and unlocking enables them.
        locked = !locked;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume starts again unlocked, so a lock taken with the lock button ends here.
		if (locked) wakeLock.release();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pending progress updates are dropped before the player is released, because
		// updateProgress calls isPlaying on it.
		handler.removeCallbacks( progressUpdater );
		mediaPlayer.release();
		mediaPlayer=null;
		
	}

	private void toggleMute()
	{
		if (muted)
		{			
			muteButton.setBackgroundResource( R.drawable.mute_off );
			// Volume runs from 0 to 1 per channel. Muting sets both channels to 0 while playback
			// continues.
			mediaPlayer.setVolume( 1, 1);
		}
		else
		{
			muteButton.setBackgroundResource( R.drawable.mute );
			mediaPlayer.setVolume( 0, 0 );
		}
		muted = !muted;
	}
	
	
	/**
	 * Posts progressUpdater again one second later only while the player is playing, so a pause
	 * ends the cycle.
	 */
	private void updateProgress()
	{
		/// Actualizar el seekbar
		if ( mediaPlayer.isPlaying() )
		{
			/// Obtener la posición actual
			seekBar.setProgress( mediaPlayer.getCurrentPosition() );
			/// Contador de segundos, actualiza cada segundo
			handler.postDelayed( progressUpdater, 1000 );
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// When a track fails, the loading dialog is dismissed and playback moves to the next file.
		// Returning true marks the error handled, so onCompletion does not move on a second time.
		progressDialog.dismiss();
		playNext();
		return true;
	}

}
