/*
 * Extension functions that load images into an ImageView with Picasso from a string path, a File
 * or a Uri, plus one that fills the view with a solid color from a color resource. Each load
 * overload builds a request on the shared Picasso instance, posts the into() call to the view's
 * message queue and reports the outcome through an optional callback: null on success, the
 * exception on failure. A null source returns null without loading or calling the callback.
 */
package il.co.talnonex.app1824.extensions.views

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File

/**
 * Returns the process-wide Picasso singleton with its debug source indicators turned off; every
 * load here goes through it.
 */
fun getPicasso(): Picasso {
    return Picasso.get()
                .apply {
                    setIndicatorsEnabled(false)
                }
}

fun ImageView.load(path: String?, callback: ((Exception?) -> Unit)? = null): RequestCreator? {
    val requestCreator = getPicasso().load(path ?: return null)
            .noFade()
            .noPlaceholder()

    // into() runs later on the view's queue, so the creator is returned before the load starts.
    post {
        requestCreator.into(this, object : Callback {
            override fun onError(exception: Exception?) {
                exception?.printStackTrace()
                callback?.invoke(exception)
            }

            override fun onSuccess() {
                callback?.invoke(null)
            }
        })
    }

    return requestCreator
}

fun ImageView.load(path: File?, callback: ((Exception?) -> Unit)? = null): RequestCreator? {
    // Unlike the String overload, this one keeps Picasso's fade-in.
    val requestCreator = getPicasso().load(path ?: return null)
            .noPlaceholder()

    post {
        requestCreator.into(this, object : Callback {
            override fun onError(exception: Exception?) {
                exception?.printStackTrace()
                callback?.invoke(exception)
            }

            override fun onSuccess() {
                callback?.invoke(null)
            }
        })
    }

    return requestCreator
}

fun ImageView.load(path: Uri?, callback: ((Exception?) -> Unit)? = null): RequestCreator? {
    val requestCreator = getPicasso().load(path ?: return null)
            .noPlaceholder()

    post {
        requestCreator.into(this, object : Callback {
            override fun onError(exception: Exception?) {
                exception?.printStackTrace()
                callback?.invoke(exception)
            }

            override fun onSuccess() {
                callback?.invoke(null)
            }
        })
    }

    return requestCreator
}


fun ImageView.setImageColor(@ColorRes resource: Int) {
    this.setImageDrawable(ColorDrawable(context.resources.getColor(resource)))
}
