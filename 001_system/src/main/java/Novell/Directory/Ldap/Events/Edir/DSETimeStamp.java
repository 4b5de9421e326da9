package Novell.Directory.Ldap.Events.Edir;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

/**
 * An eDirectory time stamp as sent in event data: a sequence of the seconds, the replica number
 * and the event number.
 */
public class DSETimeStamp extends system.Object {
    protected int nSeconds;
    protected int replica_number;
    protected int nEvent;

    /**
     * Components are read by position 0, 1 and 2; each must be an Asn1Integer, and fewer than
     * three throws IndexOutOfRangeException.
     */
    public DSETimeStamp(Asn1Sequence dseObject) {
        nSeconds = ((Asn1Integer) dseObject.get_Renamed(0)).intValue();
        replica_number = ((Asn1Integer) dseObject.get_Renamed(1)).intValue();
        nEvent = ((Asn1Integer) dseObject.get_Renamed(2)).intValue();
    }

    public int get_Seconds() {
        return nSeconds;
    }

    public int get_ReplicaNumber() {
        return replica_number;
    }

    public int get_Event() {
        return nEvent;
    }

    public String toString() {
        return "[TimeStamp (seconds=" + nSeconds + ")(replicaNumber=" + replica_number + ")(event=" + nEvent + ")]";
    }
}
