/*
 * Model holding an optional error message and a click callback.
 */
package il.co.talnonex.app1824.ui.components

class ErrorMessage(val message:String? , val onClick: ()-> Unit):ViewModel()
