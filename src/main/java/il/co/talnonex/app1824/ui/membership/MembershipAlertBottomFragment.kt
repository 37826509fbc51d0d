/*
 * Shows a bottom sheet that offers the user membership for a price saving. The fragment creates an
 * expanded BottomSheetDialog and builds the localized texts from the stored user and the price
 * difference. It then hands those texts to the MembershipAlertContent composable, where each
 * button first dismisses the sheet and then runs its callback. RoundedButton gives both buttons a
 * full-width pill shape, and a preview renders the content from string resources.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import il.co.talnonex.app1824.extensions.composeui.toAnnotatedString

/**
 * onCreateView tests only priceDiff, because all three lateinit fields are assigned together.
 */
class MembershipAlertBottomFragment : BottomSheetDialogFragment() {

    /**
     * Assigned by MembershipAlert.show before the sheet is shown. A sheet that the system restores
     * has none of them, and closes itself in onCreateView.
     */
    lateinit var onConfirm: () -> Unit
    lateinit var onSkip: () -> Unit
    lateinit var priceDiff: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The state is forced to expanded once the dialog appears, so a tall sheet opens fully
        // instead of stopping at the peek height.
        dialog.setOnShowListener {
            val bottomSheetBehavior =
                (dialog as BottomSheetDialog).behavior
            bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    /**
     * onCreateDialog passes this theme to the BottomSheetDialog it builds.
     */
    override fun getTheme() = R.style.AppTheme_BottomDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reading an unset lateinit field would throw, so the sheet closes and no view is
        // returned.
        if (!::priceDiff.isInitialized) {
            dismiss()
            return null
        }
        // If no user is stored, the name is empty and the female description is chosen, because
        // isMale is false for a null gender.
        val user = storage.user
        var name = user?.firstName ?: ""
        val isMale = user?.gender == UserGender.Male
        val title = getString(R.string.membershipAlertTitle)
        // The name and priceDiff are passed as the first and second format arguments of whichever
        // description string is chosen.
        val description = getString(
            if (isMale) R.string.membershipAlertDescriptionMale else R.string.membershipAlertDescriptionFemale,
            name,
            priceDiff
        )
        val confirmText = getString(R.string.membershipAlertConfirmText)
        val skipText = getString(R.string.membeshipSkipText)

        // The Compose tree is hosted in a ComposeView that serves as the fragment's view.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The sheet is dismissed before the callback runs, so it is already closed
                    // when the caller reacts.
                    MembershipAlertContent(title, description, confirmText, {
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

/**
 * Lays out a centered title, a large glyph, the HTML description and two stacked buttons. The
 * caller supplies every text and both actions.
 */
@Composable
fun MembershipAlertContent(
    title: String,
    description: String,
    confirmText: String,
    onConfirm: () -> Unit,
    skipText: String,
    onSkip: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp)
            .padding(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 10.dp)
                .padding(bottom = 10.dp).align(alignment = Alignment.CenterHorizontally),
            fontSize = 26.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = "\u2b50",
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            fontSize = 60.sp
        )
        // The description is HTML markup
        Text(
            text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY).toAnnotatedString(),
            modifier = Modifier.padding(horizontal = 10.dp)
                .align(alignment = Alignment.CenterHorizontally),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // Only the confirm label is forced white; the skip label keeps the Button's default
        // content color.
        RoundedButton(onClick = onConfirm) {
            Text(
                text = confirmText,
                color = Color.White,
            )
        }
        RoundedButton(onClick = onSkip) {
            Text(
                text = skipText,
            )
        }
    }
}

/**
 * RoundedCornerShape(50) is a percentage, so each corner takes half the button's height and the
 * ends are fully round.
 */
@Composable
fun RoundedButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50),
    ) {
        content()
    }
}

/**
 * The male description is passed without format arguments, so any placeholders in it appear
 * unfilled.
 */
@Preview
@Composable
fun MembershipAlertContentPreview() {
    AppTheme {
        MembershipAlertContent(
            title = stringResource(R.string.membershipAlertTitle),
            description = stringResource(R.string.membershipAlertDescriptionMale),
            confirmText = stringResource(R.string.membershipAlertConfirmText),
            onConfirm = {
            },
            skipText = stringResource(R.string.membeshipSkipText),
            onSkip = {
            }
        )
    }
}
