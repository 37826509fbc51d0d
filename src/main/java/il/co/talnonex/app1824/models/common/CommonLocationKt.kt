/*
 * Adds a distance estimate between a CommonLocation and an Android Location.
 */
@file:JvmName("CommonLocationKt")

package il.co.talnonex.app1824.models.common

import android.location.Location

fun CommonLocation.distanceFrom(l: Location?): Float? {
    val selfLat = latitude
    val selfLon = longitude
    // Missing coordinates on either side give 0f, not null.
    if (selfLat==null || selfLon == null || l == null){
        return 0f
    }
    val latitudeDistance = 69.1 * (l.latitude - selfLat)
    val longitudeDistance = 69.1 * (l.longitude - selfLon)
        // Example: a point 0.01 degrees north gives 0.691, which times 1000 is 691, plus 5 gives
        // 696.
        return Math.sqrt(Math.pow(latitudeDistance, 2.0) + Math.pow(longitudeDistance * Math.cos(
            selfLat / 57.3
        ), 2.0)).toFloat() * 1000f + 5f
}
