package model

/**
 * An entry that OutcomeStore merges; nothing reads a member of it.
 */
class KeyEntry
