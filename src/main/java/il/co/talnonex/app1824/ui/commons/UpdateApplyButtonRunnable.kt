/*
 * Adapts the update callback to Runnable; each run invokes it once.
 */
package il.co.talnonex.app1824.ui.commons

class UpdateApplyButtonRunnable(private val updateApplyButton: () -> Unit) : Runnable {
    override fun run() {
        updateApplyButton()
    }
}
