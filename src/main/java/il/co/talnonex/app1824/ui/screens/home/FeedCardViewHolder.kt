/*
 * Fills a feed card view from a FeedCardViewModel. It sets the title, subtitle, cover and price,
 * and shows or hides each section by the model's flags. When additional info is on, it picks a
 * branch by the concrete type of the item's object to fill the left and right info lines with
 * tags, a company or a location. Sizes captured at construction are the base that
 * fontAdditionalScale grows from. The accent color set at the start of bind is reused by showPrice
 * and the info lines, so it must be set before either runs.
 */
package il.co.talnonex.app1824.ui.screens.home

import android.text.Spannable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.joooonho.SelectableRoundedImageView
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemFeedCardBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.price
import il.co.talnonex.app1824.extensions.views.RatioView
import il.co.talnonex.app1824.extensions.views.load
import il.co.talnonex.app1824.extensions.views.onClick
import il.co.talnonex.app1824.extensions.views.padding
import il.co.talnonex.app1824.extensions.views.setImageColor
import il.co.talnonex.app1824.extensions.views.span
import il.co.talnonex.app1824.extensions.views.textColor
import il.co.talnonex.app1824.models.ContentModel
import il.co.talnonex.app1824.models.FeedCardModel
import il.co.talnonex.app1824.models.articles.ArticleModel
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.common.CommonDataSource
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.educations.EducationModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.jobs.JobModel
import il.co.talnonex.app1824.models.products.ProductModel
import il.co.talnonex.app1824.ui.components.common.CompanyHolderTrait
import il.co.talnonex.app1824.ui.components.common.traits.LocationHolderTrait
import il.co.talnonex.app1824.ui.components.common.traits.TagsHolderTrait
import kotlin.math.roundToInt

class FeedCardViewHolder(itemView: View? = null) : BaseHolder<FeedCardViewModel, ItemFeedCardBinding>(itemView), LocationHolderTrait,
  TagsHolderTrait, CompanyHolderTrait {

  val itemCardPrice: TextView? = findViewById(R.id.itemCardPrice)
  val itemCardContent: LinearLayout? = findViewById(R.id.itemCardContent)
  val itemCardTitle: TextView? = findViewById(R.id.itemCardTitle)
  val itemCardSubtitle: TextView? = findViewById(R.id.itemCardSubtitle)
  val itemCardOriginalPrice: TextView? = findViewById(R.id.itemCardOriginalPrice)
  val itemCardSplash: SelectableRoundedImageView? = findViewById(R.id.itemCardSplash)
  val itemCardSplashBox: RatioView? = findViewById(R.id.itemCardSplashBox)
  val itemCardLeftInfo: TextView? = findViewById(R.id.itemCardLeftInfo)
  val itemCardRightInfo: TextView? = findViewById(R.id.itemCardRightInfo)
  val itemCardAdditionalInfo: RelativeLayout? = findViewById(R.id.itemCardAdditionalInfo)
  /**
   * These base sizes are read once, in sp, from the inflated layout. The scale setter adds to
   * these rather than to the current size, so setting the scale again does not compound.
   */
  val initialTitleFontSize: Float
  val initialPriceFontSize: Float
  val initialOriginalPriceFontSize: Float
  val initialContentInset: Int
  /**
   * Each unit of scale adds 6 sp to the title, 7 sp to both prices and DisplayHelper.dp(6) to the
   * content padding. For example, 0.5 adds 3 sp to the title and 3.5 sp to each price, and the
   * padding is rounded to a whole number.
   */
  var fontAdditionalScale: Float = 0.0f
  set (value) {
    field = value

    itemCardTitle?.setTextSize(initialTitleFontSize + value * 6.0f)
    itemCardPrice?.setTextSize(initialPriceFontSize + value * 7.0f)
    itemCardOriginalPrice?.setTextSize(initialOriginalPriceFontSize + value * 7.0f)
    itemCardContent?.padding = (initialContentInset + value * DisplayHelper.dp(6.0f)).roundToInt()
  }
  private var accentColor: Int = 0

  /**
   * The fields are nullable, but these !! reads make construction fail if the layout lacks the
   * title, price, original price or content view.
   */
  init {
    initialTitleFontSize = DisplayHelper.pxToSp(itemCardTitle!!.textSize)
    initialPriceFontSize = DisplayHelper.pxToSp(itemCardPrice!!.textSize)
    initialOriginalPriceFontSize = DisplayHelper.pxToSp(itemCardOriginalPrice!!.textSize)
    initialContentInset = itemCardContent!!.padding
  }

  override fun bind(data: FeedCardViewModel) {
    val item = data.item
    // Falls back to R.color.blacky when the item has no object or its object has no type. The
    // color is kept for showPrice and the info lines.
    accentColor = context.resources.getColor(item.obj?.type?.color ?: R.color.blacky)

    itemCardTitle?.text = item.title ?: item.obj?.title
    itemCardSubtitle?.text = item.subtitle ?: item.obj?.subtitle
    itemCardSplash?.setImageColor(R.color.grayish)
    itemCardSplash?.load(item.cover)
    itemCardSplashBox?.ratio = data.coverRatio
    (itemCardTitle?.parent as? View)?.visibility = if (data.titleVisible) View.VISIBLE else View.GONE
    (itemCardSubtitle?.parent as? View)?.visibility = if (data.subtitleVisible) View.VISIBLE else View.GONE
    itemCardPrice?.visibility = if (data.priceVisible) View.VISIBLE else View.GONE
    itemCardOriginalPrice?.visibility = if (data.priceVisible) View.VISIBLE else View.GONE
    // The content block hides only when the title, subtitle and price are all hidden.
    itemCardContent?.visibility = if (data.titleVisible || data.subtitleVisible || data.priceVisible) View.VISIBLE else View.GONE
    if (data.priceVisible)
      showPrice(data.item)
    // Both info lines are cleared and recolored on every bind because the holder is reused. The
    // type branches below may fill only one side, for example jobs and educations set only the
    // right line.
    itemCardLeftInfo?.text = ""
    itemCardLeftInfo?.textColor = accentColor
    itemCardRightInfo?.text = ""
    itemCardRightInfo?.textColor = accentColor
    itemCardAdditionalInfo?.visibility = if (data.additionalInfoVisible) View.VISIBLE else View.GONE
    if (data.additionalInfoVisible) {
      // The first matching branch wins. An object of any unlisted type leaves both info lines
      // empty.
      when (val model = data.item.obj) {
        is EducationModel -> bind(model)
        is EventModel -> bind(model)
        is BenefitModel -> bind(model)
        is CouponModel -> bind(model)
        is JobModel -> bind(model)
        is ArticleModel -> bind(model)
        is ContentModel -> bind(model)
        is ProductModel -> bind(model)
      }
    }
    // The click handler is reattached on each bind, so a tap calls the callback of the model
    // currently shown.
    itemView.onClick {
      data.onClick()
    }
  }

  fun bind(event: EventModel) {
    showTags(event, itemCardLeftInfo)
    showCompany(event.dataSource, itemCardRightInfo)
  }

  fun bind(coupon: CouponModel) {
    showTags(coupon, itemCardLeftInfo)
    showCompany(coupon.dataSource, itemCardRightInfo)
  }

  fun bind(product: ProductModel) {
    showTags(product, itemCardLeftInfo)
    showCompany(product.dataSource, itemCardRightInfo)
  }

  fun bind(benefit: BenefitModel) {
    showTags(benefit, itemCardLeftInfo)
    showCompany(benefit.dataSource, itemCardRightInfo)
  }

  fun bind(job: JobModel) {
    showLocation(job, itemCardRightInfo)
  }

  fun bind(article: ArticleModel) {
    // The author must be a CommonDataSource, otherwise the as cast throws ClassCastException.
    showCompany(article.author as CommonDataSource, itemCardRightInfo)
  }

  fun bind(article: ContentModel) {
    showCompany(article.dataSource, itemCardRightInfo)
  }

  fun bind(education: EducationModel) {
    showLocation(education, itemCardRightInfo)
  }

  /**
   * A membership price takes precedence. It is shown alone in the accent color after the format
   * prefix, the original price is blanked and the method returns early.
   */
  fun showPrice(item: FeedCardModel) {
    item.obj?.findMembershipPrice()?.let { membershipPrice ->
      itemCardPrice?.text = span {
        // The span size is taken from the view's current text size, so it follows any scale
        // already applied.
        itemCardPrice?.let { textField ->
          absoluteSize(textField.textSize.toInt()) {
            foregroundColor(accentColor) {
              + context.getString(R.string.membershipPriceFormat)
              + membershipPrice.price
            }
          }
        }
      }.build()
      itemCardOriginalPrice?.text = ""
      return
    }

    // Values set on the card itself override the ones found on its object.
    val price = item.price ?: item.obj?.findPrice()
    val originalPrice = item.originalPrice ?: item.obj?.findOriginalPrice()

    itemCardPrice?.textColor = accentColor
    itemCardPrice?.text = span {
      itemCardPrice?.let { textField ->
        absoluteSize(textField.textSize.toInt()) {
          + format(price)
        }
      }
    }.build()

    itemCardOriginalPrice?.text = span {
      strikethrough {
        itemCardOriginalPrice?.let { textField ->
          absoluteSize(textField.textSize.toInt()) {
            + format(originalPrice)
          }
        }
      }
    }.build()
  }

  // Plain numeric amounts get a smaller shekel sign in front
  fun format(amount: String?): Spannable = span {
    // Only plain digits with an optional one or two decimal places get the sign. For example,
    // "120" and "99.90" match, while "99.999" and "from 50" are shown as they are.
    if ((amount ?: "").matches(Regex("^\\d+(\\.\\d{1,2})?$")))
      relativeSize(0.8f) {
        + context.getString(R.string.shekel)
      }

    + amount
  }.build()

}
