/*
 * Models a job listing as a CommonDataModel with job text, contact fields, cover images, an
 * issuing company and a message-enabled flag, mapped from JSON through Gson annotations. The type
 * is fixed to Job, dataSource always returns the company, and splashImageUrl is derived from the
 * first cover image. For Parcels, writeToParcel lets the superclass write first and appends the
 * job fields. CREATOR reads the base fields, then the job fields, and hands all of them to the
 * long constructor. A change to the order on either side must be mirrored on the other.
 */
package il.co.talnonex.app1824.models.jobs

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

class JobModel : CommonDataModel {

    @Transient
    var appliance: AppliedJobModel? = null

    @Expose(deserialize = false, serialize = false)
    @Transient
    override var type: CommonDataType? = CommonDataType.Job

    // The company is exposed as the data source; the stored value is kept but not returned
    override var dataSource: CommonDataSource? = null
        get() = company
        set(value) {
            field = value
        }

    @JvmOverloads
    constructor(text: String? = null,
                specifications: String? = null,
                message: String? = null,
                email: String? = null,
                navigation: String? = null,
                themeImages: Array<String>? = null,
                company: JobCompanyModel? = null,
                messageEnabled: Int? = null) : super() {
        // Runs after the super call and the class's property initializers, so these assignments
        // are the values the object keeps.
        this.text = text
        this.specifications = specifications
        this.message = message
        this.email = email
        this.navigation = navigation
        this.themeImages = themeImages
        this.company = company
        this.messageEnabled = messageEnabled
    }

    /**
     * Used by CREATOR. The first 34 parameters go to CommonDataModel and the last eight are job
     * fields. _text and _themeImages go to the superclass, while text and themeImages, read later
     * from the parcel, set this class's overriding properties.
     */
    constructor(membershipButtonText: String?,
                membershipButtonLink: String?,
                id: Int?,
                title: String?,
                subtitle: String?,
                _text: String?,
                text_2: String?,
                splashImage: String?,
                perUser: Int,
                _themeImages: Array<String>?,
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
                text: String?,
                specifications: String?,
                message: String?,
                email: String?,
                navigation: String?,
                themeImages: Array<String>?,
                company: JobCompanyModel?,
                messageEnabled: Int?) : super(membershipButtonText, membershipButtonLink, id, title, subtitle, _text, text_2, splashImage, perUser,
            _themeImages, createdTime, updatedTime, category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice, finalPriceTitle, phone, expireTime,
            hideExpiredDate, shipping, likesCounter, locations, openHours, website, purchaseUrl, address, latitude,
            longitude, position, paymentsAvailable, maximumPaymentsNumber) {
        this.text = text
        this.specifications = specifications
        this.message = message
        this.email = email
        this.navigation = navigation
        this.themeImages = themeImages
        this.company = company
        this.messageEnabled = messageEnabled
    }

    /**
     * Filled from the JSON key "description"; it is the first job field written to the parcel.
     */
    @SerializedName("description")
    override var text: String? = null

    /**
     * Filled from the JSON key "main_text".
     */
    @SerializedName("main_text")
    var specifications: String? = null


    var message: String? = null

    var email: String? = null

    var navigation: String? = null

    /**
     * Transient, so Gson never fills it; splashImageUrl does not read it.
     */
    @Transient
    override var splashImage: String? = null

    /**
     * The getter ignores the stored field and returns attachAmazon of the first cover image. For
     * example, ["a.jpg", "b.jpg"] uses "a.jpg". A null or empty array hands null to attachAmazon.
     */
    @Transient
    override var splashImageUrl: String? = null
        get() = themeImages?.getOrNull(0).attachAmazon()
        set(value) {
            field = value
        }

    /**
     * Filled from the JSON key "cover_image"; splashImageUrl uses its first entry.
     */
    @SerializedName("cover_image")
    override var themeImages: Array<String>? = null

    /**
     * Filled from the JSON key "institute", and also what the dataSource getter returns.
     */
    @SerializedName("institute")
    var company: JobCompanyModel? = null

    /**
     * Only 1 counts as enabled in isMessageEnabled; null and every other number read as disabled.
     */
    @SerializedName("message_enabled")
    var messageEnabled: Int? = null

    @Transient
    private var messageEnabledFlag: Boolean = false

    /**
     * Keeps the Int field in step with a Boolean: true stores 1 and false stores 0.
     */
    fun setMessageEnabled(isMessageEnabled: Boolean) {
        messageEnabledFlag = isMessageEnabled
        messageEnabled = if (isMessageEnabled) 1 else 0
    }

    /**
     * For example, 1 gives true, while 0, 2 or null give false.
     */
    fun isMessageEnabled() = messageEnabled == 1

    /**
     * The superclass writes its fields first. The job fields follow in the order CREATOR reads
     * them after maximumPaymentsNumber.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(specifications)
        parcel.writeString(message)
        parcel.writeString(email)
        parcel.writeString(navigation)
        // Android's writeStringArray records a null array as length -1, which createStringArray
        // turns back into null, so no separate flag is needed.
        parcel.writeStringArray(themeImages)
        // company is framed by a presence flag: 0 for null, or 1 followed by its own parcel
        // fields, which JobCompanyModel.createFromParcel reads back.
        company.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Flag then value, the reverse of the company's null branch order. For example, 1 is
        // written as 1, 1, and null as a single 0.
        messageEnabled.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads every base field and then every job field, one after another from the same parcel
     * position, so a single mismatched read shifts every later value.
     */
    companion object CREATOR : Parcelable.Creator<JobModel> {
        override fun createFromParcel(parcel: Parcel): JobModel {
            val membershipButtonText: String? = parcel.readString()
            val membershipButtonLink: String? = parcel.readString()
            // Presence flag then value. For example, 1, 7 gives id 7, and 0 gives null.
            val id: Int? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readInt()
                }
            }

            val title: String? = parcel.readString()
            val subtitle: String? = parcel.readString()
            val _text: String? = parcel.readString()
            val text_2: String? = parcel.readString()
            val splashImage: String? = parcel.readString()

            // perUser and likesCounter are non-null and are read without a flag.
            val perUser: Int = parcel.readInt()

            // This is the superclass copy, read without a flag because createStringArray restores
            // null itself. The job's own themeImages are read near the end.
            val _themeImages = parcel.createStringArray()

            val createdTime: String? = parcel.readString()
            val updatedTime: String? = parcel.readString()
            val category: String? = parcel.readString()
            // Prices use a flag and then readFloat. For example, 1 then 9.9 gives 9.9f, and 0
            // gives null without consuming a float.
            val membershipPrice: Float? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readFloat()
                }
            }

            val membershipPriceTitle: String? = parcel.readString()
            val originalPrice: Float? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readFloat()
                }
            }

            val originalPriceTitle: String? = parcel.readString()
            val finalPrice: Float? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readFloat()
                }
            }

            val finalPriceTitle: String? = parcel.readString()
            val phone: String? = parcel.readString()

            // readSerializable gives null for a null Date. A non-Date object would make the cast
            // throw ClassCastException.
            val expireTime: Date? = parcel.readSerializable() as Date?

            val hideExpiredDate: Int? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readInt()
                }
            }

            // Arrays are a flag, a count, then each element's fields. For example, 1, 2, A, B
            // gives two shipping options, and 0 gives null.
            val shipping: Array<ProductShippingOptionModel>? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run Array<ProductShippingOptionModel>(readInt()) {
                        return@Array ProductShippingOptionModel.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            val likesCounter: Int = parcel.readInt()

            val locations: Array<CommonLocation>? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run Array<CommonLocation>(readInt()) {
                        return@Array CommonLocation.CREATOR.createFromParcel(parcel)
                    }
                }
            }

            val openHours: String? = parcel.readString()
            val website: String? = parcel.readString()
            val purchaseUrl: String? = parcel.readString()
            val address: String? = parcel.readString()

            val latitude: Float? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readFloat()
                }
            }

            val longitude: Float? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readFloat()
                }
            }

            // The position is a flag and then its own fields, read by CommonDataPosition.CREATOR.
            val position: CommonDataPosition? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run CommonDataPosition.CREATOR.createFromParcel(parcel)
                }
            }

            // A nullable Boolean takes two ints: the presence flag, then a value where any nonzero
            // means true. So 1, 0 gives false, 1, 5 gives true, and 0 gives null.
            val paymentsAvailable: Boolean? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readInt() != 0
                }
            }

            val maximumPaymentsNumber: Int? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readInt()
                }
            }

            // The job fields start here, in the order writeToParcel appends them after the
            // superclass fields.
            val text: String? = parcel.readString()
            val specifications: String? = parcel.readString()
            val message: String? = parcel.readString()
            val email: String? = parcel.readString()
            val navigation: String? = parcel.readString()
            val themeImages: Array<String>? = parcel.createStringArray()
            val company: JobCompanyModel? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    // This resolves to JobCompanyModel's companion, named CREATOR, which reads the
                    // company's fields from the current parcel position.
                    return@run JobCompanyModel.createFromParcel(parcel)
                }
            }

            val messageEnabled: Int? = parcel.run {
                if (readInt() == 0) {
                    return@run null
                } else {
                    return@run readInt()
                }
            }

            // All 42 values go to the full constructor by position. Many neighbours share a type,
            // so a swapped argument still compiles but lands in the wrong field.
            return JobModel(membershipButtonText, membershipButtonLink, id, title, subtitle, _text, text_2, splashImage, perUser, _themeImages, createdTime, updatedTime,
                            category, membershipPrice, membershipPriceTitle, originalPrice, originalPriceTitle, finalPrice, finalPriceTitle, phone, expireTime,
                            hideExpiredDate, shipping, likesCounter, locations, openHours, website, purchaseUrl,
                            address, latitude, longitude, position, paymentsAvailable, maximumPaymentsNumber, text, specifications,
                            message, email, navigation, themeImages, company, messageEnabled)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<JobModel?> {
            return arrayOfNulls<JobModel>(size)
        }
    }


}
