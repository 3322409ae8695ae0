package result

/**
 * Represents a version.
 *
 * The components are packed into [code] as major (bits 16-23), minor (bits 8-15)
 * and patch (bits 0-7), so that versions compare as integers.
 */
public class Version : Comparable<Version> {

    public val major: Int = 1

    public val minor: Int = 7

    public val patch: Int = 10

    init {
        require((0..255).contains(major) && (0..255).contains(minor) && (0..255).contains(patch)) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * Each component fits in eight bits, so packing is lossless: 1.7.10 gives 65536 + 1792 + 10 =
     * 67338.
     */
    public val code: Int = (major shl 16) + (minor shl 8) + patch

    /**
     * Codes stay below 2^24, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = code - other.code

    override fun equals(other: Any?): Boolean =
      this === other || (other is Version && code == other.code)

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    public companion object {

        @JvmField
        public val CURRENT: Version = Version()
    }
}
