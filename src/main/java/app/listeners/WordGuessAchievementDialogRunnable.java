/*
 * Builds and shows the WordGuess achievement dialog from the achievements result held by the
 * activity. It inflates the layout, sizes each view from the activity's header, footer, button and
 * spacing measures, fills in achievement, level and points, wires the two buttons, stores the new
 * dialog on the activity and plays the win sound.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.learnlanguagesluvlingua.WordGuess;
import com.silvermoonapps.luvlingualearnczech.R;

import app.helpers.ResourceHelper;

public class WordGuessAchievementDialogRunnable implements Runnable {
    public final WordGuess guess;

    public WordGuessAchievementDialogRunnable(WordGuess guess) {
        this.guess = guess;
    }

    @Override
    public void run() {
        LayoutInflater inflater = guess.getLayoutInflater();
        // Inflating with a null parent means the root's XML layout params are not applied; the
        // dialog's setView supplies the container later.
        View layout = inflater.inflate(R.layout.d_quiz_a, (ViewGroup) null);
        TextView achievementText = (TextView) layout.findViewById(R.id.tAchievementText);

        ImageView achievementIcon = (ImageView) layout.findViewById(R.id.iAchievement);
        TextView achievementLabel = (TextView) layout.findViewById(R.id.tAchievementLabel);
        
        TextView levelText = (TextView) layout.findViewById(R.id.tLevel);
        ImageView levelIcon = (ImageView) layout.findViewById(R.id.iLevelIcon);
        ImageView levelIncIcon = (ImageView) layout.findViewById(R.id.iLevelInc);

        TextView pointsText = (TextView) layout.findViewById(R.id.tPoints);
        ImageView pointsIcon = (ImageView) layout.findViewById(R.id.iPointsIcon);
        TextView pointsIncText = (TextView) layout.findViewById(R.id.tPointsInc);
        
        ImageView menuButton = (ImageView) layout.findViewById(R.id.bMenu);
        ImageView answersButton = (ImageView) layout.findViewById(R.id.bAnswers);


        // Each view's params are changed in place after requestLayout, and the new sizes take
        // effect in the layout pass that follows; the icon is a square of header height.
        achievementIcon.requestLayout();
        achievementIcon.getLayoutParams().height = WordGuess.getHeaderHeight(guess);
        achievementIcon.getLayoutParams().width = WordGuess.getHeaderHeight(guess);

        achievementLabel.requestLayout();
        // Label and row heights below use the footer margin, and the level and points texts take
        // the button size as width, so those rows line up.
        achievementLabel.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        
        
        levelText.requestLayout();
        levelText.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        levelText.getLayoutParams().width = WordGuess.getButtonSize(guess);
        
        levelIcon.requestLayout();
        levelIcon.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        levelIcon.getLayoutParams().width = WordGuess.getFooterMargin(guess);
        
        levelIncIcon.requestLayout();
        levelIncIcon.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        levelIncIcon.getLayoutParams().width = WordGuess.getFooterMargin(guess);

        
        pointsText.requestLayout();
        pointsText.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        pointsText.getLayoutParams().width = WordGuess.getButtonSize(guess);
        
        pointsIcon.requestLayout();
        pointsIcon.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        pointsIcon.getLayoutParams().width = WordGuess.getFooterMargin(guess);

        pointsIncText.requestLayout();
        pointsIncText.getLayoutParams().height = WordGuess.getFooterMargin(guess);
        
        // Only a new achievement gets the congratulation text; otherwise the text view's height
        // shrinks to 16 pixels, as layout params are in pixels.
        if (WordGuess.getAchievements(guess).newAchievement) {
            achievementText.setText("Well Done!\nNew Achievement!");
        } else {
            achievementText.requestLayout();
            achievementText.getLayoutParams().height = 16;
        }

        Resources res = guess.getResources();
        String iconName = WordGuess.getAchievements(guess).iconName;
        // The achievement icon is looked up by drawable name from the result's iconName.
        ResourceHelper.loadImage(guess, res, iconName, "drawable", achievementIcon);
        
        achievementLabel.setTextSize(COMPLEX_UNIT_DIP, 24);
        achievementLabel.setText(WordGuess.getAchievements(guess).label);

        levelText.setTextSize(COMPLEX_UNIT_DIP, 24);
        levelText.setText(String.valueOf(WordGuess.getAchievements(guess).level));
        
        // The increase icon is set only on a level rise; otherwise the view keeps whatever the
        // layout gave it.
        if (WordGuess.getAchievements(guess).levelIncreased) {
            res = guess.getResources();
            ResourceHelper.setImage(guess, res, "a_increase", "drawable", levelIncIcon);
        }

        pointsText.setTextSize(COMPLEX_UNIT_DIP, 24);
        pointsText.setText(String.valueOf(WordGuess.getAchievements(guess).points));

        pointsIncText.setTextSize(COMPLEX_UNIT_DIP, 24);
        // A positive step shows, e.g., 50 as "+50"; zero or a negative step leaves the text as
        // inflated.
        if (WordGuess.getAchievementStep(guess) > 0)
            pointsIncText.setText(ResourceHelper.newStringBuilder("+").append(WordGuess.getAchievementStep(guess)).toString());

        menuButton.requestLayout();
        menuButton.getLayoutParams().height = WordGuess.getSpacing(guess);
        menuButton.getLayoutParams().width = WordGuess.getSpacing(guess);

        answersButton.requestLayout();
        answersButton.getLayoutParams().height = WordGuess.getSpacing(guess);
        answersButton.getLayoutParams().width = WordGuess.getSpacing(guess);
        
        // Both click handlers are given this runnable, whose public guess field holds the
        // activity.
        menuButton.setOnClickListener(new WordGuessAchievementMenuClick(this));
        answersButton.setOnClickListener(new WordGuessDismissClick(this));
        
        // A new dialog is built on each run and replaces the one stored on the activity;
        // setCancelable(false) means back and outside taps do not close it.
        WordGuess.setExtraDialog(guess, new AlertDialog.Builder(guess).create());
        WordGuess.getExtraDialog(guess).setCancelable(false);
        WordGuess.getExtraDialog(guess).setView(layout);
        // A transparent window background lets the inflated layout show its own shape, and the
        // dialog_animation style animates the window.
        WordGuess.getExtraDialog(guess).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WordGuess.getExtraDialog(guess).getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        WordGuess.getExtraDialog(guess).show();
        
        // The win sound plays only with sound on, a pool present and a nonzero sample id, as
        // SoundPool ids start at 1; volume 1 on both sides, priority 0, no loop, normal rate.
        if (!WordGuess.isSoundOff(guess) && (WordGuess.getSoundPool(guess) != null) && WordGuess.getWinSoundId(guess) != 0) {
            WordGuess.getSoundPool(guess).play(WordGuess.getWinSoundId(guess), 1, 1, 0, 0, 1);
        }
    }
}
