/*
 * Shows a horizontal counter with a minus control, a number and a plus control, found by id among
 * this layout's own children. Each setter for value, minimum and maximum calls refresh, which
 * redraws the number and enables each button only while the value can still move that way and the
 * view is enabled. The setup method wires the buttons so that a click offers value±1 to the
 * listener, and the value changes only when the listener returns true.
 */
package il.co.talnonex.app1824.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.views.onClick

class QuantitySelectorView : LinearLayout {
    val quantitySelectorMinus by lazy { findViewById<View>(R.id.quantitySelectorMinus) }
    val quantitySelectorCounter by lazy { findViewById<TextView>(R.id.quantitySelectorCounter) }
    val quantitySelectorPlus by lazy { findViewById<View>(R.id.quantitySelectorPlus) }
    /**
     * The setter calls refresh, which uses the lazily found children, so set this only once the
     * child views exist.
     */
    var value: Int = 1
        set(value) { field = value; refresh() }
    var minimum: Int = 1
        set(value) { field = value; refresh() }
    var maximum: Int = 1
        set(value) { field = value; refresh() }
    var listener: ((Int) -> Boolean)? = null

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyle: Int) : super(context, attrs, defStyle)  {
        orientation = HORIZONTAL
    }

    /**
     * Example: value 3, minimum 1, maximum 3 turns plus off and leaves minus on, if the view is
     * enabled.
     */
    fun refresh() {
        quantitySelectorCounter.text = value.toString()
        quantitySelectorPlus.isEnabled = value < maximum && isEnabled
        quantitySelectorMinus.isEnabled = value > minimum && isEnabled
    }

    fun onChange(listener: ((Int) -> Boolean)?) {
        this.listener = listener
    }

    /**
     * No range check is made here; limits hold only because refresh turns off the buttons, and
     * with no listener a click changes nothing.
     */
    fun setup() {
        quantitySelectorPlus.onClick {
            listener?.let { if (it(value + 1)) value += 1 }
        }
        quantitySelectorMinus.onClick {
            listener?.let { if (it(value - 1)) value -= 1 }
        }
    }
}
