/*
 * Builds AnalyticsCoreEvent values from domain models for the delegates to report. Item ids become
 * strings, or null when missing. ViewItem and the Custom events use the type's title, while the
 * purchase events use its name. Custom events reach Facebook through its generic fallback and are
 * ignored by Firebase.
 */
package il.co.talnonex.app1824.analytics

import il.co.talnonex.app1824.models.common.CommonDataModel
import il.co.talnonex.app1824.models.common.CommonDataType
import java.util.Currency

fun openItem(item: CommonDataModel): AnalyticsCoreEvent = AnalyticsCoreEvent.ViewItem(item.id?.toString(), item.type?.title, item.title)

/**
 * A null type is still reported, with a null Category Type value.
 */
fun openHomeCategory(type: CommonDataType?): AnalyticsCoreEvent = AnalyticsCoreEvent.Custom("Open Home Category", AnalyticsCoreKeyValue("Category Type", type?.title))

/**
 * The lead and apply builders send the same two params and differ only in the event name.
 */
fun startLead(item: CommonDataModel): AnalyticsCoreEvent = AnalyticsCoreEvent.Custom("Item Lead Click", AnalyticsCoreKeyValue("Item ID", item.id?.toString()), AnalyticsCoreKeyValue("Item Type", item.type?.title))

fun finishLead(item: CommonDataModel): AnalyticsCoreEvent = AnalyticsCoreEvent.Custom("Item Lead Finish", AnalyticsCoreKeyValue("Item ID", item.id?.toString()), AnalyticsCoreKeyValue("Item Type", item.type?.title))

fun startApplying(item: CommonDataModel): AnalyticsCoreEvent = AnalyticsCoreEvent.Custom("Item Apply Click", AnalyticsCoreKeyValue("Item ID", item.id?.toString()), AnalyticsCoreKeyValue("Item Type", item.type?.title))

fun finishApplying(item: CommonDataModel): AnalyticsCoreEvent = AnalyticsCoreEvent.Custom("Item Apply Finish", AnalyticsCoreKeyValue("Item ID", item.id?.toString()), AnalyticsCoreKeyValue("Item Type", item.type?.title))

fun startPurchasing(item: CommonDataModel, price: Float): AnalyticsCoreEvent = AnalyticsCoreEvent.StartPurchasing(item.id?.toString(), item.type?.name, item.title, price)

/**
 * Named arguments set amount, price and currency, and the currency is always ILS.
 */
fun finishPurchasing(item: CommonDataModel, price: Float, amount: Float): AnalyticsCoreEvent = AnalyticsCoreEvent.FinishPurchasing(item.id?.toString(), item.type?.name, item.title, amount = amount, currency = Currency.getInstance("ILS"), price = price)

/**
 * capitalize upper-cases only the first character, so "camera" yields "Permission Camera Rejected"
 * with no params.
 */
fun permissionRejected(permission: String): AnalyticsCoreEvent = AnalyticsCoreEvent.Custom("Permission ${permission.capitalize()} Rejected", emptyList())
