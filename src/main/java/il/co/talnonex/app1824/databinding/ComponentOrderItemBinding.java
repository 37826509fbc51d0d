/*
 * Gives typed, final references to five child views of the order item layout beneath a
 * RelativeLayout root. inflate builds the layout without attaching it, adds it to the parent
 * itself when asked, and hands the root to bind. bind resolves the children by id in a fixed order
 * and returns a binding only when every one is present; otherwise it throws naming the first id
 * not found. Fields never change after construction, so if the views are replaced a new binding
 * must come from bind.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ComponentOrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not one of the five children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cancelled;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView itemOrderDate;

  @NonNull
  public final TextView itemOrderNumber;

  @NonNull
  public final Button itemOrderOpen;

  private ComponentOrderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cancelled, @NonNull LinearLayout card, @NonNull TextView itemOrderDate,
      @NonNull TextView itemOrderNumber, @NonNull Button itemOrderOpen) {
    this.rootView = rootView;
    this.cancelled = cancelled;
    this.card = card;
    this.itemOrderDate = itemOrderDate;
    this.itemOrderNumber = itemOrderNumber;
    this.itemOrderOpen = itemOrderOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, so the returned view is the layout root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.component_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentOrderItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancelled;
      // The lookup's result is cast to the field's type, so a view with this id but another class
      // throws ClassCastException rather than yielding null.
      FrameLayout cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.itemOrderDate;
      TextView itemOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDate == null) {
        break missingId;
      }

      id = R.id.itemOrderNumber;
      TextView itemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNumber == null) {
        break missingId;
      }

      id = R.id.itemOrderOpen;
      Button itemOrderOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderOpen == null) {
        break missingId;
      }

      return new ComponentOrderItemBinding((RelativeLayout) rootView, cancelled, card,
          itemOrderDate, itemOrderNumber, itemOrderOpen);
    }
    // Reached only through a break, so id holds the one lookup that returned null; a missing
    // itemOrderDate, for example, puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
