/*
 * Inflates item_common_header, or wraps a copy that is already inflated, and exposes its root
 * RelativeLayout with an ImageView and a TextView child. inflate delegates to bind, which checks
 * the two ids in order, commonHeaderGo then commonHeaderTitle, and stops at the first absent one.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonHeaderGo;

  @NonNull
  public final TextView commonHeaderTitle;

  private ItemCommonHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonHeaderGo, @NonNull TextView commonHeaderTitle) {
    this.rootView = rootView;
    this.commonHeaderGo = commonHeaderGo;
    this.commonHeaderTitle = commonHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container for which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonHeaderGo;
      ImageView commonHeaderGo = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderGo == null) {
        break missingId;
      }

      id = R.id.commonHeaderTitle;
      TextView commonHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTitle == null) {
        break missingId;
      }

      // Both children were found, so every @NonNull field of the new binding receives a non-null
      // view.
      return new ItemCommonHeaderBinding((RelativeLayout) rootView, commonHeaderGo,
          commonHeaderTitle);
    }
    // If both ids are missing, only commonHeaderGo is reported, because the search stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
