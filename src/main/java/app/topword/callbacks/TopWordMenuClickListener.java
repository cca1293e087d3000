/*
 * On click, builds and shows a bottom sheet from the top_word_list menu, attached to TopWord's
 * activity, and forwards the user's choice back to TopWord.
 */
package app.topword.callbacks;

import android.view.View;

import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.R;

import com.cocosw.bottomsheet.BottomSheet;

public final class TopWordMenuClickListener implements View.OnClickListener {
    public final TopWord topWord;

    public TopWordMenuClickListener(TopWord topWord) {
        this.topWord = topWord;
    }

    @Override
    public final void onClick(View v) {
        BottomSheet.Builder builder = new BottomSheet.Builder(topWord.requireActivity());
        builder.sheet(R.menu.top_word_list);
        // The chosen item's id arrives as the second argument and goes unchanged to
        // onWordListChosen together with the dialog.
        builder.listener((dialog, item) ->
                topWord.onWordListChosen(dialog, item));
        builder.show();
    }
}
