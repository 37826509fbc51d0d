/*
 * Inflates item_content_address, or wraps a copy that is already inflated, and exposes its root
 * RelativeLayout with eight child views: a RoundedImageView avatar, five TextViews, a LinearLayout
 * box and an ImageView. inflate and bind share one path: inflate creates the view tree from the
 * layout, then bind resolves each id and builds the binding. bind checks the eight ids one at a
 * time and aborts at the first that is missing, so a layout that only partly matches never yields
 * a binding with null fields.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ItemContentAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RoundedImageView is a view class from the app's own views.rounded.image.view package. The
   * binding only stores the reference.
   */
  @NonNull
  public final RoundedImageView contentAddressAvatar;

  @NonNull
  public final TextView contentAddressCompanyName;

  @NonNull
  public final TextView contentAddressLocation;

  /**
   * A container typed as LinearLayout, separate from the contentAddressLocation TextView. Each of
   * the two is looked up by its own id.
   */
  @NonNull
  public final LinearLayout contentAddressLocationBox;

  @NonNull
  public final ImageView contentAddressMap;

  @NonNull
  public final TextView contentAddressPhone;

  @NonNull
  public final TextView contentAddressTime;

  @NonNull
  public final TextView contentAddressWebsite;

  /**
   * Private, so instances come only from inflate or bind, and both ensure every argument was
   * found.
   */
  private ItemContentAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView contentAddressAvatar,
      @NonNull TextView contentAddressCompanyName,
      @NonNull TextView contentAddressLocation,
      @NonNull LinearLayout contentAddressLocationBox,
      @NonNull ImageView contentAddressMap,
      @NonNull TextView contentAddressPhone,
      @NonNull TextView contentAddressTime,
      @NonNull TextView contentAddressWebsite) {
    this.rootView = rootView;
    this.contentAddressAvatar = contentAddressAvatar;
    this.contentAddressCompanyName = contentAddressCompanyName;
    this.contentAddressLocation = contentAddressLocation;
    this.contentAddressLocationBox = contentAddressLocationBox;
    this.contentAddressMap = contentAddressMap;
    this.contentAddressPhone = contentAddressPhone;
    this.contentAddressTime = contentAddressTime;
    this.contentAddressWebsite = contentAddressWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root must be a RelativeLayout, because bind casts it to one.
    View root = inflater.inflate(R.layout.item_content_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentAddressBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Its value after a break tells which of the eight
    // views was absent.
    int id;
    missingId: {
      id = R.id.contentAddressAvatar;
      RoundedImageView contentAddressAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressAvatar == null) {
        break missingId;
      }

      id = R.id.contentAddressCompanyName;
      TextView contentAddressCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressCompanyName == null) {
        break missingId;
      }

      id = R.id.contentAddressLocation;
      TextView contentAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressLocation == null) {
        break missingId;
      }

      id = R.id.contentAddressLocationBox;
      LinearLayout contentAddressLocationBox = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressLocationBox == null) {
        break missingId;
      }

      id = R.id.contentAddressMap;
      ImageView contentAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressMap == null) {
        break missingId;
      }

      id = R.id.contentAddressPhone;
      TextView contentAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressPhone == null) {
        break missingId;
      }

      id = R.id.contentAddressTime;
      TextView contentAddressTime = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressTime == null) {
        break missingId;
      }

      // This is the last of the eight lookups. A view present under an id but of the wrong type
      // fails with ClassCastException at the assignment, not with the missing-view exception.
      id = R.id.contentAddressWebsite;
      TextView contentAddressWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contentAddressWebsite == null) {
        break missingId;
      }

      return new ItemContentAddressBinding((RelativeLayout) rootView, contentAddressAvatar,
          contentAddressCompanyName, contentAddressLocation, contentAddressLocationBox,
          contentAddressMap, contentAddressPhone, contentAddressTime, contentAddressWebsite);
    }
    // Example: if contentAddressPhone is missing, id still equals R.id.contentAddressPhone, and
    // the message ends with that resource's name in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
