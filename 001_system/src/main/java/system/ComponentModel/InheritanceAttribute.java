package system.ComponentModel;

import system.Attribute;

/**
 * Whether, and how, a component was inherited from a base class (an InheritanceLevel value:
 * 1 Inherited, 2 InheritedReadOnly, 3 NotInherited).
 */
public class InheritanceAttribute extends Attribute {
    private final int _inheritanceLevel;

    public InheritanceAttribute(int inheritanceLevel) {
        // The level is fixed at construction; the field is final.
        _inheritanceLevel = inheritanceLevel;
    }

}
