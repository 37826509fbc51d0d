/*
 * Holds one educational institution as a CommonDataModel that Gson fills from JSON and that
 * Android can pass between components as a Parcelable. Several inherited slots are redirected:
 * title and dataSource are computed from insName and logo on each read, and locations is filled
 * from the branches key or parameter. Every constructor sets type to Study. writeToParcel appends
 * this class's fields after the superclass's, and Creator reads every superclass value and then
 * these fields in that same order, so any added field needs matching changes in both.
 */
package il.co.talnonex.app1824.models.educations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.attachAmazon
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.models.products.ProductShippingOptionModel
import java.util.Date

class EducationModel : CommonDataModel {

    // The title read back is always the institution name
    @Transient
    override var title: String? = null
        get() = insName

    /**
     * Filled from the JSON key ins_name; it is also the value read back through title and the
     * title of every dataSource built on read.
     */
    @SerializedName("ins_name")
    var insName: String? = null

    @SerializedName("logo")
    var logo: String? = null

    // Built anew from the institution name and logo on every read
    override var dataSource: CommonDataSource? = null
        get() = CommonDataSource().apply {
            // An assigned dataSource is stored but never returned, and changes made to a returned
            // object are lost on the next read.
            title = insName
            avatar = logo
        }

    @SerializedName("main_content")
    override var text: String? = null

    @SerializedName("studies_fields")
    override var text_2: String? = null
    var message: String? = null
    var email: String? = null
    var navigation: String? = null

    @SerializedName("sum_up")
    var summary: String? = null

    /**
     * Raw values that Gson and the parcel carry; getAdditionalImagesUrls passes each one through
     * attachAmazon.
     */
    @SerializedName("more_images")
    var additionalImages: Array<String?>? = null

    /**
     * The JSON key branches lands in the inherited locations slot; the full constructor and
     * Creator also fill it from branches.
     */
    @SerializedName("branches")
    override var locations: Array<CommonLocation>? = null

    @Expose(deserialize = false, serialize = false)
    @Transient
    override var type: CommonDataType? = CommonDataType.Study

    /**
     * Calls the superclass no-argument constructor, so inherited fields keep their defaults; a
     * null messageEnabled reads as disabled in isMessageEnabled.
     */
    constructor(insName: String? = null, logo: String? = null, text: String? = null, text_2: String? = null, message: String? = null, email: String? = null, navigation: String? = null, summary: String? = null, additionalImages: Array<String?>? = null, locations: Array<CommonLocation>? = null, messageEnabled: Int? = null) : super() {
        this.insName = insName
        this.logo = logo
        this.text = text
        this.text_2 = text_2
        this.message = message
        this.email = email
        this.navigation = navigation
        this.summary = summary
        this.additionalImages = additionalImages
        this.locations = locations
        this.messageEnabled = messageEnabled
        type = CommonDataType.Study
    }

    /**
     * Delegates with all nulls, so the result has only type set, to Study.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null)

    /**
     * The first 34 parameters go unchanged to the superclass and the last 11 to this class; the
     * body then sets text, text_2 and locations from the later text, text_2 and branches
     * parameters. For example, locations = [A] with branches = [B] ends as [B]. Reading title
     * still returns insName, whatever title was passed.
     */
    constructor(membershipButtonText: String?, membershipButtonLink: String?, id: Int?, title: String?, subtitle: String?, _text: String?, _text_2: String?, splashImage: String?, perUser: Int, themeImages: Array<String>?, createdTime: String?, updatedTime: String?, category: String?, membershipPrice: Float?, membershipPriceTitle: String?, originalPrice: Float?, originalPriceTitle: String?,
                finalPrice: Float?, finalPriceTitle: String?, phone: String?, expireTime: Date?, hideExpiredDate: Int?, shipping: Array<ProductShippingOptionModel>?, likesCounter: Int, locations: Array<CommonLocation>?, openHours: String?,
                website: String?, purchaseUrl: String?, address: String?, latitude: Float?, longitude: Float?, position: CommonDataPosition?, paymentsAvailable: Boolean?, maximumPaymentsNumber: Int?, insName: String?, logo: String?, text: String?,
                text_2: String?, message: String?, email: String?, navigation: String?, summary: String?, additionalImages: Array<String?>?, branches: Array<CommonLocation>?, messageEnabled: Int?)
            : super(membershipButtonText, membershipButtonLink, id, title, subtitle, _text, _text_2, splashImage, perUser, themeImages, createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice, finalPriceTitle, phone, expireTime, hideExpiredDate, shipping, likesCounter, locations, openHours, website, purchaseUrl, address, latitude, longitude, position, paymentsAvailable, maximumPaymentsNumber) {
        this.insName = insName
        this.logo = logo
        this.text = text
        this.text_2 = text_2
        this.message = message
        this.email = email
        this.navigation = navigation
        this.summary = summary
        this.additionalImages = additionalImages
        // The branches parameter, not the earlier locations one, decides the final locations.
        this.locations = branches
        this.messageEnabled = messageEnabled
        type = CommonDataType.Study
    }

    // Additional image URLs
    @Transient
    private var additionalImagesUrls: Array<String?>? = null

    fun setAdditionalImagesUrls(additionalImagesUrls: Array<String?>?) {
        this.additionalImagesUrls = additionalImagesUrls
    }

    /**
     * Builds a fresh array on every call by mapping each additionalImages element through
     * attachAmazon; two stored values give a new two-element array. A null additionalImages gives
     * null, and a null result from attachAmazon for any element throws NullPointerException.
     */
    fun getAdditionalImagesUrls(): Array<String?>? {
        return if (additionalImages != null) {
            arrayOfNulls<String>(additionalImages!!.size).apply {
                for (i in this.indices) {
                  this[i] = additionalImages!![i].attachAmazon()!!
                }
            }
        } else null
    }

    // Appliance for study
    @Transient
    var appliance: AppliedStudyModel? = null

    // Set message permission
    @SerializedName("message_enabled")
    var messageEnabled: Int? = null

    @Transient
    private var isMessageEnabled: Boolean = false

    /**
     * Writes 1 for true and 0 for false into messageEnabled, the value that Gson and the parcel
     * carry.
     */
    fun setMessageEnabled(isMessageEnabled: Boolean) {
        this.isMessageEnabled = isMessageEnabled
        messageEnabled = if (isMessageEnabled) 1 else 0
    }

    fun isMessageEnabled(): Boolean {
        // Only a stored 1 counts: null, 0, or a value such as 2 all read as false.
        return messageEnabled != null && messageEnabled == 1
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the superclass fields first, then this class's own fields in the order Creator reads
     * them; writeStringArray also accepts a null additionalImages.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(insName)
        dest.writeString(logo)
        dest.writeString(text)
        dest.writeString(text_2)
        dest.writeString(message)
        dest.writeString(email)
        dest.writeString(navigation)
        dest.writeString(summary)
        dest.writeStringArray(additionalImages)
        // A 0 or 1 flag marks whether an array follows; if it does, the length comes next and then
        // each location, so an empty array is written as 1, 0.
        if (locations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val len = locations!!.size
            dest.writeInt(len)
            for (i in 0 until len) {
                locations!![i].writeToParcel(dest, flags)
            }
        }

        // Same flag scheme: null is written as a single 0, while 5 is written as 1 then 5.
        if (messageEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageEnabled!!)
        }
    }

    /**
     * Rebuilds an EducationModel from a parcel through the full constructor.
     */
    class Creator : Parcelable.Creator<EducationModel> {
        /**
         * Arguments are evaluated left to right, so each read consumes the next parcel value. The
         * first 34 must follow the superclass's write order and the rest this class's. Nullable
         * numbers and arrays are read as a 0/1 flag and then the value, and the nullable Boolean
         * as a flag and then an int that is true when nonzero. The second location array read
         * becomes branches and therefore the final locations.
         */
        override fun createFromParcel(source: Parcel): EducationModel = EducationModel(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.createStringArray(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                source.readString(),
                source.readSerializable() as Date?,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else Array(source.readInt(), { ProductShippingOptionModel.CREATOR.createFromParcel(source) }),
                source.readInt(), if (source.readInt() == 0) null
        else Array(source.readInt(), { CommonLocation.CREATOR.createFromParcel(source) }),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else CommonDataPosition.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createStringArray(),
                if (source.readInt() == 0) null
        else Array(source.readInt(), { CommonLocation.CREATOR.createFromParcel(source) }),
                if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<EducationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EducationModel> = Creator()
    }
}
