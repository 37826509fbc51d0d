/*
 * Keeps a horizontal LinearLayout of TextView tabs inside the scroll view and listens to the bound
 * ViewPager. Page scroll callbacks store the current position and fraction, then scroll the strip
 * so the current tab sits scrollOffset from the left edge, and redraw. onDraw reads that stored
 * state to place the indicator between two tabs. setViewPager binds a pager, and
 * notifyDataSetChanged rebuilds the tabs from its adapter. The psts* attributes are read once in
 * the constructor. Later changes to the public properties show only on the next rebuild, style
 * update or redraw that reads them.
 */
package il.co.talnonex.app1824.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import il.co.talnonex.app1824.R

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled from the adapter's page titles.
 * A line under the current tab follows the pager as it scrolls, and tapping a tab opens its page.
 * Looks are set by the psts* attributes.
 */
class PagerSlidingTabStrip : HorizontalScrollView {

    /**
     * The only child of the scroll view; every tab lives in it, and all drawing coordinates are in
     * its space.
     */
    private val tabsContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private var pager: ViewPager? = null
    /**
     * currentPosition is the page at the left of a scroll, and currentPositionOffset is the
     * fraction of the way to the next page, from 0 up to below 1. The listener writes them and
     * onDraw reads them.
     */
    private var currentPosition = 0
    private var currentPositionOffset = 0f
    /**
     * Last x passed to scrollTo, so repeated callbacks with the same target skip the call.
     */
    private var lastScrollX = 0

    private val rectPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
    private val dividerPaint = Paint().apply { isAntiAlias = true }

    var indicatorColor = 0xFF666666.toInt()
    var underlineColor = 0x1A000000
    var dividerColor = 0x1A000000
    /**
     * Sizes are in pixels converted through dp(); each default can be replaced by an attribute in
     * the constructor.
     */
    var indicatorHeight = dp(8f)
    var underlineHeight = dp(2f)
    var dividerPadding = dp(12f)
    var tabPadding = dp(24f)
    var scrollOffset = dp(52f)
    var shouldExpand = false
    var textAllCaps = true
    var tabBackground = 0

    private val pageListener = object : ViewPager.OnPageChangeListener {
        // Example: halfway from page 2 to page 3 gives position 2 and offset 0.5, which scrolls by
        // half of tab 2's width.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPosition = position
            currentPositionOffset = positionOffset
            tabsContainer.getChildAt(position)?.let { tab ->
                scrollToChild(position, (positionOffset * tab.width).toInt())
            }
            invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) {
            // When scrolling settles, snaps to the selected tab with no offset, in case the last
            // callback left a fraction.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                pager?.let { scrollToChild(it.currentItem, 0) }
            }
        }

        override fun onPageSelected(position: Int) {
            // Only the selected flags change here; the indicator moves through onPageScrolled.
            updateTabStyles()
        }
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style) {
        isFillViewport = true
        // A ViewGroup skips onDraw by default; without this, the indicator, underline and dividers
        // would not appear.
        setWillNotDraw(false)
        addView(tabsContainer)

        context.theme.obtainStyledAttributes(set, R.styleable.PagerSlidingTabStrip, 0, 0).apply {
            try {
                indicatorColor = getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor)
                underlineColor = getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor)
                dividerColor = getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor)
                indicatorHeight = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight)
                underlineHeight = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight)
                dividerPadding = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding)
                tabPadding = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding)
                scrollOffset = getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset)
                shouldExpand = getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand)
                textAllCaps = getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps)
                tabBackground = getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackground)
            } finally {
                // Called in finally so the TypedArray is released even if reading an attribute
                // throws.
                recycle()
            }
        }
        // Dividers are drawn as 1dp lines.
        dividerPaint.strokeWidth = dp(1f).toFloat()
    }

    /**
     * Builds the tabs from the pager's adapter and follows its page changes. The adapter must be
     * set before this call; a null pager leaves the strip empty.
     */
    fun setViewPager(pager: ViewPager?) {
        // Detaches from the previous pager so that pager no longer moves this strip.
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        pager?.addOnPageChangeListener(pageListener)
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the tabs after the adapter's pages changed.
     */
    fun notifyDataSetChanged() {
        // Cleared before the adapter check, so a pager with no adapter leaves no stale tabs.
        tabsContainer.removeAllViews()
        val adapter = pager?.adapter ?: return
        for (position in 0 until adapter.count) {
            tabsContainer.addView(TextView(context).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                isSingleLine = true
                isFocusable = true
                setPadding(tabPadding, 0, tabPadding, 0)
                // position is captured for each tab, so each click selects that tab's own page.
                setOnClickListener { pager?.currentItem = position }
            }, if (shouldExpand)
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        currentPosition = pager?.currentItem ?: 0
        currentPositionOffset = 0f
        updateTabStyles()
        // Posted because the new tabs have no left edge until they are laid out; scrolling now
        // would use 0.
        post { scrollToChild(currentPosition, 0) }
    }

    private fun updateTabStyles() {
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as? TextView)?.apply {
                // 0 means no background attribute was given, so the tabs keep their default
                // background.
                if (tabBackground != 0) setBackgroundResource(tabBackground)
                isAllCaps = textAllCaps
                // The selected state drives any state-list background or text color on the tab.
                isSelected = i == pager?.currentItem
            }
        }
    }

    private fun scrollToChild(position: Int, offset: Int) {
        val tab = tabsContainer.getChildAt(position) ?: return
        var newScrollX = tab.left + offset
        // The first tab at rest stays flush left; any other target is pulled back by scrollOffset
        // so the tab before it stays partly visible. Example: a tab at left 400 with scrollOffset
        // 150 scrolls to 250.
        if (position > 0 || offset > 0) newScrollX -= scrollOffset
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX
            scrollTo(newScrollX, 0)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn in the layout editor or before any tab exists.
        if (isInEditMode || tabsContainer.childCount == 0) return
        val height = height.toFloat()

        // The indicator sits under the current tab, sliding towards the next one as the pager
        // scrolls.
        val currentTab = tabsContainer.getChildAt(currentPosition) ?: return
        var lineLeft = currentTab.left.toFloat()
        var lineRight = currentTab.right.toFloat()
        // Example: offset 0.25, with the current tab spanning 0..200 and the next 200..320, gives
        // a line from 50 to 230.
        val nextTab = tabsContainer.getChildAt(currentPosition + 1)
        if (currentPositionOffset > 0f && nextTab != null) {
            lineLeft = currentPositionOffset * nextTab.left + (1f - currentPositionOffset) * lineLeft
            lineRight = currentPositionOffset * nextTab.right + (1f - currentPositionOffset) * lineRight
        }
        rectPaint.color = indicatorColor
        // Drawn before the underline, so where the heights overlap, the underline paints over the
        // indicator's bottom.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint)

        // The underline spans the whole strip.
        rectPaint.color = underlineColor
        // Uses the container's width, which can exceed the view's width when the tabs scroll.
        canvas.drawRect(0f, height - underlineHeight, tabsContainer.width.toFloat(), height, rectPaint)

        // Dividers between the tabs.
        dividerPaint.color = dividerColor
        // Draws childCount - 1 dividers, one at the right edge of each tab except the last.
        for (i in 0 until tabsContainer.childCount - 1) {
            val tab = tabsContainer.getChildAt(i)
            canvas.drawLine(tab.right.toFloat(), dividerPadding.toFloat(), tab.right.toFloat(), height - dividerPadding, dividerPaint)
        }
    }

    /**
     * toInt truncates, so fractional pixel sizes round down.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
