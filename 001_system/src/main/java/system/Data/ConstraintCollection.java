package system.Data;

/**
 * The constraints of a DataTable.
 */
public class ConstraintCollection extends system.Collections.ArrayList {
}
