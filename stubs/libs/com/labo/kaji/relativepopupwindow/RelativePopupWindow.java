// Stand-in for the relative popup window library (not served in the registries reached here): a
// PopupWindow shown at a position relative to an anchor view.
package com.labo.kaji.relativepopupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
  /** Vertical positions: over the anchor's centre, above it, on its top edge, below it, on its bottom edge. */
  public static final int V_CENTER = 0, V_ABOVE = 1, V_ALIGN_TOP = 2, V_BELOW = 3, V_ALIGN_BOTTOM = 4;
  /** Horizontal positions: over the anchor's centre, left of it, on its right edge, right of it, on its left edge. */
  public static final int H_CENTER = 0, H_LEFT = 1, H_ALIGN_RIGHT = 2, H_RIGHT = 3, H_ALIGN_LEFT = 4;

  public RelativePopupWindow(Context context) {
    super(context);
  }

  /** Shows the popup at (vertPos, horizPos) of the anchor, moved by (x, y) pixels. */
  public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
    View content = getContentView();
    content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int w = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
    int h = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
    int[] at = new int[2];
    anchor.getLocationInWindow(at);
    int top;
    switch (vertPos) {
      case V_ABOVE: top = at[1] - h; break;
      case V_ALIGN_TOP: top = at[1]; break;
      case V_ALIGN_BOTTOM: top = at[1] + anchor.getHeight() - h; break;
      case V_BELOW: top = at[1] + anchor.getHeight(); break;
      default: top = at[1] + (anchor.getHeight() - h) / 2;
    }
    int left;
    switch (horizPos) {
      case H_LEFT: left = at[0] - w; break;
      case H_ALIGN_LEFT: left = at[0]; break;
      case H_ALIGN_RIGHT: left = at[0] + anchor.getWidth() - w; break;
      case H_RIGHT: left = at[0] + anchor.getWidth(); break;
      default: left = at[0] + (anchor.getWidth() - w) / 2;
    }
    showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
  }
}
