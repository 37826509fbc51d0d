/*
 * Holds the welcome layout and keeps references to six of its child views. These are a
 * RecyclerView slider with a CircleIndicator2, the actions and login-background containers, and
 * the login and retry buttons. inflate builds the layout and passes it to bind. bind finds every
 * view by id and only then calls the private constructor, so no field of a returned instance is
 * null. A missing id aborts binding with a NullPointerException that carries the id's resource
 * name.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

import me.relex.circleindicator.CircleIndicator2;

public final class ActivityWelcomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout actions;

  public final CircleIndicator2 indicator;

  public final Button login;

  public final RelativeLayout loginBackground;

  public final Button welcomeRetryButton;

  public final RecyclerView welcomeSlider;

  private ActivityWelcomeBinding(RelativeLayout rootView, RelativeLayout actions,
      CircleIndicator2 indicator, Button login, RelativeLayout loginBackground,
      Button welcomeRetryButton, RecyclerView welcomeSlider) {
    this.rootView = rootView;
    this.actions = actions;
    this.indicator = indicator;
    this.login = login;
    this.loginBackground = loginBackground;
    this.welcomeRetryButton = welcomeRetryButton;
    this.welcomeSlider = welcomeSlider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so a given parent only sets layout parameters. Attaching is done
    // by hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and the first null result breaks out with id left on that view.
    // For example, if indicator and welcomeRetryButton are both absent, the message names
    // indicator.
    missingId: {
      id = R.id.actions;
      RelativeLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginBackground;
      RelativeLayout loginBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBackground == null) {
        break missingId;
      }

      id = R.id.welcomeRetryButton;
      Button welcomeRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRetryButton == null) {
        break missingId;
      }

      id = R.id.welcomeSlider;
      RecyclerView welcomeSlider = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSlider == null) {
        break missingId;
      }

      // Reached only once all six views were found. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, actions, indicator, login,
          loginBackground, welcomeRetryButton, welcomeSlider);
    }
    // getResourceName maps the failing numeric id to its package:id/entry form so the exception
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
