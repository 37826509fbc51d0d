/*
 * Carries the nullable user that MenuProfileViewHolder binds; a null user selects the guest view.
 */
package il.co.talnonex.app1824.ui.screens

import il.co.talnonex.app1824.models.UserModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.components.ViewModel

@Holder(MenuProfileViewHolder::class)
class MenuProfileViewModel(var user: UserModel?) : ViewModel() {
}
