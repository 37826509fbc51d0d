/*
 * Produces a blurred bitmap copy of what a view currently draws. The public blur renders the view
 * into an ARGB_8888 bitmap, shrinks it to 40%, runs RenderScript's intrinsic blur with radius 7.5,
 * then scales the result back to the view's size. Both the screenshot and blur stages are gated by
 * canFitInMemory; when either fails, null is returned and logHandled records an OutOfMemoryError.
 */
package il.co.talnonex.app1824.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

import il.co.talnonex.app1824.utils.canFitInMemory
import il.co.talnonex.app1824.utils.logHandled
import il.co.talnonex.app1824.utils.memorySize

class BlurBuilder {
    private val defaultBitmapScale = 0.4f
    private val defaultBlurRadius = 7.5f

    fun blur(v: View): Bitmap? {
        val screenshot = getScreenshot(v) ?: run {
            logHandled("BlurBuilder cant create screenshot", t = OutOfMemoryError())
            return null
        }
        return blur(v.context, screenshot) ?: run {
            logHandled("BlurBuilder cant create blur", t = OutOfMemoryError())
            null
        }
    }

    private fun blur(ctx: Context, image: Bitmap): Bitmap? {
        // Returns null unless canFitInMemory accepts twice the memorySize of the source image.
        if (!canFitInMemory(image.memorySize() * 2)) {
            return null
        }

        // Working at 0.4 scale cuts the pixel count, and the blur spreads wider once enlarged; for
        // example, 1000x500 becomes 400x200 (rounded), unfiltered.
        val inputBitmap = Bitmap.createScaledBitmap(
            image,
            Math.round(image.width * defaultBitmapScale),
            Math.round(image.height * defaultBitmapScale),
            false
        )
        // This same-size copy backs tmpOut, so the intrinsic can write its result into matching
        // dimensions.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(ctx)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(defaultBlurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)

        // Moves the blurred pixels back into outputBitmap before the allocations, script and
        // context are released.
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()
        // A filtered upscale restores the original size, so 400x200 goes back to 1000x500.
        return Bitmap.createScaledBitmap(outputBitmap, image.width, image.height, true)
    }

    private fun getScreenshot(v: View): Bitmap? =
        if (canFitInMemory(BitmapFactory.Options().memorySize(v.width, v.height))) {
            Bitmap.createBitmap(
                v.width, v.height,
                Bitmap.Config.ARGB_8888
            ).apply {
                v.draw(Canvas(this))
            }
        } else null
}
