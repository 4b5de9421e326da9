package system.Runtime.Remoting.Messaging;

import java.io.Serializable;

/**
 * An out-of-band name/value pair sent along with a remoting call.
 */
public class Header implements Serializable {
    /**
     * Fixed so serialized headers stay readable across builds of the class.
     */
    public static final long serialVersionUID = 13303790L;

    public String Name;
    public Object Value;
    public boolean MustUnderstand;

    public Header(String name, Object value) {
        // Headers made without the flag are marked MustUnderstand.
        this(name, value, true);
    }

    public Header(String name, Object value, boolean mustUnderstand) {
        Name = name;
        Value = value;
        MustUnderstand = mustUnderstand;
    }
}
