package il.co.talnonex.app1824.views.rounded.image.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view. Corner rounding, the border and the riv_* attributes are handled
 * by the makeramen RoundedImageView it extends.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Whether the background is rounded as well (riv_mutate_background).
     */
    public void setMutateBackground(boolean mutate) {
        mutateBackground(mutate);
    }
}
