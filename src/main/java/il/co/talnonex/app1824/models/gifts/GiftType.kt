/*
 * Lists two gift kinds, box and digital, with lowercase constant names.
 */
package il.co.talnonex.app1824.models.gifts

enum class GiftType {
    box,
    digital
}
