/*
 * Holds the profile layout and keeps typed references to twelve of its child views. These are two
 * RoundedImageView images, the profile text fields, and a toolbar with its own back button and
 * title. inflate creates the layout and always ends in bind, and bind resolves each view by id
 * before the private constructor stores them. So a returned instance never has a null field. The
 * toolbar, toolbarBack and toolbarTitle ids also appear in ActivitySignupBinding, but here
 * toolbarBack must be an ImageButton rather than a plain ImageView.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView;

public final class ActivityProfileBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView profileMyAvatar;

  public final TextView profileMyAvatarUploading;

  public final TextView profileMyBirthdate;

  public final RoundedImageView profileMyDoc;

  public final TextView profileMyEmail;

  public final TextView profileMyName;

  public final TextView profileMyPhone;

  public final TextView profileMyRequestChanges;

  public final TextView profileMyStatus;

  public final Toolbar toolbar;

  public final ImageButton toolbarBack;

  public final TextView toolbarTitle;

  private ActivityProfileBinding(RelativeLayout rootView, RoundedImageView profileMyAvatar,
      TextView profileMyAvatarUploading, TextView profileMyBirthdate,
      RoundedImageView profileMyDoc, TextView profileMyEmail, TextView profileMyName,
      TextView profileMyPhone, TextView profileMyRequestChanges, TextView profileMyStatus,
      Toolbar toolbar, ImageButton toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.profileMyAvatar = profileMyAvatar;
    this.profileMyAvatarUploading = profileMyAvatarUploading;
    this.profileMyBirthdate = profileMyBirthdate;
    this.profileMyDoc = profileMyDoc;
    this.profileMyEmail = profileMyEmail;
    this.profileMyName = profileMyName;
    this.profileMyPhone = profileMyPhone;
    this.profileMyRequestChanges = profileMyRequestChanges;
    this.profileMyStatus = profileMyStatus;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only contributes layout parameters.
    // The optional attach happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfileBinding bind(View rootView) {
    int id;
    // Twelve lookups run in declaration order. The first one returning null breaks out with id
    // still naming that view, and later views are not checked. For example, if profileMyEmail and
    // toolbar are both missing, only profileMyEmail is reported.
    missingId: {
      id = R.id.profileMyAvatar;
      RoundedImageView profileMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileMyAvatar == null) {
        break missingId;
      }

      id = R.id.profileMyAvatarUploading;
      TextView profileMyAvatarUploading = ViewBindings.findChildViewById(rootView, id);
      if (profileMyAvatarUploading == null) {
        break missingId;
      }

      id = R.id.profileMyBirthdate;
      TextView profileMyBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (profileMyBirthdate == null) {
        break missingId;
      }

      id = R.id.profileMyDoc;
      RoundedImageView profileMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (profileMyDoc == null) {
        break missingId;
      }

      id = R.id.profileMyEmail;
      TextView profileMyEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileMyEmail == null) {
        break missingId;
      }

      id = R.id.profileMyName;
      TextView profileMyName = ViewBindings.findChildViewById(rootView, id);
      if (profileMyName == null) {
        break missingId;
      }

      id = R.id.profileMyPhone;
      TextView profileMyPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileMyPhone == null) {
        break missingId;
      }

      id = R.id.profileMyRequestChanges;
      TextView profileMyRequestChanges = ViewBindings.findChildViewById(rootView, id);
      if (profileMyRequestChanges == null) {
        break missingId;
      }

      id = R.id.profileMyStatus;
      TextView profileMyStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileMyStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar and its back button and title are found by id under the root like the other
      // views, so they must exist somewhere in this layout's hierarchy.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The variable type asks for an ImageButton. The view with this id in the profile layout
      // must be one, or the assignment fails with ClassCastException.
      id = R.id.toolbarBack;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only with all twelve views found. The root itself must be a RelativeLayout for
      // this cast.
      return new ActivityProfileBinding((RelativeLayout) rootView, profileMyAvatar,
          profileMyAvatarUploading, profileMyBirthdate, profileMyDoc, profileMyEmail, profileMyName,
          profileMyPhone, profileMyRequestChanges, profileMyStatus, toolbar, toolbarBack,
          toolbarTitle);
    }
    // Resolves the numeric id of the failed lookup to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
