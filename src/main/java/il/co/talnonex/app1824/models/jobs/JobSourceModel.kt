/*
 * Defines a CommonDataSource subtype with a no-argument constructor and nothing of its own.
 */
package il.co.talnonex.app1824.models.jobs

import il.co.talnonex.app1824.models.common.CommonDataSource

class JobSourceModel() : CommonDataSource()
