package system;

import clr.compiler.ITypeable;

/**
* Provides the information that determines how a domain optimizes code
* to share between application domains
*/
public final class LoaderOptimizationAttribute extends Attribute {


    /**
     * Stored as a byte, so an int argument above 127 wraps to a negative value.
     */
    private byte _val;

    public LoaderOptimizationAttribute(ITypeable c) {
        super(c);
    }

    public LoaderOptimizationAttribute() {
    }

    public LoaderOptimizationAttribute(byte value) {
        _val = value;
    }

    /**
     * The cast keeps the low 8 bits: 200 becomes -56, and get_Value then returns -56.
     */
    public LoaderOptimizationAttribute(int value) {
        _val = (byte) value;
    }

    public int get_Value() {
        return _val;
    }

}
