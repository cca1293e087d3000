/*
 * Click handler that replaces the current screen with a fresh G5CardList. It gets the activity
 * hosting the given UpdateG5Card fragment, casts it to ClassicMainActivity and calls goToFragment
 * on it.
 */
package app.g5card;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.G5CardList;
import com.zenrenia.englishkade.MainView.G5.UpdateG5Card;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class OpenCardListClickListener implements View.OnClickListener {

    public final UpdateG5Card card;
    public OpenCardListClickListener(UpdateG5Card card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        // If the fragment is detached, requireActivity throws; if the host is another activity
        // type, the cast fails. In either case the exception is logged and the click does nothing.
        try {
            ((ClassicMainActivity) card.requireActivity()).goToFragment(new G5CardList());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("UpdateG5Card", "onCreateView-btn_Delete_G5_Card", exception.getMessage(), exception);
        }
    }
}
