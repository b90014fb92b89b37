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
		// When the ad closes, a new interstitial is loaded and the quiz goes back.
		MultiQuiz.loadNewAd(this.activity);
		this.activity.onBackPressed();
	}

	// Retries at most twice
	@Override
	public void onAdFailedToLoad(int s) {
		// The counter caps the number of interstitial reloads after a failure.
		if(MultiQuiz.getWrongCount(this.activity)<2){
			MultiQuiz.incrementWrongCount(this.activity);
			MultiQuiz.setBackPending(this.activity, true);
			MultiQuiz.loadNewAd(this.activity);
		}
	}

}
