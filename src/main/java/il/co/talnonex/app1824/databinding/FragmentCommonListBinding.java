/*
 * Binds fragment_common_list: a RelativeLayout root holding a loading progress bar, a message
 * TextView and a RecyclerView, each kept in a public final field. inflate builds the view tree and
 * hands it to bind. bind looks up the three children in turn and either returns a binding holding
 * all of them or throws an exception naming the first id it could not find.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentCommonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar commonsListLoading;

  @NonNull
  public final TextView commonsListMessage;

  @NonNull
  public final RecyclerView commonsListRecycler;

  private FragmentCommonListBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar commonsListLoading, @NonNull TextView commonsListMessage,
      @NonNull RecyclerView commonsListRecycler) {
    this.rootView = rootView;
    this.commonsListLoading = commonsListLoading;
    this.commonsListMessage = commonsListMessage;
    this.commonsListRecycler = commonsListRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error after it. Only the full
    // success path returns from inside the block.
    missingId: {
      id = R.id.commonsListLoading;
      ContentLoadingProgressBar commonsListLoading = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first miss. If the progress bar is found but
      // commonsListMessage is not, id still holds R.id.commonsListMessage when the block breaks,
      // and commonsListRecycler is never searched.
      if (commonsListLoading == null) {
        break missingId;
      }

      id = R.id.commonsListMessage;
      TextView commonsListMessage = ViewBindings.findChildViewById(rootView, id);
      if (commonsListMessage == null) {
        break missingId;
      }

      id = R.id.commonsListRecycler;
      RecyclerView commonsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commonsListRecycler == null) {
        break missingId;
      }

      return new FragmentCommonListBinding((RelativeLayout) rootView, commonsListLoading,
          commonsListMessage, commonsListRecycler);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
