/*
 * Fills a text view with a fixed label when the model has a non-blank purchase URL. Otherwise it
 * shows the address of the model's location and hides the view when the address is blank.
 */
package il.co.talnonex.app1824.ui.components.common.traits

import android.location.Location
import android.view.View
import android.widget.TextView

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.storage

interface LocationHolderTrait {
    /**
     * The closeTo default, storage.lastLocation, is read again at each call.
     */
    fun showLocation(data: CommonDataModel, view: TextView?, closeTo: Location? = storage.lastLocation) {
        val location = data.location(closeTo)
        val address = location?.address

        if (!data.purchaseUrl.isNullOrBlank()) {
            view?.text = "אתר אינטרנט"
            view?.visibility = if (!data.purchaseUrl.isNullOrBlank()) View.VISIBLE else View.GONE
        } else {
            view?.text = address
            view?.visibility = if (!address.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
