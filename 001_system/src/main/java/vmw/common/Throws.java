package vmw.common;

import system.Attribute;
import system.Type;

/**
 * Represents that method can throw some exceptions
 */
public class Throws extends Attribute {

    /**
     * Exception types the marked method may throw; stored as given.
     */
    public system.Type[] Exceptions;

    public Throws(Type[] exc) {
	super();
	this.Exceptions = exc;
    }

}
