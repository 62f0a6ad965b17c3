/*
 * Robolectric tests that use the home screen as a user would. Launcher starts the launcher
 * activity with background loading held back, and finishLoading releases it. They check the twenty
 * titles and the loading dialog, that a second play releases the first player, and that each
 * setting choice stores the row's sound as the default of its own type only.
 */
package com.alronex.klaksontelolet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.alronex.klakson.telolet.R;

import host.Launcher;
import host.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * getView with no recycled view builds a fresh row, so any position can be clicked even if it
	 * is not on screen.
	 */
	private static void click(Activity activity, int position, int button) {
		ListView list = activity.findViewById(R.id.main_grid_view);
		list.getAdapter().getView(position, null, list).findViewById(button).performClick();
	}

	private static List<String> allTitles() {
		List<String> titles = new ArrayList<String>();
		// Gives "Telolet Bis 1" through "Telolet Bis 20", in list order.
		for (int i = 1; i <= 20; i++) {
			titles.add("Telolet Bis " + i);
		}
		return titles;
	}

	@Test
	public void startListsTheTwentyRingtonesThenDismissesTheDialog() throws Exception {
		Activity activity = Launcher.launch();
		// The loading task has not run yet, so the latest dialog is the loading dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		Launcher.finishLoading();
		assertEquals(allTitles(), Launcher.titles(activity));
		assertFalse(loading.isShowing());
	}

	@Test
	public void listStillFillsWhenTheDialogIsCancelledBeforeLoadingEnds() throws Exception {
		Activity activity = Launcher.launch();
		// The dialog is cancelled while loading is still held back, so the results must arrive
		// after it is gone.
		ShadowDialog.getLatestDialog().cancel();
		Launcher.finishLoading();
		assertEquals(allTitles(), Launcher.titles(activity));
	}

	@Test
	public void playStopsTheSoundThatPlaysAndPlaysTheTappedRow() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Players are recorded in creation order, so index 0 is the first row played and index 1
		// the second.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Gives every sound a 500 ms duration and no preparation delay, so the shadow players can
		// be created and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		Activity activity = Launcher.launch();
		Launcher.finishLoading();

		// Positions start at 0, so position 2 is the third row, with ringtone_3.
		click(activity, 2, R.id.btn_play1);
		assertEquals(State.STARTED, players.get(0).getState());
		assertEquals(sound(R.raw.ringtone_3), players.get(0).getDataSource());

		click(activity, 6, R.id.btn_play1);
		// END is the state a released player reaches.
		assertEquals(State.END, players.get(0).getState());
		assertEquals(State.STARTED, players.get(1).getState());
		assertEquals(sound(R.raw.ringtone_7), players.get(1).getDataSource());
	}

	private static DataSource sound(int id) {
		return DataSource.toDataSource("android.resource://com.alronex.klakson.telolet/" + id);
	}

	@Test
	public void eachSettingChoiceSetsItsOwnTypeToTheRowsSound() throws Exception {
		MediaStoreStandIn mediaStore = new MediaStoreStandIn();
		ShadowContentResolver.registerProviderInternal("media", mediaStore);
		// Both authorities map to one instance, so every insert ends up in the same rows map.
		ShadowContentResolver.registerProviderInternal("0@media", mediaStore);
		Activity activity = Launcher.launch();
		Launcher.finishLoading();
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION,
				RingtoneManager.TYPE_ALARM };
		int[] positions = { 4, 7, 1 };
		int[] sounds = { R.raw.ringtone_5, R.raw.ringtone_8, R.raw.ringtone_2 };
		String[] toasts = { "Ringtone set", "Notification set", "Alarm set" };

		// At which = 1, row 7's sound becomes the notification; the ringtone must still hold row
		// 4's ringtone_5 and the alarm must still be null.
		for (int which = 0; which < 3; which++) {
			click(activity, positions[which], R.id.btn_setting1);
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
			assertEquals(toasts[which], ShadowToast.getTextOfLatestToast());
			for (int type = 0; type < 3; type++) {
				Uri uri = RingtoneManager.getActualDefaultRingtoneUri(activity, types[type]);
				if (type > which) {
					assertNull(uri);
					continue;
				}
				// parseId gives the row id that MediaStoreStandIn assigned, and that row's DATA
				// path leads to the copied file, whose bytes must match the raw sound.
				String path = mediaStore.rows.get(ContentUris.parseId(uri))
						.getAsString(MediaStore.MediaColumns.DATA);
				byte[] expected = activity.getResources().openRawResource(sounds[type]).readAllBytes();
				assertArrayEquals(expected, Files.readAllBytes(Paths.get(path)));
			}
		}

		click(activity, 9, R.id.btn_setting1);
		// Cancelling the dialog never calls setAs, so the map keeps its three rows.
		ShadowDialog.getLatestDialog().cancel();
		assertEquals(3, mediaStore.rows.size());
	}
}
