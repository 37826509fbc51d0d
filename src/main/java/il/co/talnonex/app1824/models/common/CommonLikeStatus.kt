/*
 * Pairs a like total with the current like record; isLiked is true exactly when that record is
 * present.
 */
package il.co.talnonex.app1824.models.common

import com.google.gson.annotations.SerializedName

class CommonLikeStatus (
    @SerializedName("totalLikes")
    var likesCounter: Int = 0,
    @SerializedName("like")
    var like: CommonLike? = null)
{
    val isLiked: Boolean
        get() = like != null
}
