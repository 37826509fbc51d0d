/*
 * Property shorthands that turn dp values into pixels as a Float through DisplayHelper.
 */
@file:JvmName("DisplayHelperKt")

package il.co.talnonex.app1824.extensions

val Float.dp get() = DisplayHelper.dp(this)

val Int.dp get() = toFloat().dp
