/*
 * Wraps a single image address string as a list model.
 */
package il.co.talnonex.app1824.ui.components

class Image(val imageUrl: String) : ViewModel()
