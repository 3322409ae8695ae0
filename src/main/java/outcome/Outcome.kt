package outcome

/**
 * An outcome that OutcomeStore keeps; nothing reads a member of it.
 */
class Outcome
