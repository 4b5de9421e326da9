package FenveVio;

import java.io.Serializable;

/**
 * The conditions of an item query, kept with a saved query and sent to the service.
 */
public class MantisItemQueryFilter extends system.Object implements Serializable {
    /**
     * Sent through VaultConnection.Properties, which sends only its String, number, boolean and
     * date get_ values.
     */
    public static final long serialVersionUID = 13303790L;
}
