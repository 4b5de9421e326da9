package FenveVio;

import system.Collections.ArrayList;

/**
 * A list of full-detail items.
 */
public class MantisItemFullDetailColl extends ArrayList {
}
