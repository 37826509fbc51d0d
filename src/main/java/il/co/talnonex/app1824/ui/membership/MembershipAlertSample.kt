package il.co.talnonex.app1824.ui.membership

import androidx.compose.runtime.Composable

// Sample content of the membership alert with fixed texts
internal val membershipAlertSample: @Composable () -> Unit = {
    MembershipAlertContent(
        title = "מועדון הפרימיום",
        description = "נועם, אתה יכול לחסוך ברכישה זו 10ש״ח באופן מיידי עם ההצרפטות למועדון פרימיום",
        confirmText = "להצטרפות",
        onConfirm = {},
        skipText = "להמשך רכישה ללא הצטרפות"
    ) {
    }
}
