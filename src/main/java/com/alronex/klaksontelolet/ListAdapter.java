/*
 * Binds a list of ringtone entries to list rows. Each row shows the entry's title and has a play
 * button and a settings button. Both buttons get a ListviewBtnClickListner built from that entry's
 * raw resource id, its position and the activity.
 */
package com.alronex.klaksontelolet;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alronex.javafile.ListviewBtnClickListner;
import com.alronex.javafile.RingtoneDetails;
import com.alronex.klakson.telolet.R;

import java.util.List;

public class ListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Activity mContext;
	/**
	 * The adapter holds a reference to the caller's list and reads it on every call, so changes to
	 * it show in the list view after a data-set-changed notification.
	 */
	public List<RingtoneDetails> ringtoneDetails;
	
	public ListAdapter(Activity context, List<RingtoneDetails> ringtoneDetails) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.ringtoneDetails = ringtoneDetails;
	}

	@Override
	public int getCount() {
		return ringtoneDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return ringtoneDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its views, so only new rows are inflated, and every other step
		// below runs on each bind.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.layout_ringtome_list_items, parent, false);

		}
		TextView txt_name = convertView
				.findViewById(R.id.txt_grid_item1);
		Button btn_play = convertView
				.findViewById(R.id.btn_play1);
		Button btn_setting = convertView
				.findViewById(R.id.btn_setting1);
		// New listeners are attached on every bind, so a recycled row never keeps the position or
		// resource id of the entry it showed before.
		btn_play.setOnClickListener(new ListviewBtnClickListner(
				ringtoneDetails.get(position).getRingtoneid(), position,
				mContext));
		btn_setting.setOnClickListener(new ListviewBtnClickListner(
				ringtoneDetails.get(position).getRingtoneid(), position,
				mContext));

		txt_name.setText(ringtoneDetails.get(position).getTitle());
		Log.i("media_url", "" + ringtoneDetails.get(position).getTitle());

		return convertView;
	}

}
