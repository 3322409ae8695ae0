package outcome

/**
 * Pairs mutable, nullable direct and indirect OutcomeBody values, and prints both in toString.
 */
class OutcomeSource(
  var directBody: OutcomeBody?,
  var indirectBody: OutcomeBody?
) {
  override fun toString(): String {
    return "OSOutcomeSource{directBody=" + directBody + ", indirectBody=" + indirectBody + '}'
  }
}
