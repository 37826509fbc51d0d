/*
 * Row view that shows a purchased code in a text field and lets the user copy it to the clipboard.
 * inflate creates it from a layout whose root must be this class. bind then fills the field, wires
 * the copy controls and tints them with the accent color. The child views are resolved lazily, on
 * first access after inflation.
 */
package il.co.talnonex.app1824.ui.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.models.common.CommonDataModel

class PurchasedCodeItemView : RelativeLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    val purchasedCodeInfoField: EditText by lazy {
        findViewById<EditText>(R.id.purchasedCodeInfoField)
    }

    val purchasedCodeInfoCopy: TextView by lazy {
        findViewById<TextView>(R.id.purchasedCodeInfoCopy)
    }

    val purchasedCodeInfoCopyDone: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.purchasedCodeInfoCopyDone)
    }

    fun bind(data: CommonDataModel, code: String, accentColor: Int) {
        purchasedCodeInfoField.setText(code)
        // Tapping the field selects the whole code, so it can also be copied by hand.
        purchasedCodeInfoField.setOnClickListener {
            purchasedCodeInfoField.selectAll()
        }

        // The copy label and the done icon share one handler, so tapping either one copies the
        // code again and shows the toast.
        listOf(purchasedCodeInfoCopy, purchasedCodeInfoCopyDone).forEach { view ->
            view.onClick {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.apply {
                    // The code also serves as the clip label.
                    setPrimaryClip(ClipData.newPlainText(code, code))
                }
                context.toast(R.string.purchasedCodeCopied, -1)
                // Hiding the label and showing the done icon marks the code as copied. bind never
                // resets these visibilities.
                purchasedCodeInfoCopy.visibility = View.GONE
                purchasedCodeInfoCopyDone.visibility = View.VISIBLE
            }
        }

        purchasedCodeInfoCopy.setTextColor(accentColor)
        purchasedCodeInfoCopyDone.supportImageTintList = ColorStateList.valueOf(accentColor)
    }

    companion object {
        /**
         * Returns null when parent is null or the inflated root is not a PurchasedCodeItemView,
         * because of the safe cast.
         */
        fun inflate(parent: ViewGroup?): PurchasedCodeItemView? {

            return parent
                ?.inflate(
                    R.layout.item_content_purchased_code_info_item
                ) as? PurchasedCodeItemView
        }
    }

}
