/*
 * When run, builds and shows the result dialog for an XQuizAlphabet2 quiz. First it plays a win or
 * defeat sound based on the score percent, unless sounds are off. It then inflates the result
 * layout, sizes the menu and replay buttons, and picks the mood image, score text and cup
 * drawable. The two buttons are wired to listeners that receive this runnable. The created dialog
 * is stored on the quiz and read back through its getter for each later setup step and for show.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabet2;
import com.silvermoonapps.luvlingualearnczech.R;

public class QuizResultRunnable implements Runnable {

    public final XQuizAlphabet2 quiz;

    public QuizResultRunnable(XQuizAlphabet2 quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run() {

        // play sound -------------------------------------------------------------------------------------------->

        if (!XQuizAlphabet2.getSoundsOff(quiz)) {
            // A missing sound pool skips playback. A sound id of 0 is also skipped, since
            // SoundPool returns nonzero ids for successful loads.
            if (XQuizAlphabet2.getSoundPool(quiz) != null) {
                // Below 50 plays the defeat sound, so exactly 50 counts as a win.
                if (XQuizAlphabet2.getScorePercent(quiz) < 50) {
                    if (XQuizAlphabet2.getDefeatSoundID(quiz) != 0) {
                        // Plays at full left and right volume, priority 0, no loop, normal rate.
                        XQuizAlphabet2.getSoundPool(quiz).play(XQuizAlphabet2.getDefeatSoundID(quiz), 1f, 1f, 0, 0,
                                1f);
                    }
                } else {
                    if (XQuizAlphabet2.getWinSoundID(quiz) != 0) {
                        XQuizAlphabet2.getSoundPool(quiz).play(XQuizAlphabet2.getWinSoundID(quiz), 1f, 1f, 0, 0,
                                1f);
                    }
                }
            }
        }

        // build dialog ------------------------------------------------------------------------------------------>

        View ov = quiz.getLayoutInflater().inflate(R.layout.d_mquiz2, null);

        ImageView iBunny = ov.findViewById(R.id.iBunny);
        TextView tCup = ov.findViewById(R.id.tCup);
        TextView tScore = ov.findViewById(R.id.tScore);
        ImageView iMenu = ov.findViewById(R.id.bMenu);
        ImageView iReplay = ov.findViewById(R.id.bReplay);

        Button bNextSet = ov.findViewById(R.id.bNextSet);

        iReplay.setImageResource(R.drawable.mi_replay);

        iMenu.requestLayout();
        iMenu.getLayoutParams().height = XQuizAlphabet2.getDialogButtonSize(quiz);
        iMenu.getLayoutParams().width = XQuizAlphabet2.getDialogButtonSize(quiz);

        iReplay.requestLayout();
        iReplay.getLayoutParams().height = XQuizAlphabet2.getDialogButtonSize(quiz);
        iReplay.getLayoutParams().width = XQuizAlphabet2.getDialogButtonSize(quiz);

        // The result dialog never offers a next-set button.
        bNextSet.setVisibility(View.GONE);

        float scoreFontsize = 36f;
        if (XQuizAlphabet2.getIsLge(quiz)) {
            scoreFontsize = 42f;
        }

        tScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scoreFontsize);

        // The cutoff matches the sound: 49 shows the sad image, 50 the smiling one.
        if (XQuizAlphabet2.getScorePercent(quiz) > 49) {

            iBunny.setImageResource(R.drawable.i_bunnysml);

        } else {

            iBunny.setImageResource(R.drawable.i_bunnysad);
        }

        tScore.setText(XQuizAlphabet2.getScorePercent(quiz) + "%");

        // The result text is used as a drawable name looked up at runtime. An unknown name yields
        // 0, and setting background resource 0 leaves the cup with no background.
        int iconId = quiz.getResources().getIdentifier(XQuizAlphabet2.getResultTxt(quiz), "drawable",
                quiz.getPackageName());

        tCup.setBackgroundResource(iconId);

        // add OnClickListeners ---------------------------------------------------------------------------------->

        iMenu.setOnClickListener(new DismissAndExitListener(this));

        iReplay.setOnClickListener(new DismissQuizPracticeListener(this));


        //create dialog, add view and show ----------------------------------------------------------------------->

        XQuizAlphabet2.setResultDialog(quiz, new AlertDialog.Builder(quiz).create());

        // Back presses and outside touches do not close the dialog, so it closes through the wired
        // buttons.
        XQuizAlphabet2.getResultDialog(quiz).setCancelable(false);

        XQuizAlphabet2.getResultDialog(quiz).setView(ov);

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        XQuizAlphabet2.getResultDialog(quiz).getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);

        // The enter and exit animation style is set before show so it applies to this showing.
        XQuizAlphabet2.getResultDialog(quiz).getWindow().getAttributes().windowAnimations =
                R.style.dialog_animation;

        XQuizAlphabet2.getResultDialog(quiz).show();

    }

}
