package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for the multi quiz.
 */
public class MultiQuizCountdownListener extends AdListener {

	public final MultiQuiz	activity;
	
	public MultiQuizCountdownListener(MultiQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		// When the ad closes, the interstitial is shown and the quiz goes back.
		MultiQuiz.showInterstitial(this.activity);
		this.activity.onBackPressed();
	}

	// Retries at most twice
	@Override
	public void onAdFailedToLoad(int s) {
		// The counter caps the number of interstitial reloads after a failure.
		if(MultiQuiz.getCounter(this.activity)<2){
			MultiQuiz.incrementCounter(this.activity);
			MultiQuiz.setLoadRetried(this.activity, true);
			MultiQuiz.showInterstitial(this.activity);
		}
	}

}
