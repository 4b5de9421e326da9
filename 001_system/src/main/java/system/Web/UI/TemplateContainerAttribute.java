package system.Web.UI;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The type of the container of a template property.
 */
public class TemplateContainerAttribute extends Attribute {
    private system.Type _containerType;

    /**
     * Stores containerType as given; the ITypeable constructor leaves it null.
     */
    public TemplateContainerAttribute(system.Type containerType) {
        _containerType = containerType;
    }

    public TemplateContainerAttribute(ITypeable typeable) {
        super(typeable);
    }

}
