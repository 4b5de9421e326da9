package system.ComponentModel.Design;

import system.Guid;

/**
 * IDs of the standard designer commands.
 */
public class StandardCommands {
    private static final Guid VERB_GROUP = new Guid("74d21313-2aee-11d1-8bfb-00a0c90f26f7");

    /** The first of the IDs the designer verbs take. */
    public static final CommandID VerbFirst = new CommandID(VERB_GROUP, 0x2000);

    /**
     * Protected, so the class is not created directly but can be subclassed.
     */
    protected StandardCommands() {
    }
}
