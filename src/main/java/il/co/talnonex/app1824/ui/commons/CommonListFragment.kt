/*
 * Shows a paged RecyclerView list of common data models and fetches each page from the API,
 * choosing the request by modelType and filter. Everything runs through the state property. Its
 * setter toggles the spinner and the empty message, notifies the adapter, and for Loading or
 * LoadingMore calls loadMore. The loadMore callbacks append to items and set state again. The
 * adapter adds a trailing footer row, and binding that row in List state posts LoadingMore, so
 * reaching the end of the list fetches the next page. Subclasses can override modelType, holder
 * creation, view types and postBindHolder.
 */
package il.co.talnonex.app1824.ui.commons

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.storage
import il.co.talnonex.app1824.api.api
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.api.CommonsService
import il.co.talnonex.app1824.databinding.FragmentCommonListBinding
import il.co.talnonex.app1824.extensions.navigationBarHeight
import il.co.talnonex.app1824.extensions.base.BaseAdapter
import il.co.talnonex.app1824.extensions.base.BaseHolder
import il.co.talnonex.app1824.extensions.base.BindingFragment
import il.co.talnonex.app1824.extensions.views.inflate
import il.co.talnonex.app1824.models.OrderModel
import il.co.talnonex.app1824.models.benefits.BenefitModel
import il.co.talnonex.app1824.models.benefits.BenefitPurchasedCodeModel
import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import il.co.talnonex.app1824.models.common.distanceFrom
import il.co.talnonex.app1824.models.coupons.CouponModel
import il.co.talnonex.app1824.models.coupons.CouponPurchasedCodeModel
import il.co.talnonex.app1824.models.educations.AppliedStudyModel
import il.co.talnonex.app1824.models.educations.EducationModel
import il.co.talnonex.app1824.models.events.EventModel
import il.co.talnonex.app1824.models.events.EventPurchasedCodeModel
import il.co.talnonex.app1824.models.jobs.AppliedJobModel
import il.co.talnonex.app1824.models.jobs.JobModel
import il.co.talnonex.app1824.ui.components.LoadMoreViewHolder
import il.co.talnonex.app1824.ui.components.common.CommonCardViewHolder
import il.co.talnonex.app1824.ui.components.common.JobViewHolder
import il.co.talnonex.app1824.ui.components.common.StudyViewHolder
import il.co.talnonex.app1824.ui.utils.NegativeMargins
import il.co.talnonex.app1824.api.MyBenefitsResponse
import il.co.talnonex.app1824.api.PaginatedResponse
import il.co.talnonex.app1824.ui.screens.orders.OrderCommonDataModel

/**
 * Open base list screen; subclasses choose the model type and may replace the card holders.
 */
open class CommonListFragment : BindingFragment<FragmentCommonListBinding>() {
	open val modelType = CommonDataType.Magazine
	/**
	 * Created once on first use and attached as an item decoration in onViewCreated.
	 */
	val negativeMargins by lazy { NegativeMargins(12f) }
	var filter: FilterData? = null
	/**
	 * When the new array begins with the old contents, only the appended range is announced. For
	 * example, 20 old items and 30 new ones give notifyItemRangeInserted(20, 10). Any other change
	 * refreshes the whole list.
	 */
	var items = arrayOf<CommonDataModel>()
		set(value) {
			if (field.contentEquals(value.slice(field.indices).toTypedArray())) {
				binding?.commonsListRecycler?.adapter?.notifyItemRangeInserted(
					field.size,
					value.size - field.size
				)
			} else {
				binding?.commonsListRecycler?.adapter?.notifyDataSetChanged()
			}

			field = value
		}
	/**
	 * Inside this setter, reading state returns the previous value, because the backing field is
	 * assigned only at the end. The branches below rely on that to tell first-page failures from
	 * next-page failures.
	 */
	var state = ListState.List
		set(value) {
			binding?.commonsListLoading?.visibility =
				if (value == ListState.Loading) View.VISIBLE else View.GONE
			// The message is hidden on every transition and shown again only by the empty branch.
			binding?.commonsListMessage?.visibility = View.GONE

			// The first matching branch wins, so the empty check runs before the error and finish
			// cases.
			when {
				value == ListState.Loading -> {
					loadMore()
					binding?.commonsListRecycler?.adapter?.notifyDataSetChanged()
				}
				// Reached, for example, when the first page comes back empty: showList sets Finish
				// while items is still empty, and the empty text is shown.
				value == ListState.Empty ||
						((value == ListState.List || value == ListState.Finish) && items.isEmpty()) -> {
					field = ListState.Empty
					binding?.commonsListMessage?.visibility = View.VISIBLE
					binding?.commonsListMessage?.text = context?.getString(R.string.commonListEmpty)
				}
				// A failure while loading more only rebinds the footer row, which sits at index
				// items.size.
				state == ListState.LoadingMore &&
						(value == ListState.LoadingMoreError || value == ListState.Error) ->
					binding?.commonsListRecycler?.adapter?.notifyItemChanged(items.size)
				// A failure of the first load rebinds everything so the footer can show the error.
				state == ListState.Loading &&
						(value == ListState.LoadingMoreError || value == ListState.Error) ->
					binding?.commonsListRecycler?.adapter?.notifyDataSetChanged()
				// The footer is refreshed to show progress before the next page is requested.
				value == ListState.LoadingMore -> {
					binding?.commonsListRecycler?.adapter?.notifyItemChanged(items.size)
					loadMore()
				}
				value == ListState.Finish -> {
					// Finish removes the footer row, matching getItemCount, which stops adding
					// one.
					binding?.commonsListRecycler?.adapter?.notifyItemRemoved(items.size)
				}
			}
			field = value
		}

	/**
	 * message is a property of the enum constant, so a value stored by one error persists on that
	 * constant until the next error handler overwrites it.
	 */
	enum class ListState {
		List, Loading, Empty, Error, LoadingMore, LoadingMoreError, Finish;

		var message: String? = null
	}

	/**
	 * Sets up the recycler, then moves to Loading, which starts the first page request.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding?.commonsListRecycler?.layoutManager =
			LinearLayoutManager(context)
		binding?.commonsListRecycler?.adapter = CommonsAdapter()
		binding?.commonsListRecycler?.addItemDecoration(negativeMargins)
		// Bottom padding keeps the last row above the navigation bar; it falls back to 0 when
		// there is no activity.
		binding?.commonsListRecycler?.setPadding(0, 0, 0, activity?.navigationBarHeight ?: 0)

		state = ListState.Loading
	}

	/**
	 * The default ignores the view type and builds a card holder for modelType.
	 */
	open fun createCommonHolder(parent: ViewGroup, type: Int): CommonCardViewHolder<*, *> {
		return CommonCardViewHolder.createFor(modelType, parent.inflate(R.layout.item_common_card))
	}

	/**
	 * Hook run after every bind. For the footer row it receives null, because
	 * items.getOrNull(items.size) is null.
	 */
	open fun postBindHolder(
		holder: BaseHolder<*, *>,
		commonDataModel: CommonDataModel?
	) {
	}

	/**
	 * Overrides must not return -1, which the adapter reserves for the footer.
	 */
	open fun getCommonHolderViewType(position: Int): Int {
		return 0
	}

	open fun loadMore() {
		// An empty page ends paging with Finish; otherwise the page is appended and the list
		// returns to List.
		fun showList(newItems: Array<out CommonDataModel>) {

			if (newItems.isEmpty()) {
				state = ListState.Finish
			} else {
				items += newItems
				state = ListState.List
			}
		}
		// The last loaded item supplies the paging cursors. On the first page it is null, so every
		// cursor is sent as null.
		val last = items.lastOrNull()
		if (filter?.my == CommonsService.MyFilter.Purchased) {
			val call = when (modelType) {
				// Orders page by count; the other purchased lists page by the updatedTime of the
				// purchase or application record.
				CommonDataType.Product -> api.orders.list(items.size)
				CommonDataType.Coupon ->
					api.coupons.purchased((last as? CouponModel)?.purchasedCode?.updatedTime)
				CommonDataType.Event ->
					api.events.purchased((last as? EventModel)?.purchasedCode?.updatedTime)
				CommonDataType.Job ->
					api.jobs.applied((last as? JobModel)?.appliance?.updatedTime)
				CommonDataType.Study ->
					api.studies.applied((last as? EducationModel)?.appliance?.updatedTime)
				CommonDataType.Benefit -> {
					val item = items.lastOrNull() as? BenefitModel
					// For benefits, the purchase code time is used, falling back to the
					// application time when there is none.
					api.benefits.purchased(item?.purchasedCode?.updatedTime ?: item?.appliance?.updatedTime)
				}
				else -> null
			}
			// Purchased and applied lists wrap the actual models, unwrap them before showing
			if (call != null) call.enqueue({ _, response ->
				response.body()?.data?.run {
					// This response carries the benefit models directly, with no wrappers to
					// unwrap.
					if (this is MyBenefitsResponse)
						showList(benefits!!)
					// Each wrapper is replaced by its inner model, and the wrapper is stored back
					// on that model. The next request reads it again, through purchasedCode or
					// appliance updatedTime, as its cursor.
					if (this is Array<*>) showList(map {
						when (it) {
							is OrderModel -> OrderCommonDataModel(it)
							is CouponPurchasedCodeModel -> it.coupon!!.also { x ->
								x.purchasedCode = it
							}
							is BenefitPurchasedCodeModel -> it.benefit!!.also { x ->
								x.purchasedCode = it
							}
							is AppliedJobModel -> it.job!!.also { x ->
								x.appliance = it
							}
							is AppliedStudyModel -> it.study!!.also { x ->
								x.appliance = it
							}
							is EventPurchasedCodeModel -> it.event!!.also { x ->
								x.purchasedCode = it
							}
							else -> TODO("This model has no applied or purchased list")
						}
					}.toTypedArray())
				}
			}, { _, throwable ->
				state = ListState.LoadingMoreError.apply { message = throwable.localizedMessage }
			})
		} else {
			// Regular lists, including liked favourites, use the filter's category and source with
			// date, position or distance cursors.
			val call = when (modelType) {
				CommonDataType.Magazine -> api.magazines.list(
					filter?.parentCategory?.id,
					filter?.source?.id,
					offset = items.size,
					offsetDate = last?.updatedTime,
					positionOffset = last?.position?.index,
				)
				// For studies, liked items page by like time, a location filter pages by distance,
				// and otherwise paging is by date.
				CommonDataType.Study ->
					if (filter?.my == CommonsService.MyFilter.Liked) {
						api.studies.favorites(last?.like?.updatedTime)
					} else if (filter?.location != null) {
						api.studies.list(
							filter?.category?.id ?: filter?.parentCategory?.id,
							filter?.source?.id,
							lat = storage.lastLocation?.latitude?.toFloat(),
							lng = storage.lastLocation?.longitude?.toFloat(),
							locationName = filter?.address?.featureName,
							offsetDistance = (last?.location(filter?.location)
								?.distanceFrom(storage.lastLocation))?.div(1000f)
						)
					} else {
						api.studies.list(
							filter?.category?.id ?: filter?.parentCategory?.id,
							filter?.source?.id,
							offsetDate = last?.updatedTime
						)
					}
				CommonDataType.Job -> if (filter?.my == CommonsService.MyFilter.Liked) {
					api.jobs.favorites(last?.like?.updatedTime)
				} else if (filter?.location != null) {
					// Jobs send the parent category and the category separately, plus a count
					// offset.
					api.jobs.list(
						filter?.parentCategory?.id,
						filter?.category?.id,
						filter?.source?.id,
						lat = storage.lastLocation?.latitude?.toFloat(),
						lng = storage.lastLocation?.longitude?.toFloat(),
						locationName = filter?.address?.featureName,
						offset = items.size,
						offsetDistance = (last?.location(filter?.location)
							?.distanceFrom(storage.lastLocation))?.div(1000f)
					)
				} else {
					api.jobs.list(
						filter?.parentCategory?.id,
						filter?.category?.id,
						filter?.source?.id,
						offset = items.size,
						offsetDate = last?.updatedTime
					)
				}
				// Coupons and benefits share one branch and differ only in which service they
				// call.
				CommonDataType.Coupon, CommonDataType.Benefit -> if (filter?.my == CommonsService.MyFilter.Liked) {
					if (modelType == CommonDataType.Coupon)
						api.coupons.favorites(last?.like?.updatedTime)
					else api.benefits.favorites(last?.like?.updatedTime)
				} else {
					if (modelType == CommonDataType.Coupon) {

						api.coupons.list(
							filter?.category?.id ?: filter?.parentCategory?.id,
							filter?.source?.id,
							offset = items.size,
							offsetDate = last?.updatedTime,
							positionOffset = last?.position?.index,
						)
					} else
						api.benefits.list(
							filter?.category?.id ?: filter?.parentCategory?.id,
							filter?.source?.id,
							offset = items.size,
							offsetDate = last?.updatedTime,
							positionOffset = last?.position?.index,
						)
				}
				CommonDataType.Product -> if (filter?.my == CommonsService.MyFilter.Liked) {
					// Liked products are requested 10 at a time, offset by the number already
					// loaded.
					api.products.liked(10, items.size)
				} else {
					api.products.list(
						filter?.realm,
						filter?.shopID,
						filter?.category?.id ?: filter?.parentCategory?.id,
						filter?.source?.id,
						items.size
					)
				}
				CommonDataType.Event -> if (filter?.my == CommonsService.MyFilter.Liked) {
					// Event favourites send both a count offset and the like time.
					api.events.favorites(items.size, last?.like?.updatedTime)
				} else {
					api.events.list(
						filter?.category?.id ?: filter?.parentCategory?.id,
						filter?.source?.id,
						offset = items.size,
						offsetDate = last?.updatedTime,
						positionOffset = last?.position?.index,
					)
				}
				// Usefulness and notification lists page only by the last update time.
				CommonDataType.Usefulness -> api.usefullness.list(last?.updatedTime)
				CommonDataType.Notification -> api.notifications.list(last?.updatedTime)
			}
			// The body may be a paginated wrapper or a bare array; whichever cast succeeds is
			// shown. A null body leaves state unchanged.
			call.enqueue({ _, response ->
				response.body()?.data?.run {
					(this as? PaginatedResponse<CommonDataModel>)?.items?.let(::showList)
					(this as? Array<CommonDataModel>)?.let(::showList)
				}
			}, { _, throwable ->
				state = ListState.Error.apply { message = throwable.localizedMessage }
			})
		}
	}

	/**
	 * Inner class, so it reads the fragment's items and state directly.
	 */
	inner class CommonsAdapter : BaseAdapter() {
		override fun onCreateViewHolder(
			parent: ViewGroup,
			type: Int
		): BaseHolder<*, *> {
			// -1 marks the footer row, which shows load-more progress and errors.
			return if (type == -1)
				LoadMoreViewHolder(parent.inflate(R.layout.item_loadmore))
			else createCommonHolder(parent, type)
		}

		override fun getItemViewType(position: Int): Int {
			// The row one past the last item is the footer.
			return if (items.size == position) -1
			else getCommonHolderViewType(position)
		}

		override fun getItemCount(): Int {
			// The footer is counted only while more data may arrive or a retry is possible. For
			// example, 20 items in List state give 21 rows.
			return when (state) {
				ListState.Error, ListState.LoadingMore,
				ListState.List, ListState.LoadingMoreError ->
					items.size + 1

				ListState.Loading, ListState.Empty, ListState.Finish ->
					items.size
			}
		}

		override fun onBindViewHolder(
			holder: BaseHolder<*, *>,
			position: Int
		) {
			if (holder is LoadMoreViewHolder) {
				holder.bind(state)

				// Retry restarts from Loading when nothing is loaded yet, and otherwise uses
				// LoadingMore.
				holder.onAction {
					holder.itemView.post {
						state = if (items.isEmpty()) ListState.Loading else ListState.LoadingMore
					}
				}
				// In List state, a footer coming into view starts the next page. The change is
				// posted because it notifies the adapter, which RecyclerView rejects while it is
				// still binding or laying out.
				if (state != ListState.LoadingMore && state != ListState.LoadingMoreError && state != ListState.Error)
					holder.itemView.post {
						state = ListState.LoadingMore
					}
			} else {
				(holder as BaseHolder<CommonDataModel?, *>).bind(items[position])
				(holder as? JobViewHolder)?.apply {
					// Job and study holders get location and distance text from the filter
					// location and the last stored location.
					showLocation(items[position] as JobModel, itemCommonLocation, filter?.location)
					showDistance(
						items[position] as JobModel,
						filter?.location,
						storage.lastLocation
					)
				}
				(holder as? StudyViewHolder)?.apply {
					showLocation(
						items[position] as EducationModel,
						itemCommonLocation,
						filter?.location
					)
					showDistance(
						items[position] as EducationModel,
						filter?.location,
						storage.lastLocation
					)
				}
			}

			// Runs for item rows and the footer alike, after the specific binding.
			postBindHolder(holder, items.getOrNull(position))

		}
	}
}
