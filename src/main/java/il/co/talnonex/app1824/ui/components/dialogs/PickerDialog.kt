/*
 * Builds a bottom sheet in code and shows it: a centered title above one full-width button per
 * label/action pair, in list order. Each button runs its action first and then dismisses the
 * sheet, so the action runs while the sheet is still open.
 */
package il.co.talnonex.app1824.ui.components.dialogs

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import il.co.talnonex.app1824.utils.Ploni

/**
 * An empty button list gives a sheet with only the title; the context comes from the receiver
 * view.
 */
fun View.showBottomSheetDialog(title: String, buttons: List<Pair<String, () -> Unit>>) {
    val context = this.context
    val bottomSheetDialog = BottomSheetDialog(context)

    // יצירת LinearLayout עם padding
    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(0, 0, 0, 0)
    }

    // כותרת
    val textView = TextView(context).apply {
        text = title
        textSize = 18f
        typeface = Ploni(600)
        gravity = Gravity.CENTER
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // These margins, and the padding below, are raw pixel values as the Android APIs take
            // them, not density-scaled.
            topMargin = 24
            bottomMargin = 24
        }
    }
    layout.addView(textView)

    // כפתורים
    buttons.forEach { (label, action) ->
        Button(context).apply {
            text = label
            setOnClickListener {
                action()
                bottomSheetDialog.dismiss()
            }
            typeface = Ploni(600)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = 16
            }
            setPadding(16, 16, 16, 16)
            // The transparent background removes the default button fill and leaves plain text
            // buttons.
            setBackgroundColor(Color.TRANSPARENT)
        }.also { layout.addView(it) }
    }

    bottomSheetDialog.setContentView(layout)
    bottomSheetDialog.show()
}
