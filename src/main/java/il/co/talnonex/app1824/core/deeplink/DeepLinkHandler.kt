/*
 * Turns URLs into Intents for the app's screens. canHandle accepts the custom scheme, or an
 * http(s) link to the shop host. handleDeepLink reads the host and query parameters to pick a
 * membership, item-details or main-screen Intent. handleLink chains the two and falls back to a
 * plain view Intent.
 */
package il.co.talnonex.app1824.core.deeplink

import android.content.Intent
import android.net.Uri
import android.util.Log

import il.co.talnonex.app1824.app
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.ui.commons.CommonDetailsActivity
import il.co.talnonex.app1824.ui.navigation.MenuFragment
import il.co.talnonex.app1824.ui.screens.home.MainActivity
import il.co.talnonex.app1824.ui.screens.membership.MembershipSubscriptionActivity

object DeepLinkHandler {
    const val TAG = "DeepLinkHandler"

    fun canHandle(url: String?): Boolean {
        return if (url == null) {
            Log.d(TAG, "canHandle: url is null")
            false
        } else {
            val uri = Uri.parse(url)

            val scheme = uri.scheme

            // matches() needs the whole scheme to match, so only the exact custom scheme passes,
            // not one that merely contains it.
            val matchScheme = scheme?.matches(Regex("app1824"))
            if(matchScheme == true) {
                Log.d(TAG, "canHandle: scheme matches for url: $url")
                return true
            }

            val matchHttpScheme = scheme?.matches(Regex("^http(s)?"))
            if(matchHttpScheme == true) {
                // The host must match in full, so a subdomain of the shop host is rejected, and a
                // null host ends in false.
                uri.host?.matches(Regex("shop\\.example$"))?.let { if(it) { return true } }
                Log.d(TAG, "canHandle: http scheme: $url")

                return false
            }

            false
        }
    }

    fun handleDeepLink(url: String?): Intent? {
        return url?.let {
            Log.d(TAG, "handleDeepLink: $url")
            val uri = Uri.parse(url)

            // link to subscription plan
            if (uri.host == "vip") {
                return MembershipSubscriptionActivity.create(app)
            } else {
                val itemType = uri.getQueryParameter("item_id")
                val dataType = uri.getQueryParameter("item_type").let {
                    CommonDataType.parse(it)
                }
                val categoryID = uri.getQueryParameter("category_id")
                val companyID = uri.getQueryParameter("company_id")
                val realm = uri.getQueryParameter("realm")
                val shopID = uri.getQueryParameter("shop")
                val feedID = uri.getQueryParameter("feed")
                return handleDeepLink(dataType, categoryID, companyID, itemType, realm, shopID, feedID)
            }
        }
    }

    fun handleDeepLink(type: CommonDataType?, categoryID: String?, companyID: String?, itemID: String?, realm: String?, shopID: String?, feed: String?): Intent? {
        // categoryID, companyID and itemID alone are not enough: without a type, realm, shop or
        // feed, no Intent is built.
        if (type == null && realm == null && shopID == null && feed == null) {
            return null
        }

        // Branch order sets priority. An item type with item_id=42 opens details for 42 even when
        // a feed is given. item_id=abc fails toIntOrNull and falls through to the feed or menu
        // branch.
        return when {
            (type != null) && (itemID?.toIntOrNull() != null) -> CommonDetailsActivity.create(app, itemID.toInt(), type, null)
            (feed != null) -> {
                MainActivity.create(app, MenuFragment.MenuItemId.Feed, categoryID?.toIntOrNull(), companyID?.toIntOrNull(), realm, shopID, feed)
            }
            else -> {
                Log.d(TAG, "handleDeepLink: $type, $categoryID, $companyID, $realm, $shopID")

                // A type with no menu entry, or a null type reached through realm or shop, opens
                // the Products menu.
                val menuType = MenuFragment.MenuItemId.fromType(type) ?: MenuFragment.MenuItemId.Products

                return MainActivity.create(app, menuType, categoryID?.toIntOrNull(), companyID?.toIntOrNull(), realm, shopID)
            }
        }
    }

    fun handleLink(url: String?): Intent {
        // URLs that canHandle rejects are never parsed, and a recognised URL whose parameters
        // yield null also falls through.
        val deepLink = if(canHandle(url)) handleDeepLink(url) else null

        // Always returns an Intent; the fallback views the raw URL, with a null data URI when url
        // is null.
        return deepLink
            ?: Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
    }

    fun openFeed(feed: String?): Intent? {
        // With only feed set, a null feed leaves every checked argument null, so this returns
        // null.
        return handleDeepLink(null,null,null,null,null, null, feed)
    }

}
