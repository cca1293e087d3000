/*
 * Turns touches on RecyclerView rows into onClick and onLongClick callbacks that carry the row's
 * adapter position. A GestureDetector built in the constructor classifies the events.
 * onInterceptTouchEvent feeds it each event that lands on a row and fires onClick when it reports
 * a single tap up. Its onLongPress callback finds the row under the press and fires onLongClick.
 * Interception always returns false, so the RecyclerView and its rows still get every event for
 * scrolling and their own handling.
 */
package com.zenrenia.englishkade.PublicClass;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{
    private GestureDetector gestureDetector;
    private ClickListener clickListener;

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because && short-circuits, the detector sees an event only when a row lies under it and
        // a listener is set. Touches over empty space never reach gestureDetector.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            // -1 equals RecyclerView.NO_POSITION and is used when no holder is found.
            // getAdapterPosition can also return that value itself while the adapter is updating,
            // so listeners should check for it.
            clickListener.onClick(child, holder != null ? holder.getAdapterPosition() : -1);
        }
        // Returning false means this listener never takes over the gesture, so scrolling and the
        // rows' own click handling keep working.
        return false;
    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true marks the up event of a tap as handled. That makes
                // gestureDetector.onTouchEvent return true for it, which is what triggers onClick
                // in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long press is reported by the detector, not from inside
                // onInterceptTouchEvent, so there is no child at hand here and the row is looked
                // up again from the press coordinates.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    clickListener.onLongClick(child, holder != null ? holder.getAdapterPosition() : -1);
                }
            }
        });
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
