/*
 * Kinds of gift contact; GiftContactModel parcels them by constant name.
 */
package il.co.talnonex.app1824.api.orders

enum class GiftContactType { phone, email }
