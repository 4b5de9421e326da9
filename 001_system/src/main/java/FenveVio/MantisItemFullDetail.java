package FenveVio;

/**
 * A tracked item with all of its details, as the item tracking service returns it for one item.
 */
public class MantisItemFullDetail extends MantisItemExpanded {
    /**
     * Matches the UID of MantisItemBase and the other item classes.
     */
    public static final long serialVersionUID = 13303790L;
}
