package il.co.talnonex.app1824.extensions

import android.util.Base64

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs the URL with a privacy signature.
 */
class UrlSigner
/**
 * @param keyString The key used to obtain a signature when signing URLs.
 */
@Throws(IOException::class)
constructor(keyString: String) {

    private var key: ByteArray? = null

    init {

        // The key arrives in URL-safe Base64, and mapping - and _ back to + and / lets the
        // standard decoder read it.
        var newString = keyString.replace('-', '+')
        newString = newString.replace('_', '/')

        key = Base64.decode(newString, Base64.DEFAULT)

    }

    /**
     * Sign a URL using a given key.
     *
     * @param path     The resource path,
     * @param query    The query to append to the url.
     * @return         The signed URL
     */
    @Throws(
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        UnsupportedEncodingException::class,
        URISyntaxException::class
    )
    // The returned string is exactly the signed "path?query", so the query must already be in its
    // final encoded form.
    fun signRequest(path: String, query: String): String {
        // Retrieve the proper URL components to sign
        val resource = "$path?$query"

        // Get an HMAC-SHA1 signing key from the raw key bytes
        val sha1Key = SecretKeySpec(key!!, "HmacSHA1")

        // Get an HMAC-SHA1 Mac instance and initialize it with the HMAC-SHA1 key
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(sha1Key)

        // compute the binary signature for the request
        val sigBytes = mac.doFinal(resource.toByteArray())

        // base 64 encode the binary signature
        var signature = Base64.encodeToString(sigBytes, Base64.NO_WRAP)

        // convert the signature to 'web safe' base 64
        signature = signature.replace('+', '-')
        // With - and _ in place of + and /, the signature can sit in a URL query without escaping.
        signature = signature.replace('/', '_')

        // Appended after the signed text, so the signature covers everything before it.
        return resource + "&signature=" + signature
    }
}
