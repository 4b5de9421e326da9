/*
 * Final unchecked exception type with no members beyond those of RuntimeException.
 */
package vmw.internal.j2ee;

public final class StopExecutionException extends RuntimeException {

    // End StopExecutionException
}
