package system.Resources;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The version of the satellite resource assemblies the assembly uses.
 */
public class SatelliteContractVersionAttribute extends Attribute {
    private String _version;

    public SatelliteContractVersionAttribute(String version) {
        _version = version;
    }

    /**
     * get_Version returns null for attributes made through this constructor.
     */
    public SatelliteContractVersionAttribute(ITypeable typeable) {
        super(typeable);
    }

    public String get_Version() {
        return _version;
    }
}
