package app.collections

import kotlinx.serialization.descriptors.SerialDescriptor as Item

private val emptyArray = arrayOf<Item>()

/**
 * Null and empty lists share one zero-length array, never a new one.
 */
fun toArray(list: List<Item>?): Array<Item> =
    if (list != null && list.isNotEmpty()) list.toTypedArray() else emptyArray
