package il.co.talnonex.app1824.ui.components.gifts

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Links each field to the next for keyboard navigation. The last field gets DONE only when
 * withLast is set; otherwise it gets NEXT with no forward target.
 */
fun Array<out EditText?>.chain(withLast: Boolean = true) {
    forEachIndexed { index, view ->
        when {
            (index + 1 == size) && withLast -> view?.imeOptions = EditorInfo.IME_ACTION_DONE
            else -> view?.imeOptions = EditorInfo.IME_ACTION_NEXT
        }
        getOrNull(index + 1)?.also { next ->
            view?.nextFocusForwardId = next.id
            view?.nextFocusDownId = next.id
        }
    }
}
