/*
 * Holds a titled action with an accent color and a click callback.
 */
package il.co.talnonex.app1824.ui.components

@Suppress("ArrayInDataClass")
class Action (
    var title: String,
    var ascentColor: Int,
    var click:()->Unit,
): ViewModel()
