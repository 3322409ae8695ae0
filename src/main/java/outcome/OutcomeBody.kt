package outcome

/**
 * A body that OutcomeSource holds; nothing reads a member of it.
 */
class OutcomeBody
