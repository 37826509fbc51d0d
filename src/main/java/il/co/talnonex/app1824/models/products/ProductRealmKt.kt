@file:JvmName("ProductRealmKt")

package il.co.talnonex.app1824.models.products
