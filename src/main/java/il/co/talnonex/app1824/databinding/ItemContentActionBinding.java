/*
 * Inflates item_content_action, or wraps a copy that is already inflated, and exposes its root
 * RelativeLayout and the Button contentActionButton. Callers reach the button through the binding
 * instead of searching the view tree. Instances come only from inflate or bind, because the
 * constructor is private.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contentActionButton;

  private ItemContentActionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button contentActionButton) {
    this.rootView = rootView;
    this.contentActionButton = contentActionButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, list, true) inflates with layout params for list, adds the root
    // to list, then binds. With false, the caller adds the root later.
    View root = inflater.inflate(R.layout.item_content_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentActionButton;
      Button contentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (contentActionButton == null) {
        break missingId;
      }

      return new ItemContentActionBinding((RelativeLayout) rootView, contentActionButton);
    }
    // Turns the numeric id into its resource name so the message shows the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
