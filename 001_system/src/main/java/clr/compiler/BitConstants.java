package clr.compiler;

/**
 * Marks the checked and unsigned arithmetic helpers of the compiler runtime.
 */
public interface BitConstants {
}
