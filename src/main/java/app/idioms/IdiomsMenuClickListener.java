package app.idioms;

import android.view.View;

import com.zenrenia.englishkade.MainView.Idioms.IdiomsList;
import com.zenrenia.englishkade.R;

import d.b.a.h_2;

public final class IdiomsMenuClickListener implements View.OnClickListener {

    public final IdiomsList fragment;
    public IdiomsMenuClickListener(IdiomsList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        IdiomsList that = fragment;
        // requireActivity throws if the fragment is detached, and nothing here catches it.
        h_2.c_2 builder = new h_2.c_2(that.requireActivity());
        builder.a(R.menu.list);
        // Forwards both callback arguments unchanged to the fragment's onFilterSelected.
        builder.e = (MaterialDialog, which) -> that.onFilterSelected(MaterialDialog, which);
        builder.b();
    }
}
