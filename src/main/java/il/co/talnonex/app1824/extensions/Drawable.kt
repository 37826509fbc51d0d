/*
 * Rasterizes a Drawable to a bitmap and stamps centered text onto a copy of that bitmap, returning
 * a new BitmapDrawable. addText reads the bitmap property first and copies it before drawing, so
 * the source bitmap itself is not drawn on.
 */
package il.co.talnonex.app1824.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import il.co.talnonex.app1824.App1824
import il.co.talnonex.app1824.utils.Ploni

val Drawable.bitmap: Bitmap
    get() = if (this is BitmapDrawable && this.bitmap != null) {
        this.bitmap
    } else {
        // A drawable reporting no positive intrinsic size gets a 1x1 bitmap, and setBounds then
        // sizes the drawable itself to that canvas.
        val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            Bitmap.createBitmap(
                intrinsicWidth, intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            Bitmap.createBitmap(
                1, 1,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        bitmap
    }

fun Drawable.addText(text: String, color: Int, x: Float, y: Float, fontSize: Float = DisplayHelper.sp(10f), font: Typeface? = Ploni.semibold): Drawable {
    val bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val paint = Paint()
    paint.style = Paint.Style.FILL
    paint.color = color
    paint.typeface = font
    paint.textSize = fontSize

    // With centered alignment x is the horizontal middle of the text, while y is the baseline.
    paint.textAlign = Paint.Align.CENTER
    paint.isAntiAlias = true

    Canvas(bitmap).drawText(text, x, y, paint)


    return BitmapDrawable(App1824.app.resources, bitmap)
}
