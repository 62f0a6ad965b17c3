/*
 * Loads a fixed catalogue of twenty bundled ringtones on a background thread and hands each one to
 * the starting activity. The constructor shows a progress dialog and keeps the activity as the
 * result listener. doInBackground builds the list with getRingtoneDetails and publishes the
 * entries one by one. onProgressUpdate forwards each entry to the listener on the UI thread, and
 * onPostExecute closes the dialog after the last entry has been published.
 */
package com.alronex.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alronex.javafile.ResultLoadListner;
import com.alronex.javafile.RingtoneDetails;
import com.alronex.klakson.telolet.R;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	/**
	 * This is the same object as the activity passed to the constructor, cast to the listener
	 * type, so the listener is that activity.
	 */
	private ResultLoadListner resultLoadListner;
	/**
	 * The constructor creates and shows this dialog, and onPostExecute dismisses it, so it stays
	 * on screen for the whole load.
	 */
	private ProgressDialog dialog;
	/**
	 * These display titles pair by number with the raw resources in getRingtoneDetails; for
	 * example, title 3 goes with R.raw.ringtone_3.
	 */
	private static final String RINGTONE_TITLE_1 = "Telolet Bis 1";
	private static final String RINGTONE_TITLE_2 = "Telolet Bis 2";
	private static final String RINGTONE_TITLE_3 = "Telolet Bis 3";
	private static final String RINGTONE_TITLE_4 = "Telolet Bis 4";
	private static final String RINGTONE_TITLE_5 = "Telolet Bis 5";
	private static final String RINGTONE_TITLE_6 = "Telolet Bis 6";
	private static final String RINGTONE_TITLE_7 = "Telolet Bis 7";
	private static final String RINGTONE_TITLE_8 = "Telolet Bis 8";
	private static final String RINGTONE_TITLE_9 = "Telolet Bis 9";
	private static final String RINGTONE_TITLE_10 = "Telolet Bis 10";
	private static final String RINGTONE_TITLE_11 = "Telolet Bis 11";
	private static final String RINGTONE_TITLE_12 = "Telolet Bis 12";
	private static final String RINGTONE_TITLE_13 = "Telolet Bis 13";
	private static final String RINGTONE_TITLE_14 = "Telolet Bis 14";
	private static final String RINGTONE_TITLE_15 = "Telolet Bis 15";
	private static final String RINGTONE_TITLE_16 = "Telolet Bis 16";
	private static final String RINGTONE_TITLE_17 = "Telolet Bis 17";
	private static final String RINGTONE_TITLE_18 = "Telolet Bis 18";
	private static final String RINGTONE_TITLE_19 = "Telolet Bis 19";
	private static final String RINGTONE_TITLE_20 = "Telolet Bis 20";
	
	/**
	 * The activity must implement ResultLoadListner. Otherwise the cast throws ClassCastException
	 * before any dialog is created.
	 */
	public LoadRingtonThread(Activity activity)
	{
		resultLoadListner = (ResultLoadListner)activity;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		// The dialog appears as soon as the task is constructed, before execute is called, so a
		// task that is built but never run leaves the dialog showing.
		dialog.show();
	}
	
	@Override
	protected Void doInBackground(String... params) {
		// The params passed to execute are not read here, because the list always comes from
		// getRingtoneDetails.
		List<RingtoneDetails> details = getRingtoneDetails();
	    int length = details.size();
	    // Each call publishes exactly one item, so every onProgressUpdate receives a one-element
	    // array, in list order from ringtone 1 to ringtone 20.
	    for(int i = 0; i < length; i++){
	    	publishProgress(details.get(i));
	    }
		return null;
	}
	
	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// AsyncTask runs this on the UI thread, so the listener can update views directly. It is
		// called once for each published entry rather than once for the whole list.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// The check stops dismiss from being called on a dialog that is already closed.
		if(dialog.isShowing()){
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}
	
	/**
	 * Builds a new list on every call. It touches no fields or UI, so callers outside the task can
	 * use it too.
	 */
	public List<RingtoneDetails> getRingtoneDetails(){
		// Each block below creates one entry with a raw resource id and its matching title.
		// Appending a block appends a ringtone at the end of the load order.
		List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();
		RingtoneDetails ringtone_1 = new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);
		
		RingtoneDetails ringtone_2 = new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		
		RingtoneDetails ringtone_3 = new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);
		
		RingtoneDetails ringtone_4 = new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		
		RingtoneDetails ringtone_5 = new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		
		RingtoneDetails ringtone_6 = new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);
		
		RingtoneDetails ringtone_7 = new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);
		
		RingtoneDetails ringtone_8 = new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);
		
		RingtoneDetails ringtone_9 = new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);
		
		RingtoneDetails ringtone_10 = new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		
		RingtoneDetails ringtone_11 = new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		
		RingtoneDetails ringtone_12 = new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		
		RingtoneDetails ringtone_13 = new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);
		
		RingtoneDetails ringtone_14 = new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		details.add(ringtone_14);
		
		RingtoneDetails ringtone_15 = new RingtoneDetails();
		ringtone_15.setRingtoneid(R.raw.ringtone_15);
		ringtone_15.setTitle(RINGTONE_TITLE_15);
		details.add(ringtone_15);
		
		RingtoneDetails ringtone_16 = new RingtoneDetails();
		ringtone_16.setRingtoneid(R.raw.ringtone_16);
		ringtone_16.setTitle(RINGTONE_TITLE_16);
		details.add(ringtone_16);
		
		RingtoneDetails ringtone_17 = new RingtoneDetails();
		ringtone_17.setRingtoneid(R.raw.ringtone_17);
		ringtone_17.setTitle(RINGTONE_TITLE_17);
		details.add(ringtone_17);
		
		RingtoneDetails ringtone_18 = new RingtoneDetails();
		ringtone_18.setRingtoneid(R.raw.ringtone_18);
		ringtone_18.setTitle(RINGTONE_TITLE_18);
		details.add(ringtone_18);
		
		RingtoneDetails ringtone_19 = new RingtoneDetails();
		ringtone_19.setRingtoneid(R.raw.ringtone_19);
		ringtone_19.setTitle(RINGTONE_TITLE_19);
		details.add(ringtone_19);
		
		RingtoneDetails ringtone_20 = new RingtoneDetails();
		ringtone_20.setRingtoneid(R.raw.ringtone_20);
		ringtone_20.setTitle(RINGTONE_TITLE_20);
		details.add(ringtone_20);
		
		
		return details;
	}
	
}
