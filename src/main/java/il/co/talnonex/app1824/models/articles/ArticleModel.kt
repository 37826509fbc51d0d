/*
 * Models a magazine article whose author, an EditorModel, serves as its data source, and carries
 * it through Android parcels. writeToParcel lets the base class write its fields first, then
 * appends a presence flag and the author's fields. CREATOR reads the base fields back one at a
 * time in the order the base writes them, then reads the author, and passes everything to the long
 * constructor. textParts splits the article text at img tags into an ordered array of text parts
 * and image-URL parts, rebuilding it on every read.
 */
package il.co.talnonex.app1824.models.articles

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.models.products.ProductShippingOptionModel

import java.util.Date

class ArticleModel : CommonDataModel {

    /**
     * Gson fills this from the "author" key. It is also what dataSource returns and the last item
     * written to and read from a parcel.
     */
    @SerializedName("author")
    var author: EditorModel? = null

    /**
     * JvmOverloads also gives Java callers a no-argument constructor, and the base fields keep
     * whatever the base no-argument constructor sets.
     */
    @JvmOverloads
    constructor(author: EditorModel? = null) : super() {
        this.author = author
    }

    /**
     * Transient and both Expose flags keep Gson from reading or writing this, so a deserialized
     * article keeps Magazine from the initializer.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    override var type: CommonDataType? = CommonDataType.Magazine

    // The author acts as the data source of an article
    override var dataSource: CommonDataSource? = null
        get() = this.author

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Presence marker followed by the author's own fields
        val author = this.author
        // The 0/1 int lets createFromParcel tell a missing author from one whose fields follow.
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ArticleModel> {

        override fun createFromParcel(parcel: Parcel): ArticleModel {
            // These reads must follow the order in which the base writeToParcel writes its fields,
            // because one mismatch shifts every later read. Each nullable number has an int flag
            // before it, where 0 means null and no value follows.
            val membershipButtonText = parcel.readString()
            val membershipButtonLink = parcel.readString()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val text = parcel.readString()
            val text_2 = parcel.readString()
            val splashImage = parcel.readString()
            val perUser = parcel.readInt()
            val themeImages = parcel.createStringArray()
            val createdTime = parcel.readString()
            val updatedTime = parcel.readString()
            val category = parcel.readString()
            val membershipPrice = if (parcel.readInt() == 0) null else parcel.readFloat()
            val membershipPriceTitle = parcel.readString()
            val originalPrice = if (parcel.readInt() == 0) null else parcel.readFloat()
            val originalPriceTitle = parcel.readString()
            val finalPrice = if (parcel.readInt() == 0) null else parcel.readFloat()
            val finalPriceTitle = parcel.readString()
            val phone = parcel.readString()
            val expireTime = parcel.readSerializable() as Date?
            val hideExpiredDate = if (parcel.readInt() == 0) null else parcel.readInt()
            // An array is stored as a flag, then a count, then that many elements, each read by
            // its element type's CREATOR. A count of 0 gives an empty array, not null.
            val shipping = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                ProductShippingOptionModel.CREATOR.createFromParcel(parcel)
            }
            val likesCounter = parcel.readInt()
            val locations = if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                CommonLocation.CREATOR.createFromParcel(parcel)
            }
            val openHours = parcel.readString()
            val website = parcel.readString()
            val purchaseUrl = parcel.readString()
            val address = parcel.readString()
            val latitude = if (parcel.readInt() == 0) null else parcel.readFloat()
            val longitude = if (parcel.readInt() == 0) null else parcel.readFloat()
            val position = if (parcel.readInt() == 0) null else CommonDataPosition.CREATOR.createFromParcel(parcel)
            // The flag is followed by an int, and any nonzero int reads back as true.
            val paymentsAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val maximumPaymentsNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            // Mirrors writeToParcel: flag 1 means the author's fields follow, and
            // EditorModel.CREATOR reads them.
            val author = if (parcel.readInt() == 0) null else EditorModel.CREATOR.createFromParcel(parcel)
            return ArticleModel(
                membershipButtonText, membershipButtonLink, id, title, subtitle, text, text_2, splashImage, perUser, themeImages,
                createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice,
                finalPriceTitle, phone, expireTime, hideExpiredDate, shipping, likesCounter, locations,
                openHours, website, purchaseUrl, address, latitude, longitude, position, paymentsAvailable,
                maximumPaymentsNumber, author
            )
        }

        override fun newArray(size: Int): Array<ArticleModel?> {
            return arrayOfNulls(size)
        }
    }


    enum class MagazinePartType {
        Text,
        Image
    }

    data class MagazinePart(var content: String, var type: MagazinePartType)

    // Splits the HTML text into plain text parts and image source parts
    val textParts: Array<MagazinePart>
        get() {
            /**
             * lastMatchEnd is the index where the next text part starts.
             */
            var lastMatchEnd = 0
            /**
             * Each += builds a new array one element longer, so the parts stay in the order they
             * appear in the text.
             */
            var contentParts = arrayOf<MagazinePart>()
            /**
             * A null text skips this block and yields an empty array.
             */
            text?.let {

                val imageTagRegex = Regex("<img[^>]+src=['|\"]([^[\"|']>]+)")
                var match = imageTagRegex.find(it)
                // With no img tag, the whole text, markup included, becomes a single Text part.
                if (match == null) {
                    return arrayOf(MagazinePart(it,
                        MagazinePartType.Text))
                }
                while (match != null) {

                    // Text since the previous tag is kept whenever it is not empty. With
                    // lastMatchEnd 10 and a match starting at 11, the character at 10 is kept.
                    if (lastMatchEnd < match.range.first) {
                        contentParts += MagazinePart(
                            it.substring(
                                lastMatchEnd,
                                match.range.first
                            ),
                            MagazinePartType.Text
                        )
                    }
                    // Strips everything from "<img" through the src quote, leaving the URL.
                    var imageUrl = match.value.replace(Regex("<img[^>]+src=['|\"]"), "")
                    contentParts += MagazinePart(imageUrl, MagazinePartType.Image)
                    // Text resumes after the first '>' at or after the match's last character,
                    // which skips the rest of the tag. If that '>' is at index 18, the next text
                    // part starts at 19.
                    lastMatchEnd = it.indexOf(">", match.range.last) + 1
                    match = match.next()
                }
                // Text after the last tag becomes a final Text part. Nothing is added when a tag
                // ends the string.
                if (lastMatchEnd < it.length) {
                    contentParts += MagazinePart(it.substring(lastMatchEnd, it.length),
                        MagazinePartType.Text)
                }
            }
            return contentParts
        }

    /**
     * CREATOR calls this constructor. Every argument except author goes to the base constructor in
     * the same order.
     */
    constructor(
        membershipButtonText: String?,
        membershipButtonLink: String?,
        id: Int?,
        title: String?,
        subtitle: String?,
        text: String?,
        text_2: String?,
        splashImage: String?,
        perUser: Int,
        themeImages: Array<String>?,
        createdTime: String?,
        updatedTime: String?,
        category: String?,
        membershipPrice: Float?,
        membershipPriceTitle: String?,
        originalPrice: Float?,
        originalPriceTitle: String?,
        finalPrice: Float?,
        finalPriceTitle: String?,
        phone: String?,

        expireTime: Date?,
        hideExpiredDate: Int?,
                 shipping: Array<ProductShippingOptionModel>?,
                 likesCounter: Int,
                 locations: Array<CommonLocation>?,
                 openHours: String?,
                 website: String?,
                 purchaseUrl: String?,
                 address: String?,
                 latitude: Float?,
                 longitude: Float?,
                 position: CommonDataPosition?,
                 paymentsAvailable: Boolean?,
                 maximumPaymentsNumber: Int?,
                 author: EditorModel?
    ) : super(
        membershipButtonText, membershipButtonLink, id, title, subtitle, text, text_2, splashImage, perUser, themeImages,
        createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice,
        finalPriceTitle, phone, expireTime, hideExpiredDate, shipping, likesCounter, locations,
        openHours, website, purchaseUrl, address, latitude, longitude, position, paymentsAvailable, maximumPaymentsNumber
    ) {
        this.author = author
    }

}
