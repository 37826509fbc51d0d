/*
 * Finishes the given details activity only if it isn't already finishing or destroyed.
 */
package il.co.talnonex.app1824.ui.commons

class FinishActivityRunnable(private val activity: CommonDetailsActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }
}
