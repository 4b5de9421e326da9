package FenvaNex;

/**
 * The state of a working file against the repository, as WorkingFolder.GetStatus computes it:
 * None (unchanged and current), Edited, Merged, Missing (not on disk), MoreRecent (not modified
 * and newer than the tree's version), NeedsMerge (modified while the repository moved on), Old
 * (not modified, repository has a newer version), Renegade (modified without the check-out the
 * working folder options require), Unknown (not managed). Its string form is the name.
 */
public class WorkingFolderFileStatus extends system.Object {
    public static final int None = 0;
    public static final int Edited = 1;
    public static final int Merged = 2;
    public static final int Missing = 3;
    public static final int MoreRecent = 4;
    public static final int NeedsMerge = 5;
    public static final int Old = 6;
    public static final int Renegade = 7;
    public static final int Unknown = 8;

    /**
     * Must stay in the order of the constants above, since toString indexes it by value__.
     */
    private static final String[] Names = { "None", "Edited", "Merged", "Missing", "MoreRecent", "NeedsMerge", "Old",
            "Renegade", "Unknown" };

    public int value__;

    public String toString() {
        // A value outside 0..8 prints as its number; for example, 9 gives "9".
        return value__ >= 0 && value__ < Names.length ? Names[value__] : String.valueOf(value__);
    }
}
