/*
 * Shows the word game's game-over dialog. It inflates the quiz result layout, sizes the menu and
 * replay buttons from the game's spacing, and writes the target word above a localized game-over
 * line. It then shows the sad picture, wires the handlers and plays the defeat sound. The dialog
 * is stored through setExtraDialog so those handlers can dismiss it.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;
import com.silvermoonapps.luvlingualearnczech.R;

public class WordGuessShowDialogTask implements Runnable {
    public final WordGuess guess;

    public WordGuessShowDialogTask(WordGuess wordGuess) {
        this.guess = wordGuess;
    }

    @Override
    public void run() {
        View inflate = this.guess.getLayoutInflater().inflate(R.layout.d_quiz, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iBunny);
        TextView textView = (TextView) inflate.findViewById(R.id.tScore);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.bMenu);
        ImageView imageView3 = (ImageView) inflate.findViewById(R.id.bAnswers);
        // The layout's answers button is reused as the replay button: it gets the replay icon here
        // and the replay handler below.
        imageView3.setImageResource(R.drawable.mi_replay);
        imageView2.requestLayout();
        imageView2.getLayoutParams().height = WordGuess.getSpacing(this.guess);
        imageView2.getLayoutParams().width = WordGuess.getSpacing(this.guess);
        imageView3.requestLayout();
        imageView3.getLayoutParams().height = WordGuess.getSpacing(this.guess);
        imageView3.getLayoutParams().width = WordGuess.getSpacing(this.guess);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        Activity activity = this.guess;
        // The string is looked up by name, "game_over_" plus the language code, so each language
        // code needs a matching entry.
        stringBuilder.append(activity.getString(activity.getResources().getIdentifier(new StringBuilder("game_over_").append(WordGuess.getLanguageCode(this.guess)).toString(), "string", this.guess.getPackageName())));
        stringBuilder.append("!!!");
        // The text is the target word, then a line break, the game-over string and "!!!". With
        // code "en", the second line is the game_over_en text followed by "!!!".
        textView.setText(new StringBuilder(String.valueOf(WordGuess.getTargetWord(this.guess))).append(stringBuilder.toString()).toString());
        imageView.setBackgroundResource(R.drawable.i_bunnysad);
        imageView2.setOnClickListener(new WordGuessGameOverMenuClick(this));
        imageView3.setOnClickListener(new WordGuessReplayClick(this));
        WordGuess.setExtraDialog(this.guess, new AlertDialog.Builder(this.guess).create());
        WordGuess.getExtraDialog(this.guess).setCancelable(false);
        WordGuess.getExtraDialog(this.guess).setView(inflate);
        WordGuess.getExtraDialog(this.guess).getWindow().setBackgroundDrawableResource(17170445);
        WordGuess.getExtraDialog(this.guess).getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        WordGuess.getExtraDialog(this.guess).show();
        // The sound plays after the dialog is shown, and only the defeat sound is used. It is
        // skipped when sound is off, the pool is missing or the id is 0.
        if (!WordGuess.isSoundOff(this.guess) && WordGuess.getSoundPool(this.guess) != null && WordGuess.getDefeatSoundId(this.guess) != 0) {
            WordGuess.getSoundPool(this.guess).play(WordGuess.getDefeatSoundId(this.guess), 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
