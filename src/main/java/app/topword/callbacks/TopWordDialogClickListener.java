/*
 * Acts on a choice from a word's option sheet for TopWord. It closes the sheet, then either opens
 * a web search or dictionary page for the stored word through TopWord's browser, or speaks the
 * word aloud.
 */
package app.topword.callbacks;

import android.content.DialogInterface;

import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.R;

public final class TopWordDialogClickListener implements DialogInterface.OnClickListener {
    public final TopWord topWord;
    public final String word;

    public TopWordDialogClickListener(TopWord topWord, String word) {
        this.topWord = topWord;
        this.word = word;
    }

    /**
     * which is compared with menu item ids, not list positions, and any other value does nothing.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.Google:
                // Every branch dismisses the sheet before it acts, so the sheet is closed whether
                // a page opens or speech starts.
                topWord.mBottomSheet.dismiss();
                topWord.showBrowser("https://www.google.com/search?q=" + word);
                break;
            case R.id.Longman:
                topWord.mBottomSheet.dismiss();
                topWord.showBrowser(
                        "https://www.ldoceonline.com/dictionary/" + word);
                break;
            case R.id.Oxford:
                topWord.mBottomSheet.dismiss();
                // The path uses the lowercased word while the query keeps it as given, so the word
                // Run gives the path part run_1 and the query q=Run.
                topWord.showBrowser(
                        "https://www.oxfordlearnersdictionaries.com/definition/english/"
                                + word.toLowerCase() + "_1?q=" + word);
                break;
            case R.id.speaking:
                topWord.mBottomSheet.dismiss();
                topWord.TextToSpeech(word);
                break;
            default:
                break;
        }
    }
}
