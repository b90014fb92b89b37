/*
 * Runnable that closes the kanji quiz's toast dialog only when the dialog exists and is showing;
 * otherwise running it changes nothing.
 */
package app.listeners;

import com.dalvivel.learnlanguagesluvlingua.XQuizAlphabetKanji;

public class XQuizAlphabetKanjiDismissDialog implements Runnable {
	
	public final XQuizAlphabetKanji kanji;
	
	public XQuizAlphabetKanjiDismissDialog(XQuizAlphabetKanji kanji) {
		this.kanji = kanji;
	}
	
	@Override
	public void run ( ) {
		if (
			XQuizAlphabetKanji.getToastDialog(kanji) != null &&
			XQuizAlphabetKanji.getToastDialog(kanji).isShowing( )
		) {
			XQuizAlphabetKanji.getToastDialog(kanji).dismiss( );
		}
	}
}
