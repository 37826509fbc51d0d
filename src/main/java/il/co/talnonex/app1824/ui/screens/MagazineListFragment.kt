/*
 * A list fragment that reuses CommonListFragment as it is and only sets the model type to
 * Magazine.
 */
package il.co.talnonex.app1824.ui.screens

import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonListFragment

class MagazineListFragment : CommonListFragment() {

    override val modelType = CommonDataType.Magazine
}
