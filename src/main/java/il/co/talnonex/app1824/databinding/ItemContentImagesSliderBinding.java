/*
 * Binds the item_content_images_slider layout, whose LinearLayout root holds a title TextView, a
 * RecyclerView slider and a CircleIndicator2 from the circleindicator library. bind finds the
 * three views in the order indicator, slider, title, and builds the instance only when all of them
 * exist. The first one missing is named in a NullPointerException. inflate ends in the same bind
 * call.
 */
package il.co.talnonex.app1824.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import il.co.talnonex.app1824.R;

import me.relex.circleindicator.CircleIndicator2;

public final class ItemContentImagesSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The indicator and the RecyclerView are separate fields and nothing here links them; that is
   * left to the code using this binding.
   */
  @NonNull
  public final CircleIndicator2 contentImagesIndicator;

  @NonNull
  public final RecyclerView contentImagesSlider;

  @NonNull
  public final TextView contentImagesSliderTitle;

  private ItemContentImagesSliderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator2 contentImagesIndicator, @NonNull RecyclerView contentImagesSlider,
      @NonNull TextView contentImagesSliderTitle) {
    this.rootView = rootView;
    this.contentImagesIndicator = contentImagesIndicator;
    this.contentImagesSlider = contentImagesSlider;
    this.contentImagesSliderTitle = contentImagesSliderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentImagesSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentImagesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the slider layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_content_images_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentImagesSliderBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error after the block can report the one that
    // failed.
    int id;
    missingId: {
      id = R.id.contentImagesIndicator;
      CircleIndicator2 contentImagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (contentImagesIndicator == null) {
        break missingId;
      }

      id = R.id.contentImagesSlider;
      RecyclerView contentImagesSlider = ViewBindings.findChildViewById(rootView, id);
      if (contentImagesSlider == null) {
        break missingId;
      }

      id = R.id.contentImagesSliderTitle;
      TextView contentImagesSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentImagesSliderTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemContentImagesSliderBinding((LinearLayout) rootView, contentImagesIndicator,
          contentImagesSlider, contentImagesSliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
