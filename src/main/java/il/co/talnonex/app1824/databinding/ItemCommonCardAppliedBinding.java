/*
 * Inflates the item_common_card_applied layout, or wraps a view tree that is already inflated, and
 * exposes its root RelativeLayout together with a TextView and a CardView found by id. Both
 * inflate overloads end in bind, which looks up every required child and throws if any is absent,
 * so a returned binding always holds non-null views.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ItemCommonCardAppliedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonAppliedText;

  @NonNull
  public final CardView commonCard;

  private ItemCommonCardAppliedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonAppliedText, @NonNull CardView commonCard) {
    this.rootView = rootView;
    this.commonAppliedText = commonAppliedText;
    this.commonCard = commonCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonCardAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to that parent while attaching
   * stays false here. The view is added by hand only when attachToParent is true, and that case
   * requires a non-null parent.
   */
  @NonNull
  public static ItemCommonCardAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_card_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCardAppliedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup fails and breaks out of this block, id
    // still holds the id of the first missing view, and the exception message names it.
    missingId: {
      id = R.id.commonAppliedText;
      TextView commonAppliedText = ViewBindings.findChildViewById(rootView, id);
      if (commonAppliedText == null) {
        break missingId;
      }

      id = R.id.commonCard;
      CardView commonCard = ViewBindings.findChildViewById(rootView, id);
      if (commonCard == null) {
        break missingId;
      }

      return new ItemCommonCardAppliedBinding((RelativeLayout) rootView, commonAppliedText,
          commonCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
