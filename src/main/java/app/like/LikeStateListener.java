/*
 * Callback pair that tells a listener when a LikeButton turns liked or unliked.
 */
package app.like;

import com.like.LikeButton;

public interface LikeStateListener {
  void liked(LikeButton likeButton);
  void unLiked(LikeButton likeButton);
}
