/*
 * Wraps the dialog_single_button layout so callers reach its RelativeLayout root and four child
 * views through typed final fields. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order and calls the private constructor only when all four exist. The first
 * child found missing stops the lookup, and its resource name is reported in a
 * NullPointerException.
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

public final class DialogSingleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView singleButtonButton;

  @NonNull
  public final ImageView singleButtonClose;

  @NonNull
  public final ImageView singleButtonImage;

  @NonNull
  public final TextView singleButtonMessage;

  private DialogSingleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView singleButtonButton, @NonNull ImageView singleButtonClose,
      @NonNull ImageView singleButtonImage, @NonNull TextView singleButtonMessage) {
    this.rootView = rootView;
    this.singleButtonButton = singleButtonButton;
    this.singleButtonClose = singleButtonClose;
    this.singleButtonImage = singleButtonImage;
    this.singleButtonMessage = singleButtonMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and the
    // step below does any attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_single_button, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, reported if it is missing.
    int id;
    // Each break leaves this block with id still set to the child just looked up, so the code
    // after the block can name it.
    missingId: {
      id = R.id.singleButtonButton;
      TextView singleButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButtonButton == null) {
        break missingId;
      }

      id = R.id.singleButtonClose;
      ImageView singleButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (singleButtonClose == null) {
        break missingId;
      }

      id = R.id.singleButtonImage;
      ImageView singleButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (singleButtonImage == null) {
        break missingId;
      }

      id = R.id.singleButtonMessage;
      TextView singleButtonMessage = ViewBindings.findChildViewById(rootView, id);
      if (singleButtonMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new DialogSingleButtonBinding((RelativeLayout) rootView, singleButtonButton,
          singleButtonClose, singleButtonImage, singleButtonMessage);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, it gives the
    // name for singleButtonClose when the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
