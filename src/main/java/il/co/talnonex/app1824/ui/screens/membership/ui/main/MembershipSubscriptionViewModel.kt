/*
 * Keeps the membership state that the fragment reads and writes: the loaded details, the pending
 * subscribe call and the success flag. Both requests are enqueued asynchronously and report back
 * through callbacks. subscribe keeps the enqueued call in loading until its response arrives.
 */
package il.co.talnonex.app1824.ui.screens.membership.ui.main

import android.util.Log
import androidx.lifecycle.ViewModel
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.ExceptionWrap
import il.co.talnonex.app1824.api.MembershipDetails
import il.co.talnonex.app1824.api.MembershipSubscribeRequestBody
import il.co.talnonex.app1824.api.MembershipSubscriptionResponse
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.models.CreditCard
import retrofit2.Call

class MembershipSubscriptionViewModel : ViewModel() {

    /**
     * Set to null when the fetch fails or the body has no data.
     */
    var membershipDetails: MembershipDetails? = null
    /**
     * Non-null only while a subscribe call is pending. The fragment uses it as its loading flag.
     */
    var loading: Call<*>? = null
    /**
     * Set by the fragment from the subscribe response, not by this class.
     */
    var success = false

    fun fetchMembershipDetails(onFinish: () -> Unit) {
        api.membership.details().enqueue { call, response, error ->
            Log.d("Membership", "fetchMembershipDetails: $response $error")
            membershipDetails = response?.body()?.data
            onFinish()
        }
    }

    fun subscribe(
        card: CreditCard?,
        callback: (response: ApiResponse<MembershipSubscriptionResponse>?, error: ExceptionWrap?) -> Unit
    ) {
        // Card fields that are missing are sent as empty strings, so a null card still produces a
        // request.
        loading =
                api.membership.subscribe(
                    MembershipSubscribeRequestBody(
                        card?.holderId ?: "",
                        card?.number?:"",
                        card?.expirationMonth?:"",
                        card?.expirationYear?:""
                    )
                ).enqueue { call, response, error ->
                loading = null
                // loading is cleared first, so the callback sees no request in flight.
                callback(response?.body(), error)
            }
    }
}
