/*
 * Holds the global analytics handle and helpers that turn pair lists into maps and activities into
 * screen names, e.g. LoginActivity becomes Login.
 */
@file:JvmName("AnalyticsCoreKt")

package il.co.talnonex.app1824.analytics

import android.app.Activity

var analytics = AnalyticsCore.shared

fun List<AnalyticsCoreKeyValue?>.getDic(): analyticsParams {
    return this.filterNotNull().associate { it.name to it.value }
}

fun getScreenName(activity: Activity) = activity.javaClass.simpleName.replace(Regex("Activity$"), "")
