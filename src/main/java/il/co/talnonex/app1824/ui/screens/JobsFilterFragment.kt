/*
 * Reuses the shared filter screen for jobs, relabeling its two filter-type buttons as category and
 * company once the base view setup is done.
 */
package il.co.talnonex.app1824.ui.screens

import android.os.Bundle
import android.view.View
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.ui.commons.CommonFilterFragment

class JobsFilterFragment : CommonFilterFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so that binding exists before the labels are set; if binding or context
        // is null the labels are left as they are.
        super.onViewCreated(view, savedInstanceState)
        binding?.filterTypeRight?.text = context?.getString(R.string.jobsFilterByCategory)
        binding?.filterTypeLeft?.text = context?.getString(R.string.jobsFilterByCompany)
    }
}
