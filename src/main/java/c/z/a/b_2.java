package c.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.h.j.k_2;
import c.h.j.o;
import c.h.j.y;

public class b_2
  implements k_2
{
  public final Rect a;
  public final ViewPager b;
  
  public b_2(ViewPager pager)
  {
    this.b = pager;
    this.a = new Rect();
  }
  
  @Override
  public y onApplyWindowInsets(View view, y insets)
  {
    y applied = o.o(view, insets);
    // This result is returned as is, without looking at the children.
    if (applied.g()) {
      return applied;
    }
    Rect rect = this.a;
    // The loop can only shrink each side, so the result never exceeds these insets. For example,
    // left 40 with children reporting 40 and 0 becomes 0.
    rect.left = applied.c();
    rect.top = applied.e();
    rect.right = applied.d();
    rect.bottom = applied.b();
    int count = this.b.getChildCount();
    int i = 0;
    // Keep the smallest inset on each side across all children
    while (i < count)
    {
      y childInsets = o.e(this.b.getChildAt(i), applied);
      rect.left = Math.min(childInsets.c(), rect.left);
      rect.top = Math.min(childInsets.e(), rect.top);
      rect.right = Math.min(childInsets.d(), rect.right);
      rect.bottom = Math.min(childInsets.b(), rect.bottom);
      i += 1;
    }
    return applied.h(rect.left, rect.top, rect.right, rect.bottom);
  }
}
