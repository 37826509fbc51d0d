/*
 * Binds the activity_content layout, which combines a toolbar with a back button and title, a
 * ProgressBar, a RecyclerView, and two included sections that get nested bindings of their own.
 * bind checks the seven required IDs one after another, in the same order as the fields, and stops
 * at the first one not found. The exception message then gives that ID's full resource name, so
 * when several views are missing only the earliest in this sequence is reported. Callers get
 * either a binding with every field set or an exception, never null.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemContentActionFinishBinding contentActionStickyFinish;

  @NonNull
  public final ItemContentLoadingErrorBinding contentError;

  @NonNull
  public final ProgressBar contentLoading;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemContentActionFinishBinding contentActionStickyFinish,
      @NonNull ItemContentLoadingErrorBinding contentError,
      @NonNull ProgressBar contentLoading, @NonNull RecyclerView contentRecycler,
      @NonNull Toolbar toolbar, @NonNull ImageButton toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentActionStickyFinish = contentActionStickyFinish;
    this.contentError = contentError;
    this.contentLoading = contentLoading;
    this.contentRecycler = contentRecycler;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. The root is attached by hand below so that
    // bind gets the root rather than the parent, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.contentActionStickyFinish;
      View contentActionStickyFinish = ViewBindings.findChildViewById(rootView, id);
      if (contentActionStickyFinish == null) {
        break missingId;
      }
      // The included view is wrapped at once, so its inner views are bound before the remaining
      // top-level lookups run.
      ItemContentActionFinishBinding binding_contentActionStickyFinish = ItemContentActionFinishBinding.bind(contentActionStickyFinish);

      // Example: if both contentError and toolbar are absent, id still holds the contentError ID
      // when the break happens, so the message names contentError.
      id = R.id.contentError;
      View contentError = ViewBindings.findChildViewById(rootView, id);
      if (contentError == null) {
        break missingId;
      }
      ItemContentLoadingErrorBinding binding_contentError = ItemContentLoadingErrorBinding.bind(contentError);

      id = R.id.contentLoading;
      ProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.contentRecycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; the two nested bindings go in where the included views were
      // found, and the plain widgets are stored as looked up.
      return new ActivityContentBinding((RelativeLayout) rootView, binding_contentActionStickyFinish,
          binding_contentError, contentLoading, contentRecycler, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
