/*
 * Converts CommonDataSource values into StoryViewModel items, mapping title to name and avatarUrl
 * to logo, with both flags false.
 */
@file:JvmName("StoriesRowViewHolderKt")

package il.co.talnonex.app1824.ui.components

import il.co.talnonex.app1824.models.common.CommonDataSource

fun Array<out CommonDataSource>.convert() = map { it.convert() }.toTypedArray()

fun CommonDataSource.convert() = StoryViewModel(
    id = id,
    name = title,
    titleEnabled = false,
    paddingsEnabled = false,
    logo = avatarUrl
)
