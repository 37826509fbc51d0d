package il.co.talnonex.app1824.models

import il.co.talnonex.app1824.models.common.CommonDataType

/**
 * One search hit. type tells which kind of item id opens.
 */
class SearchResultItemModel(
        val id: Int?,
        val type: CommonDataType,
        val title: String?,
        val subtitle: String?,
        val avatar: String?
)
