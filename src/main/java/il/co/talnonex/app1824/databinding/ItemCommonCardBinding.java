/*
 * Inflates item_common_card, or wraps a copy that is already inflated, and exposes its root
 * RelativeLayout and a single RaisedCardView child. The inflate overloads delegate to bind, which
 * either returns a binding with that child present or throws, naming the missing id.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.ui.views.RaisedCardView;

public final class ItemCommonCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RaisedCardView commonCard;

  private ItemCommonCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RaisedCardView commonCard) {
    this.rootView = rootView;
    this.commonCard = commonCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonCard;
      RaisedCardView commonCard = ViewBindings.findChildViewById(rootView, id);
      if (commonCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A root of another type makes this
      // throw ClassCastException rather than the missing-view exception below.
      return new ItemCommonCardBinding((RelativeLayout) rootView, commonCard);
    }
    // Reached only by the break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
