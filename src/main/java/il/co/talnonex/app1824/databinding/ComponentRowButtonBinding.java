/*
 * Binds the row button layout, exposing its root and one text view. The inflate overloads inflate
 * the layout unattached, add it to the parent when asked, and call bind, which throws naming the
 * id if the text view cannot be found under the root.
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

public final class ComponentRowButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rowButtonText;

  private ComponentRowButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rowButtonText) {
    this.rootView = rootView;
    this.rowButtonText = rowButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_row_button, parent, false);
    // Adding the view here, after inflating with false, keeps the return value the layout root;
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRowButtonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rowButtonText;
      TextView rowButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rowButtonText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type fails this cast with ClassCastException.
      return new ComponentRowButtonBinding((RelativeLayout) rootView, rowButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
