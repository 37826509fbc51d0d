/*
 * Relabels the inherited filter screen's two type controls after its base setup: the right one for
 * filtering by category, the left one by institute.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.ui.commons.CommonFilterFragment

class StudiesFilterFragment : CommonFilterFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.filterTypeRight?.text = context?.getString(R.string.studiesFilterByCategory)
        binding?.filterTypeLeft?.text = context?.getString(R.string.studiesFilteByInstitute)
    }
}
