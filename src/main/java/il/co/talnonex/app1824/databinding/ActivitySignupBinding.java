/*
 * Holds the signup layout, whose ScrollView root contains a FrameLayout content area, four stage
 * tab images, and a toolbar with back and title views. inflate creates the layout and delegates to
 * bind. bind casts the root, resolves the other eight views by id, and only then calls the private
 * constructor, so every field is non-null. When an id is absent from the layout, bind throws a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

public final class ActivitySignupBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ScrollView signupRoot;

  public final FrameLayout signupStageContent;

  public final AppCompatImageView signupStageTabConfirmation;

  public final AppCompatImageView signupStageTabDocuments;

  public final AppCompatImageView signupStageTabProfile;

  public final AppCompatImageView signupStageTabStatus;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  private ActivitySignupBinding(ScrollView rootView, ScrollView signupRoot,
      FrameLayout signupStageContent, AppCompatImageView signupStageTabConfirmation,
      AppCompatImageView signupStageTabDocuments, AppCompatImageView signupStageTabProfile,
      AppCompatImageView signupStageTabStatus, Toolbar toolbar, ImageView toolbarBack,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.signupRoot = signupRoot;
    this.signupStageContent = signupStageContent;
    this.signupStageTabConfirmation = signupStageTabConfirmation;
    this.signupStageTabDocuments = signupStageTabDocuments;
    this.signupStageTabProfile = signupStageTabProfile;
    this.signupStageTabStatus = signupStageTabStatus;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivitySignupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the parent shape the layout parameters without attaching. The explicit
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignupBinding bind(View rootView) {
    int id;
    missingId: {
      // signupRoot is the root view itself, not a looked-up child. The cast runs before any
      // lookup, so a root that is not a ScrollView throws ClassCastException before missing ids
      // are checked.
      ScrollView signupRoot = (ScrollView) rootView;

      // From here each lookup that returns null breaks out of the block with id naming it. For
      // example, if the content area and the status tab are both missing, signupStageContent is
      // reported because it is tried first.
      id = R.id.signupStageContent;
      FrameLayout signupStageContent = ViewBindings.findChildViewById(rootView, id);
      if (signupStageContent == null) {
        break missingId;
      }

      id = R.id.signupStageTabConfirmation;
      AppCompatImageView signupStageTabConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (signupStageTabConfirmation == null) {
        break missingId;
      }

      id = R.id.signupStageTabDocuments;
      AppCompatImageView signupStageTabDocuments = ViewBindings.findChildViewById(rootView, id);
      if (signupStageTabDocuments == null) {
        break missingId;
      }

      id = R.id.signupStageTabProfile;
      AppCompatImageView signupStageTabProfile = ViewBindings.findChildViewById(rootView, id);
      if (signupStageTabProfile == null) {
        break missingId;
      }

      id = R.id.signupStageTabStatus;
      AppCompatImageView signupStageTabStatus = ViewBindings.findChildViewById(rootView, id);
      if (signupStageTabStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      // toolbarBack is typed ImageView here, unlike the ImageButton in ActivityProfileBinding, so
      // any ImageView subclass with this id satisfies the lookup.
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and signupRoot refer to the same ScrollView, so getRoot and the signupRoot field
      // return one object.
      return new ActivitySignupBinding((ScrollView) rootView, signupRoot, signupStageContent,
          signupStageTabConfirmation, signupStageTabDocuments, signupStageTabProfile,
          signupStageTabStatus, toolbar, toolbarBack, toolbarTitle);
    }
    // Converts the failed id to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
