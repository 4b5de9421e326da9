package FenveVio;

import java.io.Serializable;

/**
 * A tag cloud entry returned with item queries.
 */
public class Cloud extends system.Object implements Serializable {
    /**
     * The item classes share this UID; changing it makes previously serialized instances
     * unreadable.
     */
    public static final long serialVersionUID = 13303790L;
}
