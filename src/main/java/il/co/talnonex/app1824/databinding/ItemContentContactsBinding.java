/*
 * Gives typed access to the views of the item_content_contacts layout: a LinearLayout root holding
 * four groups of views, Call, Email, Message and Navigation, each made of a LinearLayout box, a
 * SquareImageView and a TextView. Callers either inflate the layout through inflate, which hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up all
 * twelve child views in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws, naming the first missing ID.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.extensions.views.SquareImageView;

public final class ItemContentContactsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it is given to LinearLayout, so that view must be the layout's own root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Call group: this TextView goes with its box in contentContactsCallBox and its image in
   * contentContactsCallImage. The Email, Message and Navigation groups below follow the same
   * TextView, box and image pattern.
   */
  @NonNull
  public final TextView contentContactsCall;

  @NonNull
  public final LinearLayout contentContactsCallBox;

  @NonNull
  public final SquareImageView contentContactsCallImage;

  @NonNull
  public final TextView contentContactsEmail;

  @NonNull
  public final LinearLayout contentContactsEmailBox;

  @NonNull
  public final SquareImageView contentContactsEmailImage;

  @NonNull
  public final TextView contentContactsMessage;

  @NonNull
  public final LinearLayout contentContactsMessageBox;

  @NonNull
  public final SquareImageView contentContactsMessageImage;

  @NonNull
  public final TextView contentContactsNavigation;

  @NonNull
  public final LinearLayout contentContactsNavigationBox;

  @NonNull
  public final SquareImageView contentContactsNavigationImage;

  private ItemContentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentContactsCall, @NonNull LinearLayout contentContactsCallBox,
      @NonNull SquareImageView contentContactsCallImage, @NonNull TextView contentContactsEmail,
      @NonNull LinearLayout contentContactsEmailBox,
      @NonNull SquareImageView contentContactsEmailImage,
      @NonNull TextView contentContactsMessage, @NonNull LinearLayout contentContactsMessageBox,
      @NonNull SquareImageView contentContactsMessageImage,
      @NonNull TextView contentContactsNavigation,
      @NonNull LinearLayout contentContactsNavigationBox,
      @NonNull SquareImageView contentContactsNavigationImage) {
    this.rootView = rootView;
    this.contentContactsCall = contentContactsCall;
    this.contentContactsCallBox = contentContactsCallBox;
    this.contentContactsCallImage = contentContactsCallImage;
    this.contentContactsEmail = contentContactsEmail;
    this.contentContactsEmailBox = contentContactsEmailBox;
    this.contentContactsEmailImage = contentContactsEmailImage;
    this.contentContactsMessage = contentContactsMessage;
    this.contentContactsMessageBox = contentContactsMessageBox;
    this.contentContactsMessageImage = contentContactsMessageImage;
    this.contentContactsNavigation = contentContactsNavigation;
    this.contentContactsNavigationBox = contentContactsNavigationBox;
    this.contentContactsNavigationImage = contentContactsNavigationImage;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is not attached anywhere, so the caller must add getRoot to
   * a view tree itself.
   */
  @NonNull
  public static ItemContentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the new root. The parent is still passed so the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.item_content_contacts, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentContactsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step sets it before the lookup, so when a lookup fails
    // and breaks out of the block, id names exactly the view that was missing.
    int id;
    // A lookup that returns null breaks out of this labeled block and skips the constructor,
    // landing on the throw below; reaching the return means all twelve views exist. Lookups run in
    // a fixed order, so only the first missing view is reported. For example, if the email box and
    // the navigation image are both absent, the error names contentContactsEmailBox.
    missingId: {
      id = R.id.contentContactsCall;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // result is cast to the declared type of the variable it is assigned to.
      TextView contentContactsCall = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsCall == null) {
        break missingId;
      }

      id = R.id.contentContactsCallBox;
      LinearLayout contentContactsCallBox = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsCallBox == null) {
        break missingId;
      }

      id = R.id.contentContactsCallImage;
      SquareImageView contentContactsCallImage = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsCallImage == null) {
        break missingId;
      }

      id = R.id.contentContactsEmail;
      TextView contentContactsEmail = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsEmail == null) {
        break missingId;
      }

      id = R.id.contentContactsEmailBox;
      LinearLayout contentContactsEmailBox = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsEmailBox == null) {
        break missingId;
      }

      id = R.id.contentContactsEmailImage;
      SquareImageView contentContactsEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsEmailImage == null) {
        break missingId;
      }

      id = R.id.contentContactsMessage;
      TextView contentContactsMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsMessage == null) {
        break missingId;
      }

      id = R.id.contentContactsMessageBox;
      LinearLayout contentContactsMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsMessageBox == null) {
        break missingId;
      }

      id = R.id.contentContactsMessageImage;
      SquareImageView contentContactsMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsMessageImage == null) {
        break missingId;
      }

      id = R.id.contentContactsNavigation;
      TextView contentContactsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsNavigation == null) {
        break missingId;
      }

      id = R.id.contentContactsNavigationBox;
      LinearLayout contentContactsNavigationBox = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsNavigationBox == null) {
        break missingId;
      }

      id = R.id.contentContactsNavigationImage;
      SquareImageView contentContactsNavigationImage = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsNavigationImage == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, the root type of item_content_contacts.
      return new ItemContentContactsBinding((LinearLayout) rootView, contentContactsCall,
          contentContactsCallBox, contentContactsCallImage, contentContactsEmail,
          contentContactsEmailBox, contentContactsEmailImage, contentContactsMessage,
          contentContactsMessageBox, contentContactsMessageImage, contentContactsNavigation,
          contentContactsNavigationBox, contentContactsNavigationImage);
    }
    // getResourceName turns the integer ID into its full resource name in the package:id/entry
    // form, so the message shows a layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view was null, so nothing is built and callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
