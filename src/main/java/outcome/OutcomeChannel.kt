/*
 * Holds a channel name and an integer channel type, both read-only.
 */
package outcome

import kotlin.jvm.internal.Intrinsics

class OutcomeChannel(val channelName: String, val channelType: Int) {

    init {
        Intrinsics.checkNotNull(channelType, "channel")
    }

}
