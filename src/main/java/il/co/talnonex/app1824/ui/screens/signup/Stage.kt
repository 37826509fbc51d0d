/*
 * Lists the signup steps in the order SignupActivity walks them.
 */
package il.co.talnonex.app1824.ui.screens.signup

enum class Stage {
    Profile, Status, Documents, Confirmation
}
