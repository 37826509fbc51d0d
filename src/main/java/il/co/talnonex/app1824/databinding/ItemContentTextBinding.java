/*
 * Wraps the item_content_text layout by resolving five views under its LinearLayout root: four
 * TextViews and one LinearLayout. inflate creates the tree and passes it to bind, which either
 * returns a holder with all five set or throws naming the first missing ID.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemContentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTextSpoilerButton;

  @NonNull
  public final LinearLayout contentTextSpoilerButtonBox;

  @NonNull
  public final TextView contentTextSpoileredBox;

  @NonNull
  public final TextView contentTextTitle;

  /**
   * Only bind calls this, after each argument's lookup has returned non-null.
   */
  private ItemContentTextBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView contentTextSpoilerButton,
      @NonNull LinearLayout contentTextSpoilerButtonBox, @NonNull TextView contentTextSpoileredBox,
      @NonNull TextView contentTextTitle) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentTextSpoilerButton = contentTextSpoilerButton;
    this.contentTextSpoilerButtonBox = contentTextSpoilerButtonBox;
    this.contentTextSpoileredBox = contentTextSpoileredBox;
    this.contentTextTitle = contentTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The attach step below runs
    // only when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The order of checks fixes which ID is reported when several are missing: contentText
      // first, contentTextTitle last.
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentTextSpoilerButton;
      TextView contentTextSpoilerButton = ViewBindings.findChildViewById(rootView, id);
      if (contentTextSpoilerButton == null) {
        break missingId;
      }

      id = R.id.contentTextSpoilerButtonBox;
      LinearLayout contentTextSpoilerButtonBox = ViewBindings.findChildViewById(rootView, id);
      if (contentTextSpoilerButtonBox == null) {
        break missingId;
      }

      // contentTextSpoileredBox is looked up as a TextView; a view of another class under this ID
      // fails the assignment with ClassCastException rather than taking the missing-view path.
      id = R.id.contentTextSpoileredBox;
      TextView contentTextSpoileredBox = ViewBindings.findChildViewById(rootView, id);
      if (contentTextSpoileredBox == null) {
        break missingId;
      }

      id = R.id.contentTextTitle;
      TextView contentTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTextTitle == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout.
      return new ItemContentTextBinding((LinearLayout) rootView, contentText,
          contentTextSpoilerButton, contentTextSpoilerButtonBox, contentTextSpoileredBox,
          contentTextTitle);
    }
    // id holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
