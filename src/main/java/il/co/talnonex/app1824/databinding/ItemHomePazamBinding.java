/*
 * Holds typed references to seven views of the item_home_pazam layout under a RelativeLayout root:
 * an ImageView, a nested RelativeLayout and five TextViews. The inflate overloads build the tree
 * and hand it to bind. bind looks up each child in turn and constructs the binding only when all
 * seven are present. A missing child ends in a NullPointerException naming its resource ID.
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

public final class ItemHomePazamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonHeaderGo;

  @NonNull
  public final TextView homePazamDays;

  /**
   * Found by searching the views below the root, so this RelativeLayout is never the root itself.
   */
  @NonNull
  public final RelativeLayout homePazamHeader;

  @NonNull
  public final TextView homePazamHeaderSubtitle;

  @NonNull
  public final TextView homePazamHeaderTitle;

  @NonNull
  public final TextView homePazamMonths;

  @NonNull
  public final TextView homePazamWeeks;

  /**
   * The constructor is private and stores the views without checks. bind has already proven each
   * one non-null.
   */
  private ItemHomePazamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commonHeaderGo,
      @NonNull TextView homePazamDays, @NonNull RelativeLayout homePazamHeader,
      @NonNull TextView homePazamHeaderSubtitle, @NonNull TextView homePazamHeaderTitle,
      @NonNull TextView homePazamMonths, @NonNull TextView homePazamWeeks) {
    this.rootView = rootView;
    this.commonHeaderGo = commonHeaderGo;
    this.homePazamDays = homePazamDays;
    this.homePazamHeader = homePazamHeader;
    this.homePazamHeaderSubtitle = homePazamHeaderSubtitle;
    this.homePazamHeaderTitle = homePazamHeaderTitle;
    this.homePazamMonths = homePazamMonths;
    this.homePazamWeeks = homePazamWeeks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePazamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePazamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view stays the layout root. addView below attaches it
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_pazam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePazamBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // commonHeaderGo is looked up first, so it is the view reported whenever it is missing,
      // whatever else is absent.
      id = R.id.commonHeaderGo;
      ImageView commonHeaderGo = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderGo == null) {
        break missingId;
      }

      id = R.id.homePazamDays;
      TextView homePazamDays = ViewBindings.findChildViewById(rootView, id);
      if (homePazamDays == null) {
        break missingId;
      }

      id = R.id.homePazamHeader;
      RelativeLayout homePazamHeader = ViewBindings.findChildViewById(rootView, id);
      if (homePazamHeader == null) {
        break missingId;
      }

      id = R.id.homePazamHeaderSubtitle;
      TextView homePazamHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homePazamHeaderSubtitle == null) {
        break missingId;
      }

      // For example, with homePazamHeaderTitle and homePazamWeeks both absent, the block breaks at
      // this step and the message names homePazamHeaderTitle.
      id = R.id.homePazamHeaderTitle;
      TextView homePazamHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (homePazamHeaderTitle == null) {
        break missingId;
      }

      id = R.id.homePazamMonths;
      TextView homePazamMonths = ViewBindings.findChildViewById(rootView, id);
      if (homePazamMonths == null) {
        break missingId;
      }

      id = R.id.homePazamWeeks;
      TextView homePazamWeeks = ViewBindings.findChildViewById(rootView, id);
      if (homePazamWeeks == null) {
        break missingId;
      }

      // Passes the seven found views in field order. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ItemHomePazamBinding((RelativeLayout) rootView, commonHeaderGo, homePazamDays,
          homePazamHeader, homePazamHeaderSubtitle, homePazamHeaderTitle, homePazamMonths,
          homePazamWeeks);
    }
    // getResourceName turns the failed ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
