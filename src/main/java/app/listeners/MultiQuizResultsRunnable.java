/*
 * Opens the Answers screen with the quiz results, then finishes MultiQuiz so back does not return
 * to it.
 */
package app.listeners;

import android.content.Intent;

import com.dalvivel.learnlanguagesluvlingua.Answers;
import com.dalvivel.learnlanguagesluvlingua.MultiQuiz;
import com.silvermoonapps.luvlingualearnczech.R;

public class MultiQuizResultsRunnable implements Runnable {

	public final MultiQuiz	activity;
	
	public MultiQuizResultsRunnable(MultiQuiz activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent mainIntent = new Intent(this.activity, Answers.class);
        // The three logs use keys from string resources and the rest use keys from MultiQuiz
        // getters; Answers must read each extra under the same key.
        mainIntent.putExtra(this.activity.getString(R.string.intent_key_questions), 
        		MultiQuiz.getWrongLog(this.activity));
        mainIntent.putExtra(this.activity.getString(R.string.intent_key_corrects), 
        		MultiQuiz.getCorrectLog(this.activity));
        mainIntent.putExtra(this.activity.getString(R.string.intent_key_answers), 
        		MultiQuiz.getAnswersLog(this.activity));
        mainIntent.putExtra(MultiQuiz.getScoreKey(this.activity), MultiQuiz.getScore(this.activity));
        mainIntent.putExtra(MultiQuiz.getSetNameKey(this.activity), MultiQuiz.getSetName(this.activity));
        mainIntent.putExtra(MultiQuiz.getSetNoKey(this.activity), MultiQuiz.getSetNo(this.activity));
        mainIntent.putExtra(MultiQuiz.getXmlKey(this.activity), MultiQuiz.getXmlFile(this.activity));
        
        this.activity.startActivity(mainIntent);
        // The transition override follows startActivity so it applies to this change.
        this.activity.overridePendingTransition(R.anim.slidein_right, R.anim.slideout_left);
        this.activity.finish();
	}

}
