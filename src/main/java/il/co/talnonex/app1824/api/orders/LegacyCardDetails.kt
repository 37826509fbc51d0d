package il.co.talnonex.app1824.api.orders

/**
 * The root interface of the major JSON property corresponding to a "legacy credit card" in Core.
 *
 * The selected implementation determines if the user-alterable card details need to transmitted
 * or a previously-saved card should be used instead: either
 *
 * 1. use a saved card: use one that has been previously saved (a.k.a. "tokenized" in some vendors)
 *    - [SavedLegacyCardDetails]
 *
 * or
 *
 * 2. use a new card, with the option to save for the next time:
 *    - [NewLegacyCreditCardDetails]
 */
interface LegacyCardDetails
