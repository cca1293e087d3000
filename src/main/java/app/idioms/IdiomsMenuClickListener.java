/*
 * Shows a bottom sheet built from the R.menu.list menu over the idioms fragment's activity. The
 * tapped entry, with its dialog, is passed straight back to the fragment's onFilterSelected, so
 * the filtering logic stays in IdiomsList.
 */
package app.idioms;

import android.view.View;

import com.zenrenia.englishkade.MainView.Idioms.IdiomsList;
import com.zenrenia.englishkade.R;

import com.cocosw.bottomsheet.BottomSheet;

public final class IdiomsMenuClickListener implements View.OnClickListener {

    public final IdiomsList fragment;
    public IdiomsMenuClickListener(IdiomsList fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BottomSheet.Builder builder = new BottomSheet.Builder(fragment.requireActivity());
        builder.sheet(R.menu.list);
        builder.listener((dialog, which) -> fragment.onFilterSelected(dialog, which));
        builder.show();
    }
}
