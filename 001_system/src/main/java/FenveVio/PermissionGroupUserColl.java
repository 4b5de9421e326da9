package FenveVio;

import system.Collections.ArrayList;

/**
 * The groups and users a permission is given to or taken from.
 */
public class PermissionGroupUserColl extends ArrayList {
}
