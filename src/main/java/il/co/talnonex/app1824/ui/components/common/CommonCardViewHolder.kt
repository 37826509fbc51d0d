package il.co.talnonex.app1824.ui.components.common

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

fun View.setShadow(
    @ColorRes
    shadowColor: Int,
    @DimenRes
    cornerRadius: Int,
    @DimenRes
    elevation: Int,
    shadowGravity: Int = Gravity.BOTTOM,
    @ColorRes
    backgroundColorResource: Int = 0
) {
    val resources = context.resources
    // The background must be either set as a ColorDrawable or given as a color resource. Any other
    // setup throws here.
    if (background == null && backgroundColorResource == 0) throw RuntimeException("Pass backgroundColorResource or use setBackground")
    if (background != null && background !is ColorDrawable)
        throw RuntimeException(background.javaClass.name + " is not supported, set background as ColorDrawable or pass background as a resource")
    val cRadius = resources.getDimension(cornerRadius)
    val elvtn = resources.getDimension(elevation).toInt()

    val shadowColor1 = ContextCompat.getColor(context, shadowColor)

    val backgroundColor =
        if (backgroundColorResource != 0) ContextCompat.getColor(
            context,
            backgroundColorResource
        )
        else (background as ColorDrawable).color

    // Eight radii, an x and a y for each of the four corners, all the same value.
    val cornerRadii = FloatArray(8)
    for (i in cornerRadii.indices)
        cornerRadii[i] = cRadius

    // Only LEFT and RIGHT shift the shadow sideways, by a third of the elevation. For example, an
    // elevation of 9px gives 3px.
    val dx: Int = when (shadowGravity) {
        Gravity.LEFT -> -elvtn / 3
        Gravity.RIGHT -> elvtn / 3
        else -> 0
    }

    // LEFT, RIGHT and any other gravity not listed fall to the else branch. That shifts the shadow
    // down by half the elevation.
    val dy: Int = when (shadowGravity) {
        Gravity.CENTER -> 0
        Gravity.TOP -> -elvtn / 3
        Gravity.BOTTOM -> elvtn / 3
        else -> elvtn / 2
    }

    val shapeDrawable = ShapeDrawable()
    shapeDrawable.paint.color = backgroundColor
    shapeDrawable.paint.setShadowLayer(cRadius / 3, dx.toFloat(), dy.toFloat(), shadowColor1)
    shapeDrawable.shape = RoundRectShape(cornerRadii, null, null)

    // Before API 28, hardware drawing does not render shadow layers on shapes, so the view draws
    // in software.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)

    val drawables = arrayOf<Drawable>(shapeDrawable)
    val layerDrawable = LayerDrawable(drawables)
    // The insets leave room for the shadow around the shape: the elevation on the sides and twice
    // that on top and bottom.
    layerDrawable.setLayerInset(0, elvtn, elvtn * 2, elvtn, elvtn * 2)
    background = layerDrawable
}
