/*
 * Opens the membership offer bottom sheet on the activity's fragment manager under the tag
 * "MembershipAlert".
 */
package il.co.talnonex.app1824.ui.membership

import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity

class MembershipAlert {
    companion object {
        fun show(
            activity: CommonDetailsActivity,
            priceDiff: String,
            onConfirm: () -> Unit,
            onSkip: () -> Unit,
        ) {
            // The fields are assigned before show, so onCreateView finds them initialized.
            val modalBottomSheet = MembershipAlertBottomFragment().apply {
                this.priceDiff = priceDiff
                this.onConfirm = onConfirm
                this.onSkip = onSkip
            }

            modalBottomSheet.show(
                activity.supportFragmentManager,
                "MembershipAlert"
            )
        }
    }
}
