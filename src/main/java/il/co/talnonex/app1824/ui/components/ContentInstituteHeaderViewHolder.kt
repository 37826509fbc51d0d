/*
 * Binds the wide header card for an institute page by running the common card binding and then
 * adjusting it by model type. Jobs and educations get their own accent color plus title and
 * subtitle text. A plain ContentModel gets a transparent accent, hides the counter, share,
 * location and actions background, and shows the logo on an orange avatar. Distance is shown last
 * for every model.
 */
package il.co.talnonex.app1824.ui.components

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.databinding.ItemCommonBinding
import il.co.talnonex.app1824.extensions.DisplayHelper
import il.co.talnonex.app1824.extensions.views.RatioView
import il.co.talnonex.app1824.extensions.views.isHidden
import il.co.talnonex.app1824.extensions.views.padding
import il.co.talnonex.app1824.models.ContentModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.educations.EducationModel
import il.co.talnonex.app1824.models.jobs.JobModel
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.views.rounded.image.view.RoundedImageView

class ContentInstituteHeaderViewHolder(itemView: View? = null) : CommonCardViewHolder<CommonDataModel, ItemCommonBinding>(itemView) {

    /**
     * Both flags are set once at construction, and bind never changes them.
     */
    init {
        wide = true
        header = true
    }

    override fun bind(data: CommonDataModel) {
        // Views are looked up again on every bind rather than kept in fields.
        val itemCommonTitle = findViewById<TextView>(R.id.itemCommonTitle)
        val itemCommonSubtitle = findViewById<TextView>(R.id.itemCommonSubtitle)
        val itemCommonSplashSlider = findViewById<RecyclerView>(R.id.itemCommonSplashSlider)
        val itemCommonAvatar = findViewById<RoundedImageView>(R.id.itemCommonAvatar)
        val itemCommonCounter = findViewById<TextView>(R.id.itemCommonCounter)
        val itemCommonShare = findViewById<ImageView>(R.id.itemCommonShare)
        val itemCommonLocation = findViewById<TextView>(R.id.itemCommonLocation)
        val itemCommonActionsBackground = findViewById<View>(R.id.itemCommonActionsBackground)
        val itemCommonSplashSliderBox = findViewById<RatioView>(R.id.itemCommonSplashSliderBox)

        // The base bind runs first, so the accent colors, texts and visibilities set below
        // override whatever it applied.
        super.bind(data)

        // A model matching none of the branches keeps only what super.bind set.
        when (data) {
            is JobModel -> {
                // job header settings
                accentColor = context.resources.getColor(R.color.jobAscent)

                itemCommonTitle?.text = data.title
                itemCommonSubtitle?.text = data.text
            }
            is EducationModel -> {
                // education header settings
                accentColor = context.resources.getColor(R.color.studyAscent)

                // A missing data source falls back to "Unknown company". A null summary is parsed
                // as an empty HTML string.
                itemCommonTitle?.text = data.dataSource?.title ?: "Unknown company"
                itemCommonSubtitle?.text = Html.fromHtml(data.summary ?: "")
            }
            is ContentModel -> {
                accentColor = Color.TRANSPARENT

                // This branch sets only the subtitle's visibility, not its text. Blank text such
                // as "  " hides it.
                itemCommonSubtitle?.visibility = if (data.subtitle != null && data.subtitle?.isNotBlank() == true)
                    View.VISIBLE else View.GONE
                itemCommonCounter?.visibility = View.GONE
                itemCommonShare?.visibility = View.GONE
                itemCommonLocation?.visibility = View.GONE
                itemCommonActionsBackground?.visibility = View.GONE

                itemCommonTitle?.text = data.title

                itemCommonAvatar?.setImageResource(R.drawable.logo)
                // 14 dp is converted to pixels through DisplayHelper to inset the logo inside the
                // avatar.
                itemCommonAvatar?.padding = DisplayHelper.dp(14f).toInt()
                itemCommonAvatar?.setBorderWidth(0f)
                itemCommonAvatar?.setMutateBackground(true)
                itemCommonAvatar?.setBackgroundColor(context.resources.getColor(R.color.lightOrange))

                // hide the slider box along with a hidden slider
                itemCommonSplashSliderBox?.isHidden = itemCommonSplashSlider != null && itemCommonSplashSlider.isHidden

                // swallow clicks on the header
                itemView.setOnClickListener {

                }
            }
        }

        // Runs after the type-specific branch for every model, including one that matched no
        // branch.
        showDistance(data)
    }
}
