package app.topword.callbacks;

import android.content.DialogInterface;

import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.R;

public final class TopWordDialogClickListener implements DialogInterface.OnClickListener {
    public final TopWord clickListener;
    public final String word;

    public TopWordDialogClickListener(TopWord clickListener, String word) {
        this.clickListener = clickListener;
        this.word = word;
    }

    /**
     * witch is compared with menu item ids, not list positions, and any other value does nothing.
     */
    @Override
    public final void onClick(DialogInterface dialog, int witch) {
        switch (witch) {
            case R.id.Google:
                // Each branch closes the bottom sheet before opening the browser or speaking.
                clickListener.mBottomSheet.dismiss();
                clickListener.showBrowser("https://www.google.com/search?q=" + word);
                break;
            case R.id.Longman:
                clickListener.mBottomSheet.dismiss();
                clickListener.showBrowser(
                        "https://www.ldoceonline.com/dictionary/" + word);
                break;
            case R.id.Oxford:
                clickListener.mBottomSheet.dismiss();
                // The path takes the lower-cased word plus "_1", and the query keeps the word as
                // given.
                clickListener.showBrowser(
                        "https://www.oxfordlearnersdictionaries.com/definition/english/"
                                + word.toLowerCase() + "_1?q=" + word);
                break;
            case R.id.speaking:
                clickListener.mBottomSheet.dismiss();
                clickListener.TextToSpeech(word);
                break;
            default:
                break;
        }
    }
}
