/*
 * Gives typed access to the common_filter_radio layout: a RelativeLayout root holding a
 * RadioButton and a TextView. The inflate overloads inflate the layout and call bind. bind finds
 * both children by id in a fixed order and returns a holder with final fields, or throws a
 * NullPointerException naming the first child it could not find.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class CommonFilterRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton filterItemRadio;

  @NonNull
  public final TextView filterItemTitle;

  private CommonFilterRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton filterItemRadio, @NonNull TextView filterItemTitle) {
    this.rootView = rootView;
    this.filterItemRadio = filterItemRadio;
    this.filterItemTitle = filterItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFilterRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFilterRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_filter_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFilterRadioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.filterItemRadio;
      RadioButton filterItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (filterItemRadio == null) {
        break missingId;
      }

      // Reached only once the radio button is found; the title is checked second, so when both are
      // missing the error names the radio.
      id = R.id.filterItemTitle;
      TextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new CommonFilterRadioBinding((RelativeLayout) rootView, filterItemRadio,
          filterItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
