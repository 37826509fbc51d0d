/*
 * Binds fragment_pazam_counter: a RelativeLayout root with a VerticalSquareFrameView, a
 * TextSwitcher and a TextView for the counter's metric. bind checks the three ids in that order
 * and returns a binding only when all are found; otherwise it throws, naming the first missing
 * one. Both inflate overloads end in bind.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.VerticalSquareFrameView;

public final class FragmentPazamCounterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalSquareFrameView pazamCircle;

  /**
   * A TextSwitcher holds two text children and swaps between them when setText is called. The
   * counter field is therefore the switcher itself, not a TextView.
   */
  @NonNull
  public final TextSwitcher pazamCounter;

  @NonNull
  public final TextView pazamCounterMetric;

  private FragmentPazamCounterBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalSquareFrameView pazamCircle, @NonNull TextSwitcher pazamCounter,
      @NonNull TextView pazamCounterMetric) {
    this.rootView = rootView;
    this.pazamCircle = pazamCircle;
    this.pazamCounter = pazamCounter;
    this.pazamCounterMetric = pazamCounterMetric;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPazamCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPazamCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pazam_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPazamCounterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.pazamCircle;
      // The circle's type comes from the app's extensions package. A view of another type under
      // pazamCircle fails this assignment with ClassCastException.
      VerticalSquareFrameView pazamCircle = ViewBindings.findChildViewById(rootView, id);
      if (pazamCircle == null) {
        break missingId;
      }

      id = R.id.pazamCounter;
      TextSwitcher pazamCounter = ViewBindings.findChildViewById(rootView, id);
      if (pazamCounter == null) {
        break missingId;
      }

      id = R.id.pazamCounterMetric;
      TextView pazamCounterMetric = ViewBindings.findChildViewById(rootView, id);
      if (pazamCounterMetric == null) {
        break missingId;
      }

      // This line is reached only after all three lookups return non-null, so every public field
      // is set.
      return new FragmentPazamCounterBinding((RelativeLayout) rootView, pazamCircle, pazamCounter,
          pazamCounterMetric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
