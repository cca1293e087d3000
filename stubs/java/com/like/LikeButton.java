// Stand-in for com.like.LikeButton (a like-button library, not served): a star that a tap toggles,
// telling its app.like.LikeStateListener liked or unLiked.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.like.LikeStateListener;

/**
 * Extends ImageView, while the library's LikeButton is a FrameLayout; here a tap flips the star at
 * once, with no animation.
 */
public class LikeButton extends ImageView {
    private boolean liked;
    private LikeStateListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
    }

    public void setLiked(Boolean status) {
        liked = status;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(LikeStateListener listener) {
        this.listener = listener;
    }
}
