/*
 * Binds fragment_feed and exposes four of its child views as public final fields: a progress
 * indicator, a loading message, a retry button and the feed recycler. inflate creates the view
 * tree and passes it to bind. bind resolves the four children in a fixed order and fails on the
 * first one that is absent, so a returned binding never holds a null view.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar feedLoadingIndicator;

  @NonNull
  public final TextView feedLoadingMessage;

  @NonNull
  public final Button feedLoadingRetryButton;

  @NonNull
  public final RecyclerView feedRecycler;

  private FragmentFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar feedLoadingIndicator, @NonNull TextView feedLoadingMessage,
      @NonNull Button feedLoadingRetryButton, @NonNull RecyclerView feedRecycler) {
    this.rootView = rootView;
    this.feedLoadingIndicator = feedLoadingIndicator;
    this.feedLoadingMessage = feedLoadingMessage;
    this.feedLoadingRetryButton = feedLoadingRetryButton;
    this.feedRecycler = feedRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is the same as inflating with a null parent and no attaching. The root's layout_
    // attributes are ignored, because no parent generates layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    // There are four lookups and four possible break points. If a layout lacks
    // feedLoadingRetryButton, the indicator and message are found, id is set to
    // R.id.feedLoadingRetryButton, the break fires, and feedRecycler is never looked up.
    missingId: {
      id = R.id.feedLoadingIndicator;
      ProgressBar feedLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.feedLoadingMessage;
      TextView feedLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingMessage == null) {
        break missingId;
      }

      id = R.id.feedLoadingRetryButton;
      Button feedLoadingRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingRetryButton == null) {
        break missingId;
      }

      id = R.id.feedRecycler;
      RecyclerView feedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedRecycler == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed.
      return new FragmentFeedBinding((RelativeLayout) rootView, feedLoadingIndicator,
          feedLoadingMessage, feedLoadingRetryButton, feedRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name; in the case above, that
    // name ends in feedLoadingRetryButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
