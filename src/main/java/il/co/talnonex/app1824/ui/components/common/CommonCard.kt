/*
 * Pairs one common item with its click callback as a list view model.
 */
package il.co.talnonex.app1824.ui.components.common

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.ui.components.ViewModel

class CommonCard(val item: CommonDataModel, val onClick: () -> Unit) : ViewModel()
