/*
 * Shows the ringtone list screen. The adapter is bound to a list that starts empty, and the
 * loading task, started last in onCreate, returns results through onResultLoad.
 */
package com.alronex.klaksontelolet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alronex.javafile.ResultLoadListner;
import com.alronex.javafile.RingtoneDetails;
import com.alronex.javathread.LoadRingtonThread;
import com.alronex.klakson.telolet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen: lists the ringtones that LoadRingtonThread loads.
 */
public class HomeActivity extends Activity implements ResultLoadListner {

	private List<RingtoneDetails> ringtoneDetails = new ArrayList<RingtoneDetails>();
	private ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home_activity);
		// The adapter gets this same list object, so appending to it and calling
		// notifyDataSetChanged is enough to show new rows.
		adapter = new ListAdapter(this, ringtoneDetails);
		((ListView) findViewById(R.id.main_grid_view)).setAdapter(adapter);
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails... values) {
		// Each batch goes after the earlier ones, so rows keep their load order.
		ringtoneDetails.addAll(Arrays.asList(values));
		adapter.notifyDataSetChanged();
	}
}
