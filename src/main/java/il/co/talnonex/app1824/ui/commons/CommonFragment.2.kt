package il.co.talnonex.app1824.ui.commons

import android.location.Address
import android.location.Location

/**
 * Keeps only latitude and longitude; the provider name is a fixed label.
 */
fun Address.toLocation(): Location {
    val l = Location("Filtered location")
    l.longitude = longitude
    l.latitude = latitude
    return l
}
