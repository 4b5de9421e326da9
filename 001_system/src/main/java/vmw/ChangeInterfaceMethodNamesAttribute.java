/*
 * Marker attribute with no members; construction only defers to Attribute.
 */
package vmw;

import system.Attribute;

public class ChangeInterfaceMethodNamesAttribute extends Attribute {

    public ChangeInterfaceMethodNamesAttribute() {
	super();
    }

}
