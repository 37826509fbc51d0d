/*
 * Wraps the item_content_texts_slider layout: inflate builds the tree and then calls bind, which
 * finds two TextViews under the LinearLayout root and stores them with it.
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

public final class ItemContentTextsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textsSliderFirst;

  @NonNull
  public final TextView textsSliderSecond;

  /**
   * Reached only from bind, once both TextViews are known to be non-null.
   */
  private ItemContentTextsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textsSliderFirst, @NonNull TextView textsSliderSecond) {
    this.rootView = rootView;
    this.textsSliderFirst = textsSliderFirst;
    this.textsSliderSecond = textsSliderSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentTextsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTextsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding the view to it happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_texts_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTextsSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // textsSliderFirst is checked before textsSliderSecond, so if both are missing the first one
      // is named.
      id = R.id.textsSliderFirst;
      TextView textsSliderFirst = ViewBindings.findChildViewById(rootView, id);
      if (textsSliderFirst == null) {
        break missingId;
      }

      // Setting id before the lookup keeps it correct for the error path below.
      id = R.id.textsSliderSecond;
      TextView textsSliderSecond = ViewBindings.findChildViewById(rootView, id);
      if (textsSliderSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemContentTextsSliderBinding((LinearLayout) rootView, textsSliderFirst,
          textsSliderSecond);
    }
    // The message reads like "Missing required view with ID:
    // il.co.talnonex.app1824:id/textsSliderSecond".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
