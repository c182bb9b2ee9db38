/*
 * Turns a nullable list of serial descriptors into an array.
 */
package app.collections

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Null and empty lists all get this one shared array, so writes to it reach every caller.
 */
private val EMPTY_DESCRIPTOR_ARRAY = arrayOf<SerialDescriptor>()

fun toArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> =
    if (list != null && list.isNotEmpty()) list.toTypedArray() else EMPTY_DESCRIPTOR_ARRAY
