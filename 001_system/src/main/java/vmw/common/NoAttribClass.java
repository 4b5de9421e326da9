/*
 * Marker attribute with no members; construction only defers to Attribute.
 */
package vmw.common;

import system.Attribute;

public class NoAttribClass extends Attribute {

    public NoAttribClass() {
	super();
    }

}
