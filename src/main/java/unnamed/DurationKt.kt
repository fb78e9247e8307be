/*
 * Builds Duration values from their packed internal Long, with the magnitude shifted left one bit
 * and a unit flag in the low bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlin.time.Duration

internal fun durationOf(normalizedValue: Long, unitDiscriminator: Int): Duration =
    Duration((normalizedValue shl 1) + unitDiscriminator)

internal fun durationOfMillis(normalMillis: Long): Duration =
    Duration((normalMillis shl 1) + 1)

internal fun millisToNanos(millis: Long): Long = millis * 1_000_000
