/*
 * Common base for component view models that gives every subclass Diffable.
 */
package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.ui.utils.Diffable

open class ViewModel: Diffable
