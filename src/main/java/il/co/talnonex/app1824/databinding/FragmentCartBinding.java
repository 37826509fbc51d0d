/*
 * Wraps the fragment_cart layout: a RelativeLayout root with an empty-state box and button, a
 * RecyclerView, and an included summary section bound through ComponentCartActionBinding. bind
 * resolves the children in a fixed order and reports the first one missing. The root itself is
 * also exposed as the container field, so container and getRoot() return the same object.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cartEmptyButton;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final ComponentCartActionBinding cartSummary;

  /**
   * Refers to the same object as rootView and is never looked up among the children.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout emptyContainer;

  private FragmentCartBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cartEmptyButton, @NonNull RecyclerView cartRecycler,
      @NonNull ComponentCartActionBinding cartSummary, @NonNull RelativeLayout container,
      @NonNull LinearLayout emptyContainer) {
    this.rootView = rootView;
    this.cartEmptyButton = cartEmptyButton;
    this.cartRecycler = cartRecycler;
    this.cartSummary = cartSummary;
    this.container = container;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params, and attaching
    // is done just below.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, reported if it is missing.
    int id;
    // A break jumps past the return with id left on the child that was not found.
    missingId: {
      id = R.id.cartEmptyButton;
      Button cartEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyButton == null) {
        break missingId;
      }

      id = R.id.cartRecycler;
      RecyclerView cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.cartSummary;
      View cartSummary = ViewBindings.findChildViewById(rootView, id);
      if (cartSummary == null) {
        break missingId;
      }
      // Any exception from the summary's own bind propagates from here, before emptyContainer is
      // checked.
      ComponentCartActionBinding binding_cartSummary = ComponentCartActionBinding.bind(cartSummary);

      // The root doubles as container, so there is no lookup or null check and id is left
      // unchanged. A root that is not a RelativeLayout throws ClassCastException here, ahead of
      // the emptyContainer lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same reference as container.
      return new FragmentCartBinding((RelativeLayout) rootView, cartEmptyButton, cartRecycler,
          binding_cartSummary, container, emptyContainer);
    }
    // For example, if only emptyContainer is absent, id holds R.id.emptyContainer and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
