/*
 * Fills a purchased-code detail card from a PurchasedCodeInfo whose data is a coupon, benefit,
 * event or product model. bind picks a per-type accent color, title texts and field background,
 * and rebuilds the code box with PurchasedCodeItemView rows. It then sets up the website link and
 * back button the same way for every type. Last, it encodes the full code string as a QR bitmap in
 * the image view. Views are looked up once, when the holder is built, and are used through ?.
 * everywhere except the site-link underline step.
 */
package il.co.talnonex.app1824.ui.components

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemContentPurchasedCodeInfoBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.products.ProductModel
import il.co.talnonex.app1824.ui.views.PurchasedCodeItemView
import il.co.talnonex.app1824.extensions.withHttpAttached

class PurchasedCodeInfoViewHolder(view: View? = null) :
    ContentHolder<PurchasedCodeInfo, ItemContentPurchasedCodeInfoBinding>(view) {
    /**
     * Each lookup can yield null, for example when the holder is built with no view, so every
     * later access goes through a safe call.
     */
    val purchasedCodeInfoBack = findViewById<TextView>(R.id.purchasedCodeInfoBack)
    val purchasedCodeInfoSiteLink =
        findViewById<TextView>(R.id.purchasedCodeInfoSiteLink)
    val purchasedCodeInfoTitle =
        findViewById<TextView>(R.id.purchasedCodeInfoTitle)
    val purchasedCodeScanableCode =
        findViewById<TextView>(R.id.purchasedCodeScanableCode)
    val purchasedCodeInfoBox =
        findViewById<LinearLayout>(R.id.purchasedCodeInfoBox)
    val purchasedCodeInfoSiteTitle =
        findViewById<TextView>(R.id.purchasedCodeInfoSiteTitle)

    val purchasedCodeInfoQRBox =
        findViewById<LinearLayout>(R.id.purchasedCodeInfoQRBox)
    val purchasedCodeInfoQR = findViewById<ImageView>(R.id.purchasedCodeInfoQR)

    override fun bind(data: PurchasedCodeInfo) {
        // The back button is hidden on every bind, but its click listener is still attached below.
        purchasedCodeInfoBack?.visibility = View.GONE

        // The when is a statement with no else, so a model type outside these four leaves the
        // titles and code box as an earlier bind left them.
        when (data.data) {
            is CouponModel -> {
                val ascentColor = context.resources.getColor(R.color.colorAccent)
                purchasedCodeInfoSiteLink?.setTextColor(ascentColor)
                purchasedCodeInfoTitle?.text =
                    context.getText(R.string.purchasedCodeInfoCouponTitle)
                purchasedCodeScanableCode?.text =
                    context.getText(R.string.purchasedCodeScanableCouponCode)
                // Clearing first stops a rebind from stacking new item views on top of the old
                // ones.
                purchasedCodeInfoBox?.removeAllViews()
                // For each piece that split returns from the trimmed code, this creates and
                // appends one item view with the coupon field background and accent color.
                for (code in data.code.trim().split(*charArrayOf())) {
                    val purchaseItem = PurchasedCodeItemView.inflate(purchasedCodeInfoBox)
                    purchaseItem?.purchasedCodeInfoField?.setBackgroundResource(
                        R.drawable.purchased_code_info_coupon_field_background
                    )
                    purchaseItem?.bind(data.data, code, ascentColor)
                    purchasedCodeInfoBox?.addView(purchaseItem)
                }
            }
            is BenefitModel -> {
                // Benefits get exactly one item built from the whole trimmed code, with no
                // splitting.
                val ascentColor = context.resources.getColor(R.color.benefitAscent)
                purchasedCodeInfoSiteLink?.setTextColor(ascentColor)
                purchasedCodeInfoTitle?.text =
                    context.getText(R.string.purchasedCodeInfoBenefitTitle)
                purchasedCodeScanableCode?.text =
                    context.getText(R.string.purchasedCodeScanableBenefitCode)
                purchasedCodeInfoBox?.removeAllViews()

                val code = data.code.trim()
                val purchaseItem = PurchasedCodeItemView.inflate(purchasedCodeInfoBox)
                purchaseItem?.purchasedCodeInfoField?.setBackgroundResource(
                    R.drawable.purchased_benefit_code_info_field_background
                )
                purchaseItem?.bind(data.data, code, ascentColor)
                purchasedCodeInfoBox?.addView(purchaseItem)
            }
            is EventModel -> {
                // Events split the code the same way coupons do but use the benefit field
                // background.
                val ascentColor = context.resources.getColor(R.color.eventAscent)
                purchasedCodeInfoSiteLink?.setTextColor(ascentColor)
                purchasedCodeInfoTitle?.text =
                    context.getText(R.string.purchasedCodeInfoEventTitle)
                purchasedCodeScanableCode?.text =
                    context.getText(R.string.purchasedCodeScanableEventCode)
                purchasedCodeInfoBox?.removeAllViews()
                for (code in data.code.trim().split(*charArrayOf())) {
                    val purchaseItem = PurchasedCodeItemView.inflate(purchasedCodeInfoBox)
                    purchaseItem?.purchasedCodeInfoField?.setBackgroundResource(
                        R.drawable.purchased_benefit_code_info_field_background
                    )
                    purchaseItem?.bind(data.data, code, ascentColor)
                    purchasedCodeInfoBox?.addView(purchaseItem)
                }
            }
            is ProductModel -> {
                val model = data.data as ProductModel
                val ascentColor = context.resources.getColor(R.color.light_teal)

                // Products hide the QR box and show the order-number title; the scannable-code
                // label and the site-link color are not set in this branch.
                purchasedCodeInfoQRBox?.visibility = View.GONE
                purchasedCodeInfoTitle?.text = context.getString(R.string.orderSuccessNumberTitle)
                purchasedCodeInfoBox?.removeAllViews()

                val purchaseItem = PurchasedCodeItemView.inflate(purchasedCodeInfoBox)
                purchaseItem?.purchasedCodeInfoField?.setBackgroundResource(
                    R.drawable.purchased_code_info_coupon_field_background
                )
                // Unlike the other three branches, the product code is passed on without trimming.
                purchaseItem?.bind(data.data, data.code, ascentColor)
                purchasedCodeInfoBox?.addView(purchaseItem)
            }
        }

        // OR-ing the underline flag changes nothing if it is already set, so repeated binds keep a
        // single underline; the !! throws if the link view was not found.
        purchasedCodeInfoSiteLink?.paintFlags = purchasedCodeInfoSiteLink?.paintFlags!!.or(Paint.UNDERLINE_TEXT_FLAG)
        // With a website, tapping the link opens the value, after withHttpAttached, in an
        // ACTION_VIEW intent; without one, both the link and its title are hidden.
        if (data.data.website != null) {
            purchasedCodeInfoSiteTitle?.visibility = View.VISIBLE
            purchasedCodeInfoSiteLink?.visibility = View.VISIBLE
            purchasedCodeInfoSiteLink?.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.data.website.withHttpAttached)))
            }
        } else {
            purchasedCodeInfoSiteTitle?.visibility = View.GONE
            purchasedCodeInfoSiteLink?.visibility = View.GONE
        }

        // When the host context is an Activity, the button reports RESULT_OK and closes it; any
        // other context makes the click do nothing.
        purchasedCodeInfoBack?.setOnClickListener {
            (context as? Activity)?.setResult(Activity.RESULT_OK)
            (context as? Activity)?.finish()
        }

        // Render the code as a QR bitmap
        try {
            // The requested QR size is 94 dp on each side, converted by DisplayHelper.dp and
            // truncated to Int.
            val width = DisplayHelper.dp(94.0f).toInt()
            val height = DisplayHelper.dp(94.0f).toInt()

            // The untrimmed code is encoded; zxing can return a matrix larger than requested, so
            // the bitmap takes the matrix's own width and height.
            val bitMatrix =
                QRCodeWriter().encode(data.code, BarcodeFormat.QR_CODE, width, height)
            val w = bitMatrix.width
            val h = bitMatrix.height
            // Each matrix cell becomes one pixel, black when set and white otherwise, so the
            // two-color RGB_565 config is enough.
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE);
                }
            }
            // If encoding throws, for example when zxing rejects empty contents, the exception is
            // swallowed and the image keeps whatever it showed before.
            purchasedCodeInfoQR?.setImageBitmap(bmp)
        } catch (e: Exception) {}
    }
}
