/*
 * Runnable that loads the main activity's preferences and then applies its layout, strictly in
 * that order.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MainActivity;

public class MainActivityInitRunnable implements Runnable {
	public final MainActivity activity;

	public MainActivityInitRunnable(MainActivity toCall) {
		this.activity = toCall;
	}

	@Override
	public void run() {
		MainActivity.callLoadPreferences(activity);
		MainActivity.callApplyLayout(activity);
	}
}
