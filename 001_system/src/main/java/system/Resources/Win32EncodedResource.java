package system.Resources;

import system.ClrUInt8Array;

/**
 * A resource read from a Win32 resource (.res) file: its type, name and language, and its data
 * as stored.
 */
public class Win32EncodedResource {
    private final NameOrId _type;
    private final NameOrId _name;
    private final int _language;
    private final ClrUInt8Array _data;

    public Win32EncodedResource(NameOrId type, NameOrId name, int language, ClrUInt8Array data) {
        _type = type;
        _name = name;
        _language = language;
        // The data array is stored as passed, not copied, so later changes to it show here too.
        _data = data;
    }

    public NameOrId get_Name() {
        return _name;
    }

    public ClrUInt8Array get_Data() {
        return _data;
    }
}
