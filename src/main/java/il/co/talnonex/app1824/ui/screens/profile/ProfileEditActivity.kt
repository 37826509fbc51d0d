/*
 * A Compose screen for editing the first name, last name and email. The activity seeds a
 * UserEditViewModel from storage.user and hosts ProfileEditForm under a toolbar with a back arrow.
 * The form starts locked. The first button press sets isFormActivated, which enables the fields
 * through isFormEnabled and focuses the name field. Later presses send the three values through
 * api.users.updateProfile, guarded by isRequestSending, and a returned user replaces storage.user.
 * The button shows a start label, a spinner or a save label, chosen from the same two flags.
 */
package il.co.talnonex.app1824.ui.screens.profile

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import il.co.talnonex.app1824.ui.theme.AppTheme
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.ProfileEditRequestBody
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.storage

class ProfileEditActivity: ComponentActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Scaffold(
                    modifier = Modifier.padding(0.dp),
                    topBar = {
                        ProfileEditingToolbar { onBackPressed() }
                    }
                ) { padding ->
                    // The form sits below the toolbar. A new form model starts from the stored
                    // user; one kept across recreation keeps its edits.
                    Box(Modifier.padding(padding)) {
                        ProfileEditForm(viewModel {
                            UserEditViewModel().apply {
                                // With no stored user, all three fields start empty; null name
                                // parts or email become empty strings.
                                storage.user?.let { user ->
                                    name.value = user.firstName ?: ""
                                    lastName.value = user.lastName ?: ""
                                    email.value = user.email ?: ""
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}

@Composable
fun ProfileEditingToolbar(onBack: () -> Unit) {
    // The back arrow calls onBack, and its accessibility description reuses the cancel string.
    TopAppBar(
        title = {
            Text(stringResource(R.string.profileEditingPageTitle))
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.cancel))
            }
        },
        modifier = Modifier.padding(0.dp)
    )
}

/**
 * The model defaults to viewModel(), so the preview gets a fresh, empty and locked form.
 */
@Composable
fun ProfileEditForm(
    model: UserEditViewModel = viewModel(),
) {
    val context = LocalContext.current
    val requester = remember { FocusRequester() }
    // Keyed on the activation flag, so this reruns when it flips; focus is requested only when it
    // becomes true, right after the first press enables the name field.
    LaunchedEffect(model.isFormActivated.value) {
        if (model.isFormActivated.value) {
            requester.requestFocus()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each field writes every edit back into its model state, which recomposes the form; all
        // fields are editable only while the form is activated and no request is pending.
        OutlinedTextField(
            value = model.name.value,
            onValueChange = { model.name.value = it },
            label = {
                Text(stringResource(R.string.profileEditingPageName))
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            enabled = model.isFormEnabled.value,
            modifier = Modifier
                .fillMaxWidth()
                .focusNext()
                .focusRequester(requester)
        )

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = model.lastName.value,
            onValueChange = { model.lastName.value = it },
            label = { 
                Text(stringResource(R.string.profileEditingPageLastName))
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            enabled = model.isFormEnabled.value,
            modifier = Modifier
                .fillMaxWidth()
                .focusNext()
        )

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = model.email.value,
            onValueChange = { model.email.value = it },
            label = { 
                Text(stringResource(R.string.profileEditingPageEmail))
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            enabled = model.isFormEnabled.value,
            modifier = Modifier
                .fillMaxWidth()
                .focusNext()
        )

        // The weighted spacer takes the remaining height, pinning the button to the bottom of the
        // full-size column.
        Spacer(Modifier.weight(1f))

        Button(
            onClick = {
                if (!model.isFormActivated.value) {
                    model.isFormActivated.value = true;
                    return@Button
                }
                if (model.isRequestSending.value) {
                    return@Button
                }
                model.isRequestSending.value = true;
                api.users.updateProfile(
                    ProfileEditRequestBody(
                        model.name.value,
                        model.lastName.value,
                        model.email.value,
                    )
                ).enqueue { _, response, error ->
                    model.isRequestSending.value = false;
                    // Success needs a response, a body and non-null data; the data is cast to
                    // UserModel and replaces the stored user.
                    if (response != null && response.body() != null && response.body()!!.data != null) {
                        val user: UserModel = response.body()!!.data as UserModel
                        storage.user = user
                        Toast.makeText(
                            context,
                            R.string.profileEditingSuccess,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Errors are handled separately from the response: the toast shows the error's
                    // messages, or its localized message when messages is null.
                    error?.let { e -> Toast.makeText(context, e.messages ?: e.localizedMessage, Toast.LENGTH_SHORT).show() }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            // Not activated shows the start label, a pending request shows a spinner, and any
            // other state shows the save label.
            if (!model.isFormActivated.value) {
                Text(text = stringResource(R.string.profileEditingPageStartEdit))
            } else if (model.isRequestSending.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colors.onPrimary
                )
                Spacer(modifier = Modifier.width(8.dp))
            } else {
                Text(text = stringResource(R.string.profileEditingPageSave))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProfileEditPreview() {
    AppTheme {
        // Uses the default model, so no stored user is read.
        ProfileEditForm()
    }
}

// Remembers focus requesters but attaches nothing; the modifier is returned unchanged.
@Composable
fun Modifier.focusNext(onFocusChanged: (FocusState) -> Unit = {}): Modifier {
    val currentRequester = remember { FocusRequester() }
    val nextRequester = remember { FocusRequester() }
    return this
}
