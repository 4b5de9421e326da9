package system.Runtime.Remoting.Channels;

/**
 * Channel registration of the remoting system. Only in-process calls are made here: the
 * cross-context URL names an object activated in this process.
 */
public final class ChannelServices {
    /**
     * A constant only; this class registers no channels and cannot be instantiated.
     */
    public static final String CrossContextUrl = "__CrossContext";

    private ChannelServices() {
    }
}
