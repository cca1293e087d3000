package app.story.callbacks;

import android.view.View;

import com.zenrenia.englishkade.MainView.Story.StoryDetail$1;

/**
 * Runnable that toggles the action menu visibility based on text selection.
 */
public final class StoryMenuVisibilityTask implements Runnable {
    public final StoryDetail$1 owner;

    public StoryMenuVisibilityTask(StoryDetail$1 owner) {
        this.owner = owner;
    }

    /**
     * Touches views, so it must run on the main thread.
     */
    @Override
    public final void run() {
        // textSelected must not be null, and the menu and divider always change visibility
        // together.
        if (owner.this$0.textSelected.equals("")) {
            owner.this$0.mLinearLayout_menu.setVisibility(View.GONE);
            owner.this$0.mDivider_2.setVisibility(View.GONE);
        } else {
            owner.this$0.mLinearLayout_menu.setVisibility(View.VISIBLE);
            owner.this$0.mDivider_2.setVisibility(View.VISIBLE);
        }
    }
}
