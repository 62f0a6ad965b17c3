/*
 * Handles a row's two buttons: play swaps the one static player, shared by every listener, for a
 * new one on this row's raw sound. Setting opens a choice dialog, and the chosen index, 0 to 2,
 * picks matching entries from the four parallel arrays. setAs then copies the sound to a file,
 * inserts a media row for that file and makes the returned uri the default.
 */
package com.alronex.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alronex.klakson.telolet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles a row's play button and setting button, told apart by the clicked view's id.
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	// One player for all rows, so that two ringtones never sound at once.
	private static MediaPlayer mediaPlayer;

	// Indexed by the choice in R.array.setting_dialog: ringtone, notification, alarm.
	private static final String[] DIRECTORIES = { Environment.DIRECTORY_RINGTONES,
			Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_ALARMS };
	/**
	 * FLAGS, TYPES and NAMES use the same index, so choice 1 gives the notifications folder,
	 * IS_NOTIFICATION, TYPE_NOTIFICATION and "Notification"; a fourth dialog item would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String[] FLAGS = { MediaStore.Audio.Media.IS_RINGTONE,
			MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM };
	private static final int[] TYPES = { RingtoneManager.TYPE_RINGTONE,
			RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };
	private static final String[] NAMES = { "Ringtone", "Notification", "Alarm" };

	private int ringtoneid;
	private Activity activity;

	public ListviewBtnClickListner(int ringtoneid, int position, Activity activity) {
		this.ringtoneid = ringtoneid;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_play1) {
			// Releasing first stops any row's sound still playing; once the field is overwritten,
			// that player could no longer be reached.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = MediaPlayer.create(activity, ringtoneid);
			mediaPlayer.start();
		} else if (v.getId() == R.id.btn_setting1) {
			// The tapped item's index goes to setAs; dismissing the dialog without a choice sets
			// nothing.
			new AlertDialog.Builder(activity).setItems(R.array.setting_dialog,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							setAs(which);
						}
					}).show();
		}
	}

	/**
	 * Copies the raw sound to the shared folder of the chosen kind, adds it to the media store
	 * and makes it the phone's default sound of that kind.
	 */
	private void setAs(int which) {
		Resources resources = activity.getResources();
		// For R.raw.ringtone_3 this gives "ringtone_3", used as both the media title and the file
		// name ringtone_3.ogg.
		String name = resources.getResourceEntryName(ringtoneid);
		File folder = Environment.getExternalStoragePublicDirectory(DIRECTORIES[which]);
		// If the folder cannot be made, the FileOutputStream below throws and the failure toast is
		// shown.
		folder.mkdirs();
		// The same sound always maps to the same path, so setting it again overwrites the earlier
		// copy.
		File file = new File(folder, name + ".ogg");
		try (InputStream in = resources.openRawResource(ringtoneid);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[4096];
			// Copies up to 4096 bytes at a time and stops when read returns -1 at the end of the
			// resource.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Toast.makeText(activity, NAMES[which] + " not set", Toast.LENGTH_SHORT).show();
			// Returning here adds no media row and leaves the current default unchanged; both
			// streams are already closed by try-with-resources.
			return;
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, name);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(FLAGS[which], true);
		// getContentUriForPath chooses the internal or external audio table from the path, and the
		// new row's uri becomes the default below.
		Uri uri = activity.getContentResolver().insert(
				MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
		RingtoneManager.setActualDefaultRingtoneUri(activity, TYPES[which], uri);
		Toast.makeText(activity, NAMES[which] + " set", Toast.LENGTH_SHORT).show();
	}
}
