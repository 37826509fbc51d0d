/*
 * Model for the credits row. It holds the account, the enabled flag that the switch changes, and
 * the change callback.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.AccountModel
import il.co.talnonex.app1824.ui.Holder
import il.co.talnonex.app1824.ui.utils.Diffable

@Holder(holderClass = CreditsViewHolder::class)
data class CreditsViewModel(val accountModel: AccountModel, var enabled: Boolean, val onChange: () -> Unit) :
    ViewModel() {

    /**
     * Any two CreditsViewModel instances count as the same item.
     */
    override fun isTheSame(other: Diffable) = other is CreditsViewModel

    /**
     * Contents are never reported equal.
     */
    override fun isContentsTheSame(other: Diffable) = false
}
