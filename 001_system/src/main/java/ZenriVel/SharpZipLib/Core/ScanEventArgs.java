package ZenriVel.SharpZipLib.Core;

import system.EventArgs;

/**
 * The file a directory scan has reached; a handler may stop the scan.
 */
public class ScanEventArgs extends EventArgs {
    private final String _name;
    /**
     * Starts as true; a handler sets it to false to ask the scan to stop.
     */
    private boolean _continueRunning = true;

    public ScanEventArgs(String name) {
        _name = name;
    }

    public String get_Name() {
        return _name;
    }

    public boolean get_ContinueRunning() {
        return _continueRunning;
    }

    public void set_ContinueRunning(boolean value) {
        _continueRunning = value;
    }
}
