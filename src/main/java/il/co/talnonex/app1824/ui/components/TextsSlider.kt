/*
 * Data for a two-tab slider: titles, selected index, optional accent color and a change callback.
 */
package il.co.talnonex.app1824.ui.components

class TextsSlider(
    var firstTabTitle: String,
    var selected: Int,
    var secondTabTitle: String,
    val ascentColor: Int?,
    var selectChanged: ((selected: Int?) -> Unit))
    : ViewModel()
