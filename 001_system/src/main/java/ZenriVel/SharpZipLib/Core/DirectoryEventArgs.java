package ZenriVel.SharpZipLib.Core;

/**
 * The directory a scan has reached, and whether it holds files that pass the filter.
 */
public class DirectoryEventArgs extends ScanEventArgs {
    private final boolean _hasMatchingFiles;

    /**
     * The flag is fixed at construction; the name goes to ScanEventArgs.
     */
    public DirectoryEventArgs(String name, boolean hasMatchingFiles) {
        super(name);
        _hasMatchingFiles = hasMatchingFiles;
    }

}
