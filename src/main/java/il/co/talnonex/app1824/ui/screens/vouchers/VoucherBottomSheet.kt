/*
 * Renders a voucher-entry sheet whose fields mirror three state flows from VoucherViewModel: text,
 * errorMessage and loading. Edits go back to the model through onTextChanged. The submit button
 * hands performClaim a callback that shows a success toast and then calls onDismiss, the same
 * action as the top bar's navigation button. A preview shows the sheet inside AppTheme.
 */
package il.co.talnonex.app1824.ui.screens.vouchers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.ui.theme.AppTheme

@Composable
fun VoucherAdd(model: VoucherViewModel = viewModel(), onDismiss: () -> Unit = { }) {
    // collectAsState recomposes the sheet each time one of these flows emits, so the field, error
    // line and button always show the model's latest values.
    val text by model.text.collectAsState()
    val errorMessage by model.errorMessage.collectAsState()
    val loading by model.loading.collectAsState()
    // remember keeps one requester across recompositions; a new instance each pass would no longer
    // be attached to the field.
    val requester = remember { FocusRequester() }
    // Focus the voucher field as soon as the sheet is shown
    LaunchedEffect(Unit) { requester.requestFocus() }
    Column(modifier = Modifier.background(color = colorResource(id = R.color.white))) {
        TopAppBar(
            navigationIcon = { IconButton(onClick = onDismiss) { } },
            title = { },
            actions = { },
        )
        // The weighted spacer takes the leftover height of the column and pushes the form toward
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            Text(text = stringResource(id = R.string.voucherAdd_Message))
            OutlinedTextField(value = text,
                onValueChange = model::onTextChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(requester),
                label = { Text(text = stringResource(id = R.string.voucherAdd_Title)) },
                isError = errorMessage.isNotEmpty(),
                singleLine = true)
            if (errorMessage.isNotEmpty())
                Text(text = errorMessage,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(id = R.color.red))
            Spacer(modifier = Modifier.height(16.dp))
            // stringResource is composable and cannot be called inside the non-composable onClick
            // lambda, so the string is read here during composition and captured.
            val successMessage = stringResource(id = R.string.voucherAdd_Success)
            Button(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
                onClick = { model.performClaim {
                    toast(successMessage)
                    onDismiss()
                } },
                enabled = !loading) {
                if (loading)
                    CircularProgressIndicator(modifier = Modifier
                        .size(36.dp)
                        .padding(end = 8.dp))
                Text(text = stringResource(id = R.string.voucherAdd_Submit))
            }
        }

    }

}

@Preview
@Composable
fun VoucherAddPreview() {
    AppTheme {
        // With no arguments, the sheet gets its model from viewModel() and a no-op onDismiss.
        VoucherAdd()
    }
}
