/*
 * Fixed set of three like kinds: Heart, Thumb and Star.
 */
package app.like;

public enum LikeType {
  Heart, Thumb, Star
}
