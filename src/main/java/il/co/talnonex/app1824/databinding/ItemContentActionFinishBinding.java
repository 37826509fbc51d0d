/*
 * Inflates item_content_action_finish, or wraps a copy that is already inflated, and exposes its
 * root LinearLayout plus five children: two TextViews, a RelativeLayout box, a plain View and a
 * ContentLoadingProgressBar. inflate hands the root to bind, which looks up the five ids in a
 * fixed order and throws at the first one it cannot find. The binding holds these references
 * without changing any view, so showing, hiding or filling them is left to whoever holds the
 * binding.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentActionFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentFinishAction;

  @NonNull
  public final RelativeLayout contentFinishButtonBox;

  /**
   * Typed only as View, so only the methods of View are available on it without a cast.
   */
  @NonNull
  public final View contentFinishButtonShadow;

  /**
   * ContentLoadingProgressBar from androidx.core. Its show and hide calls apply a minimum delay
   * and a minimum display time instead of switching visibility at once.
   */
  @NonNull
  public final ContentLoadingProgressBar contentFinishLoading;

  @NonNull
  public final TextView contentFinishSummary;

  private ItemContentActionFinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentFinishAction,
      @NonNull RelativeLayout contentFinishButtonBox,
      @NonNull View contentFinishButtonShadow,
      @NonNull ContentLoadingProgressBar contentFinishLoading,
      @NonNull TextView contentFinishSummary) {
    this.rootView = rootView;
    this.contentFinishAction = contentFinishAction;
    this.contentFinishButtonBox = contentFinishButtonBox;
    this.contentFinishButtonShadow = contentFinishButtonShadow;
    this.contentFinishLoading = contentFinishLoading;
    this.contentFinishSummary = contentFinishSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentActionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentActionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_action_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentActionFinishBinding bind(@NonNull View rootView) {
    // Lookup order is contentFinishAction, contentFinishButtonBox, contentFinishButtonShadow,
    // contentFinishLoading, contentFinishSummary. If, say, the box and the summary are both
    // absent, the message names only the box.
    int id;
    missingId: {
      id = R.id.contentFinishAction;
      TextView contentFinishAction = ViewBindings.findChildViewById(rootView, id);
      if (contentFinishAction == null) {
        break missingId;
      }

      id = R.id.contentFinishButtonBox;
      RelativeLayout contentFinishButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (contentFinishButtonBox == null) {
        break missingId;
      }

      id = R.id.contentFinishButtonShadow;
      View contentFinishButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (contentFinishButtonShadow == null) {
        break missingId;
      }

      id = R.id.contentFinishLoading;
      ContentLoadingProgressBar contentFinishLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentFinishLoading == null) {
        break missingId;
      }

      id = R.id.contentFinishSummary;
      TextView contentFinishSummary = ViewBindings.findChildViewById(rootView, id);
      if (contentFinishSummary == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the return type of getRoot. A root of another
      // class throws ClassCastException here.
      return new ItemContentActionFinishBinding((LinearLayout) rootView, contentFinishAction,
          contentFinishButtonBox, contentFinishButtonShadow, contentFinishLoading,
          contentFinishSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
