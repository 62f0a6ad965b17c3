/*
 * Callback that hands loaded RingtoneDetails to the screen.
 */
package com.alronex.javafile;

/**
 * Told of each ringtone that LoadRingtonThread loads, on the UI thread.
 */
public interface ResultLoadListner {

	void onResultLoad(RingtoneDetails... values);
}
