/*
 * Declares what an outcome store offers: saving, updating, removing, listing and clearing Outcome
 * records, sending and merging named outcomes, and keeping notification ids.
 */
package outcome

import com.onesignal.t3_2
import model.KeyEntry

interface OutcomeStore {
  fun mergeEvents(name: String, outcomes: List<KeyEntry>): List<KeyEntry>
  fun getOutcomes(): List<Outcome>
  fun sendOutcome(name: String, value: Int, source: Outcome, eventNetworkType: t3_2)
  fun saveOutcome(outcome: Outcome)
  fun updateOutcome(outcome: Outcome)
  fun removeOutcome(outcome: Outcome)
  fun getNotificationIds(): Set<String>
  fun saveNotificationIds(ids: Set<String>)
  fun clearOutcomes()
}
