/*
 * Inflates or wraps the item_loadmore layout, a RelativeLayout root with a Button, a message
 * TextView and a ContentLoadingProgressBar. Every path to an instance goes through bind, which
 * looks up the three children in order. It either returns a fully populated binding or throws
 * naming the first child that was absent. Fields are final and set once, so a binding always
 * points at the views of the root it was built from.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemLoadmoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loadMoreAction;

  @NonNull
  public final TextView loadMoreMessage;

  @NonNull
  public final ContentLoadingProgressBar loadMoreProgress;

  private ItemLoadmoreBinding(@NonNull RelativeLayout rootView, @NonNull Button loadMoreAction,
      @NonNull TextView loadMoreMessage, @NonNull ContentLoadingProgressBar loadMoreProgress) {
    this.rootView = rootView;
    this.loadMoreAction = loadMoreAction;
    this.loadMoreMessage = loadMoreMessage;
    this.loadMoreProgress = loadMoreProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root instead of parent, so bind receives the
    // right view; adding to parent is done separately below when asked.
    View root = inflater.inflate(R.layout.item_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave by break with id still set, sharing the one
    // exception path below.
    missingId: {
      id = R.id.loadMoreAction;
      Button loadMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreAction == null) {
        break missingId;
      }

      id = R.id.loadMoreMessage;
      TextView loadMoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreMessage == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ContentLoadingProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      return new ItemLoadmoreBinding((RelativeLayout) rootView, loadMoreAction, loadMoreMessage,
          loadMoreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
