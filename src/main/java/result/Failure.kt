/*
 * Failure equality and hash delegate to the wrapped exception, so two Failures match only when
 * their exceptions are equal.
 */
package result

import java.io.Serializable

/**
 * Encapsulates a failed state holding the [exception].
 */
public class Failure(public val exception: Throwable) : Serializable {
  override fun toString(): String = "Failure($exception)"
  override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
  override fun hashCode(): Int = exception.hashCode()
}
