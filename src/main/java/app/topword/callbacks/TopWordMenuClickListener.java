package app.topword.callbacks;

import android.view.View;

import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.R;

import d.b.a.h_2;

public final class TopWordMenuClickListener implements View.OnClickListener {
    public final TopWord topWord;

    public TopWordMenuClickListener(TopWord topWord) {
        this.topWord = topWord;
    }

    @Override
    public final void onClick(View v) {
        // The local copy is what the lambda captures.
        TopWord topWordRef = topWord;
        // requireActivity throws if the fragment is detached; nothing here catches it.
        h_2.c_2 builder = new h_2.c_2(topWordRef.requireActivity());
        builder.a(R.menu.top_word_list);
        builder.e = (dialog, item) ->
                topWordRef.onWordListChosen(dialog, item);
        builder.b();
    }
}
