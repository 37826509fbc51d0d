/*
 * Collects the six AppCompatEditText inputs of the shipping address layout under a LinearLayout
 * root, so code that reads or fills the form holds direct references. A binding is created through
 * inflate, which inflates unattached and then calls bind, or through bind on a view inflated
 * elsewhere. bind checks each input in declaration order and throws on the first id it cannot
 * find, so a binding either has all six fields set or is never created. The binding keeps no copy
 * of entered text; values live in the views themselves.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ComponentShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText shippingInfoApartment;

  @NonNull
  public final AppCompatEditText shippingInfoCity;

  @NonNull
  public final AppCompatEditText shippingInfoHomeAddress;

  @NonNull
  public final AppCompatEditText shippingInfoHomeNumber;

  @NonNull
  public final AppCompatEditText shippingInfoReceiverName;

  @NonNull
  public final AppCompatEditText shippingInfoReceiverPhone;

  /**
   * All six inputs share one type, so swapping two arguments here would still compile but would
   * bind the wrong inputs; keep the order matching the call in bind.
   */
  private ComponentShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText shippingInfoApartment,
      @NonNull AppCompatEditText shippingInfoCity,
      @NonNull AppCompatEditText shippingInfoHomeAddress,
      @NonNull AppCompatEditText shippingInfoHomeNumber,
      @NonNull AppCompatEditText shippingInfoReceiverName,
      @NonNull AppCompatEditText shippingInfoReceiverPhone) {
    this.rootView = rootView;
    this.shippingInfoApartment = shippingInfoApartment;
    this.shippingInfoCity = shippingInfoCity;
    this.shippingInfoHomeAddress = shippingInfoHomeAddress;
    this.shippingInfoHomeNumber = shippingInfoHomeNumber;
    this.shippingInfoReceiverName = shippingInfoReceiverName;
    this.shippingInfoReceiverPhone = shippingInfoReceiverPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets layout params come from the parent
    // while still returning the LinearLayout root to bind.
    View root = inflater.inflate(R.layout.component_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShippingAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.shippingInfoApartment;
      // A null result means no descendant of rootView carries this id; the break skips the
      // remaining five lookups.
      AppCompatEditText shippingInfoApartment = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoApartment == null) {
        break missingId;
      }

      id = R.id.shippingInfoCity;
      AppCompatEditText shippingInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoCity == null) {
        break missingId;
      }

      id = R.id.shippingInfoHomeAddress;
      AppCompatEditText shippingInfoHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoHomeAddress == null) {
        break missingId;
      }

      id = R.id.shippingInfoHomeNumber;
      AppCompatEditText shippingInfoHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoHomeNumber == null) {
        break missingId;
      }

      id = R.id.shippingInfoReceiverName;
      AppCompatEditText shippingInfoReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoReceiverName == null) {
        break missingId;
      }

      id = R.id.shippingInfoReceiverPhone;
      AppCompatEditText shippingInfoReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoReceiverPhone == null) {
        break missingId;
      }

      // All six lookups succeeded here; the root must also be a LinearLayout or this cast throws.
      return new ComponentShippingAddressBinding((LinearLayout) rootView, shippingInfoApartment,
          shippingInfoCity, shippingInfoHomeAddress, shippingInfoHomeNumber,
          shippingInfoReceiverName, shippingInfoReceiverPhone);
    }
    // For a layout lacking only shippingInfoCity, the first lookup passes, the second breaks, and
    // the message names the city id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
