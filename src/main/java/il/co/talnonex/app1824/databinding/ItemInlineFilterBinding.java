/*
 * Inflates or wraps the item_inline_filter layout and keeps typed references to its RelativeLayout
 * root and its itemFilterName TextView. Both inflate overloads funnel into bind, which looks the
 * child up and builds the instance, so an instance exists only when the TextView was found.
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

public final class ItemInlineFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemFilterName;

  private ItemInlineFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemFilterName) {
    this.rootView = rootView;
    this.itemFilterName = itemFilterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInlineFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInlineFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than parent,
    // which is what bind must receive; parent still supplies layout params. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_inline_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInlineFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemFilterName;
      TextView itemFilterName = ViewBindings.findChildViewById(rootView, id);
      if (itemFilterName == null) {
        break missingId;
      }

      return new ItemInlineFilterBinding((RelativeLayout) rootView, itemFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
