package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalvivel.learnlanguagesluvlingua.SearchWord;

/**
 * Filters the search screen's word list by the typed text on every change. The rows keep their
 * "n)  word" text, so onItemClick still finds the entry when the list is filtered.
 */
public class SearchTextWatcher implements TextWatcher {

	public final SearchWord word;

	public SearchTextWatcher(SearchWord w) {
		word = w;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filter.filter runs asynchronously, and a newer request replaces a pending one. With fast
		// typing the list ends up filtered by the last text.
		SearchWord.getAdapter(word).getFilter().filter(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
