/*
 * Builds a signed Static Maps request URL. The requested size is scaled so its longer side is 640,
 * the markers and key are added to the query, and UrlSigner appends a signature computed over the
 * path and query.
 */
package il.co.talnonex.app1824.extensions

import android.content.Context

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.utils.log

import java.net.URI

class GoogleMaps(val context: Context) {

    fun generateStaticMapUrl(markers : String, height : Int, width : Int) : String {
        // Scale so that the longer side becomes 640
        val scale = 640f / (if (height > width) height else width)
        val query = "size=${(width * scale).toInt()}x${(height * scale).toInt()}&maptype=roadmap&scale=2&language=he-IL&$markers&" +
                "key=${context.getString(R.string.google_maps_key)}"

        val uri = URI.create("https://maps.googleapis.com/maps/api/staticmap?$query")

        val signer = UrlSigner(context.getString(R.string.google_maps_secret))

        val signedUrl = signer.signRequest(uri.path, query)

        val mapUrl = "https://${uri.host}$signedUrl"

        log("GoogleMaps", "Signed google maps url:\n$mapUrl")

        return mapUrl
    }

}
