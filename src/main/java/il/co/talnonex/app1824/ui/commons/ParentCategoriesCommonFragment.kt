/*
 * Loads the parent categories and fills two category pickers from them: one for parent categories
 * and one for the children of the chosen parent. A synthetic "all" parent that gathers every child
 * is placed first, and a preselected id picks the starting parent and, when it matches, the
 * starting child. Choosing a parent clears the source, refills the child picker and replaces state
 * with a list filter. A failed request shows its message as a toast.
 */
package il.co.talnonex.app1824.ui.commons

import il.co.talnonex.app1824.R
import il.co.talnonex.app1824.api.ApiResponse
import il.co.talnonex.app1824.api.enqueue
import il.co.talnonex.app1824.extensions.toast
import il.co.talnonex.app1824.models.common.CategoryModel
import il.co.talnonex.app1824.models.common.CommonDataSource
import retrofit2.Call

open class ParentCategoriesCommonFragment : CommonFragment() {
    var categories: Array<CategoryModel>? = null
    var selectedSource: CommonDataSource? = null
    /**
     * The setter keeps the parent picker's highlighted item in step with this field.
     */
    var selectedParentCategory: CategoryModel? = null
        set(value) {
            field = value
            parentCategoriesHolder?.selected = field
        }

    fun fetchParentCategories(query: Call<ApiResponse<Array<CategoryModel>>>) {
        // A single "all" child entry is reused across every parent selection, and onSelected
        // repoints its parent at the chosen model each time.
        val allCategory = CategoryModel(
            id = null,
            title = context?.getString(R.string.categoriesAll),
            children = null
        )
        query.enqueue({ _, response ->
            response.body()?.data?.apply {
                categories = this
                forEach { parent ->
                    parent.fillParents()
                }
                // Flattens every parent's children into one array, treating null as empty. For
                // example, A with [a1, a2] and B with null give [a1, a2].
                val parentAllCategory = CategoryModel(
                    id = null,
                    title = context?.getString(R.string.categoriesAll),
                    children = categories?.map { c -> c.children }
                        ?.fold(arrayOf<CategoryModel>()) { acc, c -> acc + (c ?: arrayOf()) }
                )
                // Uses the parent whose id equals preselectedCategoryId, or the "all" parent when
                // no parent matches.
                selectedParentCategory = categories?.find {
                    it.id == preselectedCategoryId
                } ?: parentAllCategory

                parentCategoriesHolder?.apply {
                    bind(arrayOf(parentAllCategory) + (categories ?: arrayOf()))
                    selected = selectedParentCategory
                    // Resetting the source here means the new filter carries only the parent
                    // category and the address kept from the previous state.
                    onSelected = { model ->
                        selectedSource = null
                        allCategory.parent = model
                        categoriesHolder?.bind(arrayOf(allCategory) + (model?.children ?: arrayOf()))
                        selectedParentCategory = model
                        state = Filter.list(
                            FilterData(
                                parentCategory = selectedParentCategory,
                                source = selectedSource,
                                address = state?.filterData?.address
                            )
                        )
                    }
                }
                categoriesHolder?.bind(arrayOf(allCategory) + (selectedParentCategory?.children ?: arrayOf()))

                // When the preselected id is a child of the chosen parent, that child is
                // highlighted and the child picker's own selection handler is run for it.
                selectedParentCategory?.children?.find {
                    it.id == preselectedCategoryId
                }?.apply {
                    categoriesHolder?.selected = this
                    categoriesHolder?.onSelected?.invoke(this)
                }
            }
        }, { _, throwable ->
            toast(throwable.localizedMessage)
        })
    }
}
