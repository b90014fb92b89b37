/*
 * Callback for Google Mobile Ads initialization whose constructor and completion handler are both
 * empty, so the activity argument is discarded and completion triggers nothing.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.dalvivel.learnlanguagesluvlingua.MainActivity;

public class MainActivityListener implements OnInitializationCompleteListener {
	public MainActivityListener(MainActivity mainActivity) {
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
	}
}
