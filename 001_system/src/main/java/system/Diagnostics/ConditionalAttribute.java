package system.Diagnostics;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * A method that is called only when the named compilation symbol is defined.
 */
public class ConditionalAttribute extends Attribute {
    /**
     * The symbol name, stored as given; the typeable constructor leaves it null.
     */
    private String _conditionString;

    public ConditionalAttribute(String conditionString) {
        _conditionString = conditionString;
    }

    public ConditionalAttribute(ITypeable typeable) {
        super(typeable);
    }

}
