/*
 * Holds the shared cart and sends quantity, removal and shipping changes to the cart API, one
 * request at a time. Each change sets syncing to true. The request callback writes any returned
 * cart into cartLiveData and then clears syncing, so observers are notified of both the flag and
 * the cart. While syncing is true, new changes are dropped without a request.
 */
package il.co.talnonex.app1824.ui.screens.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.contains
import il.co.talnonex.app1824.extensions.fallback
import il.co.talnonex.app1824.models.cart.CartModel

class CartViewModel : ViewModel() {

    val cartLiveData = storage.cart

    val syncing = object : MutableLiveData<Boolean>(false) {

    }

    /**
     * Returns false without sending anything when a request is already running; returns true once
     * the change has been enqueued.
     */
    fun changeQuantity(versionId: Int?, quantity: Int) = if (syncing.value == true) {
        false
    } else {
        versionId?.toInt()?.let { version ->
            syncing.value = true
            api.cart.change(version, version, quantity).enqueue { _, response, _ ->
                response?.body()?.data?.let { cartLiveData.value = it }
                syncing.value = false
            }
            true
        }.fallback { syncing.value = false; false }
    }

    fun removeItem(versionId: Int?) {
        if (syncing.value == true) return
        versionId?.toInt()?.let { version ->
            syncing.value = true
            api.cart.remove(version).enqueue { _, response, _ ->
                response?.body()?.data?.let { cartLiveData.value = it }
                syncing.value = false
            }
        }
    }

    fun changeShipping(groupId: Int?, optionId: Int?) {
        if (groupId == null || optionId == null) return
        if (syncing.value == true) return
        syncing.value = true
        api.cart.changeShipping(groupId, optionId)
            .enqueue { _, response, _ ->
                response?.body()?.data?.let { cartLiveData.value = it }
                syncing.value = false
            }
    }

    /**
     * True unless some group lacks a shipping option or holds missing versions; with no cart
     * loaded the comparison against true also gives true.
     */
    val continueEnabled: Boolean
        get() = cartLiveData.value?.groups?.contains { group -> group.isOptionMissing() || group.containsMissingVersions } != true
}
