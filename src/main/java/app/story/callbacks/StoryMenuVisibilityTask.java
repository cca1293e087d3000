/*
 * Shows the menu row and its divider while the owning StoryDetail has selected text, and hides
 * both otherwise, reading and writing the owner's fields directly.
 */
package app.story.callbacks;

import android.view.View;

import com.zenrenia.englishkade.MainView.Story.StoryDetail;

/**
 * Runnable that toggles the action menu visibility based on text selection.
 */
public final class StoryMenuVisibilityTask implements Runnable {
    public final StoryDetail owner;

    public StoryMenuVisibilityTask(StoryDetail owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // textSelected must be non-null, because equals is called on it; an empty string means
        // nothing is selected, and GONE also frees the space the views took in the layout.
        if (owner.textSelected.equals("")) {
            owner.mLinearLayout_menu.setVisibility(View.GONE);
            owner.mDivider_2.setVisibility(View.GONE);
        } else {
            owner.mLinearLayout_menu.setVisibility(View.VISIBLE);
            owner.mDivider_2.setVisibility(View.VISIBLE);
        }
    }
}
