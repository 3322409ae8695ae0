package util

object ShortcutHelper {

    /**
     * Throws a NullPointerException naming [name] when [value] is null.
     */
    fun checkNotNull(value: Any?, name: String) {
        if (value == null) {
            throw NullPointerException("$name must not be null")
        }
    }
}
