/*
 * Binds the item_content_loading_error layout, a LinearLayout root with a Button and a message
 * TextView. inflate creates and optionally attaches the root. bind then finds the button and the
 * message in that order and builds the binding, or throws naming the first missing ID.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is exposed; any click listener is set by the code using this binding.
   */
  @NonNull
  public final Button contentErrorButton;

  @NonNull
  public final TextView contentErrorMessage;

  private ItemContentLoadingErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button contentErrorButton, @NonNull TextView contentErrorMessage) {
    this.rootView = rootView;
    this.contentErrorButton = contentErrorButton;
    this.contentErrorMessage = contentErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root. If attachToParent is true, the
    // root is added to parent right after, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_content_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentLoadingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentErrorButton;
      Button contentErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorButton == null) {
        break missingId;
      }

      id = R.id.contentErrorMessage;
      TextView contentErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentErrorMessage == null) {
        break missingId;
      }

      return new ItemContentLoadingErrorBinding((LinearLayout) rootView, contentErrorButton,
          contentErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing view's resource name, and no binding is returned in that
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
