/*
 * Passes a ViewPager's window insets on to each of its children and reports back the smallest
 * system-window inset seen on each side. The pager's own inset handling runs first. If it consumes
 * the insets, the children never receive them. One Rect is reused on every call, so after each
 * dispatch it holds that dispatch's result.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewPagerInsetsListener
  implements OnApplyWindowInsetsListener
{
  /**
   * Scratch rectangle that each unconsumed dispatch overwrites, and that readers can inspect
   * afterwards.
   */
  public final Rect smallestInsets;
  public final ViewPager pager;
  
  public ViewPagerInsetsListener(ViewPager pager)
  {
    this.pager = pager;
    this.smallestInsets = new Rect();
  }
  
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
  {
    WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
    if (applied.isConsumed()) {
      return applied;
    }
    // Seeding with the pager's own insets means a child can only lower a side. With no children,
    // the original values come back.
    Rect rect = this.smallestInsets;
    rect.left = applied.getSystemWindowInsetLeft();
    rect.top = applied.getSystemWindowInsetTop();
    rect.right = applied.getSystemWindowInsetRight();
    rect.bottom = applied.getSystemWindowInsetBottom();
    int count = this.pager.getChildCount();
    int i = 0;
    // Keep the smallest inset on each side across all children
    while (i < count)
    {
      // Every child receives the same pager insets, not what the previous child returned.
      WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), applied);
      rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
      rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
      rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
      rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
      i += 1;
    }
    // For example, if the pager's top is 48 and one child reports 0 while another reports 48, the
    // pager reports a top of 0.
    return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
  }
}
