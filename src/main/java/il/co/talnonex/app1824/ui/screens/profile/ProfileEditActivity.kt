package il.co.talnonex.app1824.ui.screens.profile

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import il.co.talnonex.app1824.ui.theme.AppTheme

class ProfileEditActivity: ComponentActivity() {

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // The Scaffold adds zero padding, and the toolbar's back action calls
                // onBackPressed.
                Scaffold(
                    modifier = Modifier.padding(0.dp),
                    topBar = {
                        ProfileEditingToolbar { onBackPressed() }
                    }
                ) {

                }
            }
        }
    }
}
