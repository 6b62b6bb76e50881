/*
 * Drives the three chant players as a user would, with the main looper's clock stepped by hand and
 * every track reported as 10000 ms long, so each second of play moves the bar by 10.
 * useChantPlayer runs a play, pause, image switch and Back sequence that the per-screen tests
 * build on; the other tests cover touch seeking, the end of a track and destruction mid-play.
 * Config.isBack is static, so each test starts with it at false.
 */
package com.velbezo.manglidosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 3 to 5: the three chant players, and the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

	/**
	 * These screens share the player view ids, so each looping test runs the same checks over all
	 * three.
	 */
	private static final List<Class<? extends Activity>> PLAYERS = List.of(
			HanumanChalisaActivity.class, MangalActivity.class, MarsMangalActivity.class);

	@Before
	public void giveEachTrackTenSeconds() {
		// The host's part: Robolectric plays nothing, so each track is given its duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		Config.isBack = false;
	}

	private static void letTimePass(int millis) {
		// Moves the looper clock forward and runs what falls due; 0 only runs what is already
		// queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Plays, follows, pauses, switches the images and goes back, as a user does. */
	private static Activity useChantPlayer(Class<? extends Activity> screen) throws Exception {
		Activity player = Robolectric.buildActivity(screen).setup().get();
		Button play = player.findViewById(R.id.but_play);
		SeekBar bar = player.findViewById(R.id.seekBar);
		ViewSwitcher switcher = player.findViewById(R.id.switcher);
		// The bar starts disabled, so it cannot be dragged before anything plays.
		assertFalse(bar.isEnabled());

		play.performClick();
		assertEquals("Pause", play.getText().toString());
		assertTrue(bar.isEnabled());
		letTimePass(3000);
		// 3000 ms of a 10000 ms track is 30 on the bar.
		assertEquals(30, bar.getProgress());

		play.performClick();
		assertEquals("Play", play.getText().toString());
		assertFalse(bar.isEnabled());
		letTimePass(3000);
		// While paused, the same 3000 ms must leave the bar at 30.
		assertEquals(30, bar.getProgress());

		int shown = switcher.getDisplayedChild();
		switcher.performClick();
		// A click flips the switcher between its two children.
		assertEquals(1 - shown, switcher.getDisplayedChild());
		// The images also switch by themselves every two seconds of real time.
		for (int tries = 0; tries < 50 && switcher.getDisplayedChild() == 1 - shown; tries++) {
			Thread.sleep(100);
			letTimePass(0);
		}
		assertEquals(shown, switcher.getDisplayedChild());

		// Playing again before Back checks that leaving also stops a running track.
		play.performClick();
		player.onBackPressed();
		assertTrue(player.isFinishing());
		letTimePass(3000);
		// The bar must not move after Back, so playback ends with the screen.
		assertEquals(30, bar.getProgress());
		return player;
	}

	@Test
	public void hanumanChalisaPlaysAndBackIsRecorded() throws Exception {
		useChantPlayer(HanumanChalisaActivity.class);
		// Back on this screen is expected to set Config.isBack.
		assertTrue(Config.isBack);
	}

	@Test
	public void mangalMantraPlaysAndRequestsItsBanner() throws Exception {
		Activity player = useChantPlayer(MangalActivity.class);
		assertNotNull(((AdView) player.findViewById(R.id.adview)).getRequest());
		assertTrue(Config.isBack);
	}

	@Test
	public void marsMangalMantraPlaysRequestsItsBannerAndLeavesIsBackAlone() throws Exception {
		Activity player = useChantPlayer(MarsMangalActivity.class);
		assertNotNull(((AdView) player.findViewById(R.id.adview)).getRequest());
		// Unlike the other two, this screen must leave Config.isBack at false.
		assertFalse(Config.isBack);
	}

	@Test
	public void touchingTheBarSeeksOnlyWhilePlaying() {
		// The activity implements View.OnTouchListener and is called straight, so one ACTION_DOWN
		// at time 0 and point 0,0 serves every screen.
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
		for (Class<? extends Activity> screen : PLAYERS) {
			Activity player = Robolectric.buildActivity(screen).setup().get();
			SeekBar bar = player.findViewById(R.id.seekBar);
			Button play = player.findViewById(R.id.but_play);

			// Touched before play, the bar's 50 must not seek: one second after play starts the
			// bar reads 10, counted from the start.
			bar.setProgress(50);
			((View.OnTouchListener) player).onTouch(bar, touch);
			play.performClick();
			letTimePass(1000);
			assertEquals(screen.getSimpleName(), 10, bar.getProgress());

			// Touched while playing, 50 seeks to the middle of the track, so one more second gives
			// 60.
			bar.setProgress(50);
			((View.OnTouchListener) player).onTouch(bar, touch);
			letTimePass(1000);
			assertEquals(screen.getSimpleName(), 60, bar.getProgress());
		}
	}

	@Test
	public void theEndOfTheTrackResetsButtonAndBar() {
		for (Class<? extends Activity> screen : PLAYERS) {
			Activity player = Robolectric.buildActivity(screen).setup().get();
			SeekBar bar = player.findViewById(R.id.seekBar);
			Button play = player.findViewById(R.id.but_play);

			play.performClick();
			// At 9500 ms the track still runs, so the bar is not 0; one more second passes the
			// 10000 ms end.
			letTimePass(9500);
			assertNotEquals(0, bar.getProgress());
			letTimePass(1000);
			assertEquals(screen.getSimpleName(), "Play", play.getText().toString());
			// At the end the button reads Play again, and the bar returns to 0 and is disabled.
			assertEquals(0, bar.getProgress());
			assertFalse(bar.isEnabled());
		}
	}

	/** Rotation or the system ends the screen without Back: its thread and its player end too. */
	@Test
	public void destroyingAPlayingScreenStopsItsSwitchingAndItsTrack() throws Exception {
		for (Class<? extends Activity> screen : PLAYERS) {
			ActivityController<? extends Activity> screenController =
					Robolectric.buildActivity(screen).setup();
			Activity player = screenController.get();
			SeekBar bar = player.findViewById(R.id.seekBar);
			Button play = player.findViewById(R.id.but_play);
			play.performClick();
			letTimePass(1000);

			// Destroying without Back, as rotation or the system would.
			screenController.pause().stop().destroy();
			// The field is private, so it is read by reflection; join waits up to one second for
			// the thread to end.
			Thread switching = ReflectionHelpers.getField(player, "switchImageThread");
			switching.join(1000);
			assertFalse(screen.getSimpleName(), switching.isAlive());
			letTimePass(10000);
			// The bar keeps the 10 reached before destroy, so the track no longer advances; the
			// button still reads Pause.
			assertEquals(10, bar.getProgress());
			assertEquals("Pause", play.getText().toString());
		}
	}
}
