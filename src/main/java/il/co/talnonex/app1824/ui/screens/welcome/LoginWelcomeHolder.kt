/*
 * Fills one feature page of the walkthrough from its adapter position. A when over 1 to 6 picks a
 * splash drawable, an icon drawable, a title, a title colour and a description. These five values
 * are then written to the four views.
 */
package il.co.talnonex.app1824.ui.screens.welcome

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.extensions.base.BaseHolder

class LoginWelcomeHolder(itemView: View? = null) : BaseHolder<Int, Unit>(itemView) {
  val welcomePageSplash: ImageView? = findViewById(R.id.welcomePageSplash)
  val welcomePageIcon: ImageView? = findViewById(R.id.welcomePageIcon)
  val welcomePageTitle: TextView? = findViewById(R.id.welcomePageTitle)
  val welcomePageDescription: TextView? = findViewById(R.id.welcomePageDescription)

  /**
   * Only positions 1 to 6 reach this holder, because position 0 goes to LoginWelcomeFirstHolder.
   */
  override fun bind(data: Int) {
    // Any index outside 1 to 6 skips every branch. The view then gets resource id 0, colour int 0
    // and empty strings, applied as they stand.
    var splashImage = 0
    var iconImage = 0
    var title = ""
    var titleColor = 0
    var description = ""

    // Every branch sets all five values. A recycled holder therefore never keeps the text, colour
    // or images of a page it showed earlier.
    when (data) {
      1 -> {
        splashImage = R.drawable.coupons_and_benefits_walkthrough
        iconImage = R.drawable.coupons_and_benefits
        title = context.getString(R.string.welcomeCouponsAndBenefitsTitle)
        // Title colours repeat in pairs: warm_pink for pages 1 and 5, colorAccent for pages 2 and
        // 4, and lightGold for pages 3 and 6. getColor resolves each one to an ARGB int at bind
        // time.
        titleColor = resources.getColor(R.color.warm_pink)
        description = context.getString(R.string.welcomeCouponsAndBenefitsDescription)
      }
      2 -> {
        splashImage = R.drawable.shopping_walkthrough
        iconImage = R.drawable.shopping
        title = context.getString(R.string.welcomeShoppingTitle)
        titleColor = resources.getColor(R.color.colorAccent)
        description = context.getString(R.string.welcomeShoppingDescription)
      }
      3 -> {
        splashImage = R.drawable.jobs_walkthrough
        iconImage = R.drawable.jobs
        title = context.getString(R.string.welcomeJobsTitle)
        titleColor = resources.getColor(R.color.lightGold)
        description = context.getString(R.string.welcomeJobsDescription)
      }
      4 -> {
        splashImage = R.drawable.school_walkthrough
        iconImage = R.drawable.school
        title = context.getString(R.string.welcomeSchoolTitle)
        titleColor = resources.getColor(R.color.colorAccent)
        description = context.getString(R.string.welcomeSchoolDescription)
      }
      5 -> {
        splashImage = R.drawable.night_walkthrough
        iconImage = R.drawable.night
        title = context.getString(R.string.welcomeNightTitle)
        titleColor = resources.getColor(R.color.warm_pink)
        description = context.getString(R.string.welcomeNightDescription)
      }
      6 -> {
        splashImage = R.drawable.leaders_walkthrough
        // Page 6 pairs the leaders splash with the magazine icon and magazine strings.
        iconImage = R.drawable.magazine
        title = context.getString(R.string.welcomeMagazineTitle)
        titleColor = resources.getColor(R.color.lightGold)
        description = context.getString(R.string.welcomeMagazineDescription)
      }
    }

    // findViewById may return null for an id missing from the inflated layout. The ?. calls then
    // skip that view and leave the others unaffected.
    welcomePageSplash?.setImageResource(splashImage)
    welcomePageIcon?.setImageResource(iconImage)
    welcomePageTitle?.text = title
    welcomePageTitle?.setTextColor(titleColor)
    welcomePageDescription?.text = description
  }

}
