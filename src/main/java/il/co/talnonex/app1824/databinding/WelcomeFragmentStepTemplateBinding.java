/*
 * Binds the welcome_fragment_step_template layout, a RelativeLayout with two text views and two
 * image views, to typed fields. The one-argument inflate delegates with no parent. The
 * three-argument form inflates, optionally attaches, then calls bind, which resolves all four
 * children or throws.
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

/**
 * Instances come only from bind, so every public view field is non-null once a binding exists.
 */
public final class WelcomeFragmentStepTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView welcomePageDescription;

  @NonNull
  public final ImageView welcomePageIcon;

  @NonNull
  public final ImageView welcomePageSplash;

  @NonNull
  public final TextView welcomePageTitle;

  private WelcomeFragmentStepTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView welcomePageDescription, @NonNull ImageView welcomePageIcon,
      @NonNull ImageView welcomePageSplash, @NonNull TextView welcomePageTitle) {
    this.rootView = rootView;
    this.welcomePageDescription = welcomePageDescription;
    this.welcomePageIcon = welcomePageIcon;
    this.welcomePageSplash = welcomePageSplash;
    this.welcomePageTitle = welcomePageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentStepTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentStepTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens below so the value passed to
    // bind is the layout's own root view.
    View root = inflater.inflate(R.layout.welcome_fragment_step_template, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentStepTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order description, icon, splash, title. If several are absent,
    // only the first in this order is reported, because id holds the ID last assigned before the
    // break.
    missingId: {
      id = R.id.welcomePageDescription;
      TextView welcomePageDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageDescription == null) {
        break missingId;
      }

      id = R.id.welcomePageIcon;
      ImageView welcomePageIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageIcon == null) {
        break missingId;
      }

      id = R.id.welcomePageSplash;
      ImageView welcomePageSplash = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageSplash == null) {
        break missingId;
      }

      id = R.id.welcomePageTitle;
      TextView welcomePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new WelcomeFragmentStepTemplateBinding((RelativeLayout) rootView,
          welcomePageDescription, welcomePageIcon, welcomePageSplash, welcomePageTitle);
    }
    // getResourceName turns the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
