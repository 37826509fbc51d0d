/*
 * Binds the notification_remote_content layout, a RelativeLayout with two ImageViews and a
 * TextView, exposed through the pushNotificationIcon, pushNotificationImage and
 * pushNotificationMessage fields. These Java field names come from ids written with underscores,
 * such as push_notification_icon. Both inflate overloads end in bind, which requires all three
 * children and throws, naming the first missing id, otherwise.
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

public final class NotificationRemoteContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pushNotificationIcon;

  @NonNull
  public final ImageView pushNotificationImage;

  @NonNull
  public final TextView pushNotificationMessage;

  private NotificationRemoteContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pushNotificationIcon, @NonNull ImageView pushNotificationImage,
      @NonNull TextView pushNotificationMessage) {
    this.rootView = rootView;
    this.pushNotificationIcon = pushNotificationIcon;
    this.pushNotificationImage = pushNotificationImage;
    this.pushNotificationMessage = pushNotificationMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRemoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRemoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params while inflating. addView attaches the view separately
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_remote_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRemoteContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, image, message. A break leaves id on the first one not found, and the
    // views after it are never checked.
    missingId: {
      id = R.id.push_notification_icon;
      ImageView pushNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIcon == null) {
        break missingId;
      }

      id = R.id.push_notification_image;
      ImageView pushNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationImage == null) {
        break missingId;
      }

      id = R.id.push_notification_message;
      TextView pushNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationMessage == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must also be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new NotificationRemoteContentBinding((RelativeLayout) rootView, pushNotificationIcon,
          pushNotificationImage, pushNotificationMessage);
    }
    // The underscore form of the id comes back from getResourceName and appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
