package system.Data;

/**
 * A rule on the data of a DataTable (unique key, foreign key); base of the constraints.
 */
public abstract class Constraint extends system.Object {
}
