/*
 * Data for one story avatar; the id drives selection matching.
 */
package il.co.talnonex.app1824.ui.components

class StoryViewModel(
    val id: Int?,
    val name: String?,
    val titleEnabled: Boolean?,
    val paddingsEnabled: Boolean?,
    val logo: String?) : ViewModel()
