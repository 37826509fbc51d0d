/*
 * Binds the activity_order_details layout's back text view and RecyclerView under a RelativeLayout
 * root. The inflate overloads build the tree and pass it to bind. bind finds both ids beneath the
 * root and either returns a binding with both set or throws naming the one not found first.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderSuccessBack;

  /**
   * Only the RecyclerView is exposed here; giving it a layout manager and adapter is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView orderSuccessRecycler;

  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderSuccessBack, @NonNull RecyclerView orderSuccessRecycler) {
    this.rootView = rootView;
    this.orderSuccessBack = orderSuccessBack;
    this.orderSuccessRecycler = orderSuccessRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the inflated root is added to
    // it explicitly.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.orderSuccessBack;
      TextView orderSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessBack == null) {
        break missingId;
      }

      id = R.id.orderSuccessRecycler;
      // This lookup is checked after orderSuccessBack, so if both ids are missing,
      // orderSuccessBack is the one reported.
      RecyclerView orderSuccessRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessRecycler == null) {
        break missingId;
      }

      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, orderSuccessBack,
          orderSuccessRecycler);
    }
    // Maps the stored id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
