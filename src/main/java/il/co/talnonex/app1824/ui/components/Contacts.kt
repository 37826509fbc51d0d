/*
 * Holds contact channels, an optional accent color, flags enabling phone and message, and an
 * email-click callback.
 */
package il.co.talnonex.app1824.ui.components

@Suppress("ArrayInDataClass")
class Contacts (
    var phone: String?,
    var message: String?,
    var email: String?,
    var navigation: String?,
    var ascentColor: Int?,
    var phoneEnabled: Boolean,
    var messageEnabled: Boolean,
    val onEmailClicked: () -> Unit
) : ViewModel()
