package outcome

import util.ShortcutHelper

/**
 * Name and type are fixed at construction and never reassigned.
 */
class OutcomeChannel(val channelName: String, val channelType: Int) {

    init {
        ShortcutHelper.checkNotNull(channelType, "channel")
    }

}
