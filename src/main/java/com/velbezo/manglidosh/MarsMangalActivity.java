package com.velbezo.manglidosh;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class MarsMangalActivity extends Activity implements View.OnTouchListener,
		MediaPlayer.OnBufferingUpdateListener {

	@Override
	public void onBackPressed() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			handler.removeCallbacks(updateRunnable);
		}
		// Unlike the other audio screens, this one does not set Config.isBack.
		super.onBackPressed();

	}

	/**
	 * Ends the image switching and releases the player when the screen goes by rotation or the
	 * system, not only by Back, so neither outlives it.
	 */
	@Override
	protected void onDestroy() {
		switchImageThread.interrupt();
		handler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Deletes depth-first. It stops and returns false at the first child that cannot be deleted,
	 * leaving the rest.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}

	AdView mAdView;
	private final Handler handler = new Handler();

	private MediaPlayer mediaPlayer;

	private SeekBar seekBar;

	private int lengthOfAudio;
	ViewSwitcher viewSwitcher;
	Button playButton;
	Thread switchImageThread;

	/**
	 * Runnable that refreshes the SeekBar progress
	 * */
	private final Runnable updateRunnable = new Runnable() {
		public void run() {
			updateSeekProgress();
		}
	};
	int counter = 0;

	/**
	 * Method which updates the SeekBar primary progress by current song playing
	 * position
	 */
	private void updateSeekProgress() {

		if (mediaPlayer != null && mediaPlayer.isPlaying()) {

			// Float division keeps the fraction: 60,000 ms into a 240,000 ms track gives progress
			// 25, not 0.
			seekBar.setProgress((int) (((float) mediaPlayer
					.getCurrentPosition() / lengthOfAudio) * 100));
			// Reschedules only while playing. Pausing or finishing ends the loop until play is
			// pressed again.
			handler.postDelayed(updateRunnable, 1000);
		}

	}

	/** True until the play button is pressed for the first time */
	Boolean firstPress = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mars_mangal);

		mAdView = (AdView) findViewById(R.id.adview);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		viewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);

		viewSwitcher
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ViewSwitcher vs = (ViewSwitcher) v;
						if (vs.getDisplayedChild() == 0)
							vs.showNext();
						else
							vs.showPrevious();
					}
				});

		// Switches the images every two seconds; the counter wraps around at 99
		Runnable mSwitchImage = new Runnable() {
			public void run() {
				// i never reaches 100: after 99 the next i is 1, so this thread runs until
				// onDestroy interrupts it.
				for (int i = 0; i < 100; i = (i == 99) ? 1 : i + 1) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						return;
					}
					final int y = i;
					// View changes are posted to the main thread. Even counts show the next view,
					// odd ones the previous.
					handler.post(new Runnable() {
						public void run() {
							if (y % 2 == 0)
								viewSwitcher.showNext();
							else
								viewSwitcher.showPrevious();
						}
					});
				}
			}
		};

		switchImageThread = new Thread(mSwitchImage);
		switchImageThread.start();

		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnTouchListener(this);
		seekBar.setEnabled(false);

		// create() returns a prepared player, so getDuration is valid immediately.
		mediaPlayer = MediaPlayer
				.create(MarsMangalActivity.this, R.raw.mantra);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setVolume(100, 100);
		lengthOfAudio = mediaPlayer.getDuration();

		playButton = (Button) findViewById(R.id.but_play);
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// firstPress forces the first press to start playback; later presses toggle
				// pause and play.
				if ((mediaPlayer != null) && !firstPress) {
					if (mediaPlayer.isPlaying()) {
						pauseAudio();

					} else {

						playAudio();
					}
				} else {
					firstPress = false;
					playAudio();
				}
				// Starts the progress loop after play; after a pause nothing is scheduled.
				updateSeekProgress();
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			// Resets the button and the bar when the track ends. The progress loop already stops
			// because the player is no longer playing.
			public void onCompletion(MediaPlayer mp) {
				playButton.setText("Play");
				seekBar.setProgress(0);
				seekBar.setEnabled(false);
			}
		});
	}

	/**
	 * Method which pauses the playing audio and changes the button text to
	 * "Play."
	 */
	private void pauseAudio() {
		seekBar.setEnabled(false);
		mediaPlayer.pause();
		playButton.setText("Play");
	}

	/**
	 * Method which plays the audio and changes the button text to "Pause."
	 */
	private void playAudio() {
		seekBar.setEnabled(true);
		mediaPlayer.start();
		playButton.setText("Pause");

	}

	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
		seekBar.setSecondaryProgress(percent);

	}

	public boolean onTouch(View v, MotionEvent event) {

		if (mediaPlayer.isPlaying()) {

			SeekBar sb = (SeekBar) v;
			// Divides before multiplying: 240,500 / 100 = 2405 ms per percent, so 10% seeks to
			// 24,050 ms.
			int playPositionInMilliseconds = (lengthOfAudio / 100)
					* sb.getProgress();
			mediaPlayer.seekTo(playPositionInMilliseconds);
		}
		// Returning false lets the SeekBar process the touch as usual.
		return false;
	}

}
