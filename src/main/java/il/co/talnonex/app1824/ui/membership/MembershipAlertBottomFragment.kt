package il.co.talnonex.app1824.ui.membership

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.models.UserGender
import il.co.talnonex.app1824.ui.theme.AppTheme

class MembershipAlertBottomFragment : BottomSheetDialogFragment() {

    /**
     * These must be assigned before onCreateView runs. Reading one that is unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onConfirm: () -> Unit
    lateinit var onSkip: () -> Unit
    lateinit var priceDiff: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Expands the sheet once it is shown, so it opens fully instead of at its peek height.
        dialog.setOnShowListener {
            val bottomSheetBehavior =
                (dialog as BottomSheetDialog).behavior
            bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    /**
     * onCreateDialog reads this through `theme`.
     */
    override fun getTheme() = R.style.AppTheme_BottomDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val user = storage.user
        // With no user the name is empty. Any gender other than Male, including none, uses the
        // female description.
        var name = user?.firstName ?: ""
        val isMale = user?.gender == UserGender.Male
        val title = getString(R.string.membershipAlertTitle)
        val description = getString(
            if (isMale) R.string.membershipAlertDescriptionMale else R.string.membershipAlertDescriptionFemale,
            name,
            priceDiff
        )
        val confirmText = getString(R.string.membershipAlertConfirmText)
        val skipText = getString(R.string.membeshipSkipText)

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MembershipAlertContent(title, description, confirmText, {
                        // The sheet is dismissed first, then the caller's callback runs.
                        dismiss()
                        onConfirm()
                    }, skipText) {
                        dismiss()
                        onSkip()
                    }
                }
            }
        }
    }
}
