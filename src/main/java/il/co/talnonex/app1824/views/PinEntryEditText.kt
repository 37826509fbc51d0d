package il.co.talnonex.app1824.views

import android.content.Context
import android.util.AttributeSet

/**
 * The code field of the phone verification screen. The per-digit drawing, the pin* attributes and
 * focus() come from the alimuzaffar PinEntryEditText it extends.
 */
class PinEntryEditText : com.alimuzaffar.lib.pin.PinEntryEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
