/*
 * Holds one product read from JSON by Gson, with the JSON keys given by @SerializedName or, where
 * that is missing, by the field name, and carries it between Android components as a Parcelable
 * built on CommonDataModel. Several base properties are redirected to product fields: text to
 * terms, text_2 to description, splashImage to the cover's default, children to items, dataSource
 * to company and locations to branches. writeToParcel lets the base write first and then appends
 * this class's fields. Creator reads every value back in one pass, base values first, and hands
 * them to the long constructor, so the write order, the read order and the parameter order must
 * change together.
 */
package il.co.talnonex.app1824.models.products

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import il.co.talnonex.app1824.models.OrderModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataPosition
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.CommonLocation
import il.co.talnonex.app1824.models.traits.Taggable
import java.util.Date
import kotlinx.parcelize.DirectInitializerMarker

class ProductModel: CommonDataModel, Taggable {
	
	@SerializedName("purchased_amount_visible")
	var purchasedAmountVisible: Boolean? = null
	
	@SerializedName("purchased_amount")
	var appliedCounter: Int? = null
	
	@SerializedName("expires_at")
	override var expireTime: Date? = null
	
	@SerializedName("subtitle")
	override var subtitle: String? = null
	
	@SerializedName("short_description")
	var shortDescription: String? = null
	
	@SerializedName("tags")
	override var tags: String? = null
	
	@SerializedName("maximum_per_purchase")
	override var perUser: Int = 1
	
	@SerializedName("company")
	var company: NewCompanyModel? = null
	
	@SerializedName("terms")
	var terms: String? = null
	
	@SerializedName("items")
	var items: Array<ProductItemModel>? = null
	
	var versions: Array<ProductVersion>? = null
	
	var cover: CoverModel? = null
	
	@SerializedName("realm")
	var realm: String? = null
	
	@SerializedName("description")
	var description: String? = null
	
	var options: Array<ProductOptionModel>? = null
	
	var branches: Array<CommonLocation>? = null
	
	@Transient
	@Expose(serialize = false, deserialize = false)
	var order: OrderModel? = null
	
	/**
	 * Neither Gson nor the parcel fills this field, so every constructor sets it to Product
	 * itself.
	 */
	@Transient
	@Expose(serialize = false, deserialize = false)
	override var type: CommonDataType? = null
	
	constructor(): super() {
		type = CommonDataType.Product
	}
	
	/**
	 * Sets only this class's fields, one parameter per field, and leaves the base fields at
	 * whatever the base no-argument constructor gives.
	 */
	constructor(purchasedAmountVisible: Boolean? = null,
	            appliedCounter: Int? = null,
	            expireTime: Date? = null,
	            subtitle: String? = null,
	            shortDescription: String? = null,
	            tags: String? = null,
	            perUser: Int = 1,
	            company: NewCompanyModel? = null,
	            terms: String? = null,
	            items: Array<ProductItemModel>? = null,
	            versions: Array<ProductVersion>? = null,
	            cover: CoverModel? = null,
	            realm: String? = null,
	            description: String? = null,
	            options: Array<ProductOptionModel>? = null,
	            branches: Array<CommonLocation>? = null
	): super() {
		this.purchasedAmountVisible = purchasedAmountVisible
		this.appliedCounter = appliedCounter
		this.expireTime = expireTime
		this.subtitle = subtitle
		this.shortDescription = shortDescription
		this.tags = tags
		this.perUser = perUser
		this.company = company
		this.terms = terms
		this.items = items
		this.versions = versions
		this.cover = cover
		this.realm = realm
		this.description = description
		this.options = options
		this.branches = branches
		type = CommonDataType.Product
	}
	
	// Restores the base fields and this model's own fields as read back from a parcel.
	constructor(membershipButtonText: String?,
	            membershipButtonLink: String?,
	            id: Int?,
	            title: String?,
	            _subtitle: String?,
	            text: String?,
	            text_2: String?,
	            splashImage: String?,
	            _perUser: Int,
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
	            _expireTime: Date?,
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
	            purchasedAmountVisible: Boolean?,
	            appliedCounter: Int?,
	            expireTime: Date?,
	            subtitle: String?,
	            shortDescription: String?,
	            tags: String?,
	            perUser: Int,
	            company: NewCompanyModel?,
	            terms: String?,
	            items: Array<ProductItemModel>?,
	            versions: Array<ProductVersion>?,
	            cover: CoverModel?,
	            realm: String?,
	            description: String?,
	            options: Array<ProductOptionModel>?,
	            branches: Array<CommonLocation>?,
	            marker: DirectInitializerMarker
	): super(membershipButtonText,
	         membershipButtonLink,
	         id,
	         title,
	         _subtitle,
	         text,
	         text_2,
	         splashImage,
	         _perUser,
	         themeImages,
	         createdTime,
	         updatedTime,
	         category,
	         membershipPrice,
	         membershipPriceTitle,
	         originalPrice,
	         originalPriceTitle,
	         finalPrice,
	         finalPriceTitle,
	         phone,
	         _expireTime,
	         hideExpiredDate,
	         shipping,
	         likesCounter,
	         locations,
	         openHours,
	         website,
	         purchaseUrl,
	         address,
	         latitude,
	         longitude,
	         position,
	         paymentsAvailable,
	         maximumPaymentsNumber) {
		this.purchasedAmountVisible = purchasedAmountVisible
		this.appliedCounter = appliedCounter
		// These assignments run after the base constructor, so for subtitle, expireTime and
		// perUser the values from the second group replace _subtitle, _expireTime and _perUser.
		this.expireTime = expireTime
		this.subtitle = subtitle
		this.shortDescription = shortDescription
		this.tags = tags
		this.perUser = perUser
		this.company = company
		this.terms = terms
		this.items = items
		this.versions = versions
		this.cover = cover
		this.realm = realm
		this.description = description
		this.options = options
		this.branches = branches
		type = CommonDataType.Product
	}
	
	// The assigned value is kept on its own; reading always returns the terms.
	@Transient
	@Expose(serialize = false, deserialize = false)
	override var text: String? = null
		get() = terms
		set(value) {
			field = value
		}
	
	// The assigned value is kept on its own; reading always returns the description.
	@Transient
	@Expose(serialize = false, deserialize = false)
	override var text_2: String? = null
		get() = description
		set(value) {
			field = value
		}
	
	/**
	 * Reads and writes through the cover: with cover null the getter returns null and an assigned
	 * image is dropped.
	 */
	override var splashImage: String?
		get() = cover?.default
		set(value) {
			cover?.default = value
		}
	
	/**
	 * Exposes items as the children; assigning children has no effect.
	 */
	override var children: Array<CommonDataModel>?
		get() = items as Array<CommonDataModel>?
		set(value) {
		}
	
	/**
	 * Reports the company as the data source; assigning has no effect.
	 */
	override var dataSource: CommonDataSource?
		set(value) {
		}
		get() = company
	
	// The assigned value is kept on its own; reading always returns the branches.
	@Transient
	@Expose(serialize = false, deserialize = false)
	override var locations: Array<CommonLocation>? = null
		get() = branches
		set(value) {
			field = value
		}
	
	/**
	 * No file descriptors are written, so the flags are 0.
	 */
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The base must write first, because Creator reads the base values before this class's
		// values.
		super.writeToParcel(dest, flags)
		val purchasedAmountVisible = purchasedAmountVisible
		// Nullable scalars get a presence int before the value: null writes 0, true writes 1 then
		// 1, and false writes 1 then 0.
		if (purchasedAmountVisible == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (purchasedAmountVisible) 1 else 0)
		}
		val appliedCounter = appliedCounter
		if (appliedCounter == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(appliedCounter)
		}
		// The Date goes in as a Serializable and comes back through readSerializable cast to
		// Date?.
		dest.writeSerializable(expireTime)
		dest.writeString(subtitle)
		dest.writeString(shortDescription)
		dest.writeString(tags)
		// perUser is non-null, so it is written with no presence flag.
		dest.writeInt(perUser)
		val company = company
		if (company == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			company.writeToParcel(dest, flags)
		}
		dest.writeString(terms)
		val items = items
		// Arrays write a presence flag, then the size, then each element; two items give 1, 2,
		// item, item, while an empty array gives 1, 0 and comes back empty instead of null.
		if (items == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(items.size)
			for (item in items) {
				item.writeToParcel(dest, flags)
			}
		}
		val versions = versions
		if (versions == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(versions.size)
			for (version in versions) {
				version.writeToParcel(dest, flags)
			}
		}
		// Uses the same 0/1 flag as the scalars, so a missing cover comes back as null.
		val cover = cover
		if (cover == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			cover.writeToParcel(dest, flags)
		}
		dest.writeString(realm)
		dest.writeString(description)
		val options = options
		if (options == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(options.size)
			for (option in options) {
				option.writeToParcel(dest, flags)
			}
		}
		// Branches are written last, and Creator reads them last.
		val branches = branches
		if (branches == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(branches.size)
			for (branch in branches) {
				branch.writeToParcel(dest, flags)
			}
		}
	}
	
	class Creator : Parcelable.Creator<ProductModel> {
		/**
		 * Kotlin evaluates arguments left to right, so each readInt/readString consumes the next
		 * parcel value in write order. In the flag-then-array expressions, the flag is read before
		 * the size.
		 */
		override fun createFromParcel(parcel: Parcel): ProductModel {
			return ProductModel(
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					parcel.createStringArray(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					parcel.readString(),
					parcel.readString(),
					parcel.readSerializable() as Date?,
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
						// Runs once per index, so exactly the written count of shipping options is
						// read.
						ProductShippingOptionModel.CREATOR.createFromParcel(parcel)
					},
					parcel.readInt(),
					if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
						CommonLocation.CREATOR.createFromParcel(parcel)
					},
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					if (parcel.readInt() == 0) null else CommonDataPosition.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readSerializable() as Date?,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readInt(),
					if (parcel.readInt() == 0) null else NewCompanyModel.CREATOR.createFromParcel(parcel),
					parcel.readString(),
					if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
						// The product's own values start at purchasedAmountVisible; from here on
						// they mirror the order in writeToParcel.
						ProductItemModel.CREATOR.createFromParcel(parcel)
					},
					if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
						ProductVersion.CREATOR.createFromParcel(parcel)
					},
					if (parcel.readInt() == 0) null else CoverModel.CREATOR.createFromParcel(parcel),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
						ProductOptionModel.CREATOR.createFromParcel(parcel)
					},
					if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
						CommonLocation.CREATOR.createFromParcel(parcel)
					},
					DirectInitializerMarker)
		}
		
		/**
		 * Returns an array of the requested length with every slot null, as Parcelable.Creator
		 * requires.
		 */
		override fun newArray(size: Int): Array<ProductModel?> {
			return arrayOfNulls(size)
		}
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProductModel> = Creator()
	}
}
