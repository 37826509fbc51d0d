/*
 * Mutable state for a titled control whose callbacks receive it.
 */
package il.co.talnonex.app1824.ui.components

data class Finish(
    val title: String,
    var summary: String? = null,
    var inversed: Boolean = false,
    var enabled: Boolean = false,
    var loading: Boolean = false,
    var action: ((Finish) -> Unit)?
) : ViewModel() {
    /**
     * Declared in the class body, so excluded from equals, hashCode and copy.
     */
    var errorText: String? = null
    var disabledAction: ((Finish) -> Unit)? = null
}
