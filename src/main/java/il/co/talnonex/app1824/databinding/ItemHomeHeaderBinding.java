/*
 * Holds typed references to two TextViews of the item_home_header layout under a RelativeLayout
 * root. inflate builds the tree and defers to bind. bind finds both children by ID, or throws
 * naming the first one that is absent.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeHeaderGo;

  @NonNull
  public final TextView homeHeaderTitle;

  /**
   * Only bind calls this constructor, after both children were found.
   */
  private ItemHomeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView homeHeaderGo,
      @NonNull TextView homeHeaderTitle) {
    this.rootView = rootView;
    this.homeHeaderGo = homeHeaderGo;
    this.homeHeaderTitle = homeHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the header's own root. addView attaches it
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.homeHeaderGo;
      // A view with this ID that is not a TextView throws ClassCastException on this assignment.
      TextView homeHeaderGo = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderGo == null) {
        break missingId;
      }

      id = R.id.homeHeaderTitle;
      // Looked up second, so it is reported only when homeHeaderGo was found.
      TextView homeHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a missing child is reported before a wrong root type is
      // noticed.
      return new ItemHomeHeaderBinding((RelativeLayout) rootView, homeHeaderGo, homeHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
