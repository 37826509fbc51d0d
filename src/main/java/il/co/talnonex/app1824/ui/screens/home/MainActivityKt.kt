/*
 * View animation helpers. reveal and slideIn fade a view in, and slideIn also slides it in from 5
 * dp. slideOut and hide fade a view out and set it GONE when the animation ends. addToBackStack
 * names each back-stack entry with the current time in milliseconds.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.view.View
import androidx.fragment.app.FragmentTransaction
import il.co.talnonex.app1824.extensions.dp
import java.util.Date

internal fun View.reveal(){
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).start()
}

private fun View.slideIn(){
    translationX = 5.dp.toFloat()
    alpha = 0f
    visibility = View.VISIBLE
    animate().translationX(0f).alpha(1f).start()
}

internal fun View.slideOut(direction: SlideDirection){
    animate()
        .translationX((if(direction == SlideDirection.Right) 5 else -5).dp.toFloat())
        .alpha(0f).withEndAction {
        // Resetting the offset once hidden leaves the view at rest for the next reveal.
        translationX = 0f
        visibility=View.GONE
    }.start()
}

private fun View.hide(){
    animate().alpha(0f).withEndAction {
        visibility=View.GONE
    }.start()
}

internal fun FragmentTransaction.addToBackStack(){
    addToBackStack(Date().time.toString())
}
