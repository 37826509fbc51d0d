/*
 * Holds typed references to the views of the cart product item layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and end in bind, and a
 * caller can also pass an existing root view to bind directly. bind looks up each of the ten child
 * views by id and builds an instance only once every one is found; otherwise it throws with the
 * name of the first missing id. Every field is final, so a binding stays tied to the views it was
 * built from.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ComponentCartProductItemBinding implements ViewBinding {
  /**
   * Layout root handed to bind, kept private and exposed only through getRoot; container below is
   * a separate child found by id, not this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView selectedOptions;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ComponentCartProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView content, @NonNull ImageView cover,
      @NonNull View divider, @NonNull TextView error, @NonNull TextView price,
      @NonNull TextView quantityLabel, @NonNull ImageView remove,
      @NonNull TextView selectedOptions, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.cover = cover;
    this.divider = divider;
    this.error = error;
    this.price = price;
    this.quantityLabel = quantityLabel;
    this.remove = remove;
    this.selectedOptions = selectedOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCartProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ComponentCartProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, and false keeps the
    // inflater from attaching; with true it would return the parent instead of the layout root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.component_cart_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCartProductItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches the descendants of rootView, so a null here means the layout
      // has no view with this id.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantityLabel;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.selectedOptions;
      TextView selectedOptions = ViewBindings.findChildViewById(rootView, id);
      if (selectedOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ComponentCartProductItemBinding((RelativeLayout) rootView, container, content,
          cover, divider, error, price, quantityLabel, remove, selectedOptions, title);
    }
    // If cover and title were both missing, id still holds R.id.cover, because lookups stop at the
    // first failure; the message then carries its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
