package clr.compiler;

/**
 * Marks a type of the converted runtime. A constructor taking an ITypeable is the converter's
 * "raw" constructor: it builds the object without running the CLR constructor body.
 */
public interface ITypeable {
}
