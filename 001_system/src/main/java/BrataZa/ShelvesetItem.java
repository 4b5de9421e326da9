package BrataZa;

/**
 * One item of a shelveset.
 */
public class ShelvesetItem extends system.Object {
}
