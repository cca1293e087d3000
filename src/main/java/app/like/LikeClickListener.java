/*
 * Callback interface that receives the LikeButton the user clicked.
 */
package app.like;

import com.like.LikeButton;

public interface LikeClickListener {
    void onLikeClicked(LikeButton view);
}
