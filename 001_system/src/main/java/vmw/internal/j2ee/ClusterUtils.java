/*
 * Singleton that reports whether it runs in a clustered container by asking JMX for the registered
 * MBean servers, taking the first, and checking that the object named by CLUSTER_JMX_OBJECT_NAME
 * is registered there.
 */
package vmw.internal.j2ee;

import java.util.ArrayList;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

public class ClusterUtils implements IClusterUtils {

    public static final ClusterUtils _INSTANCE = new ClusterUtils();

    private ClusterUtils() {
    }


    public boolean isClusteredEnv() {
        try {
            ArrayList servers = MBeanServerFactory.findMBeanServer(null);
            if (servers == null || servers.isEmpty()) {
                return false;
            }
            MBeanServer mBeanServer = (MBeanServer) servers.get(0);
            ObjectName objectName = new ObjectName(CLUSTER_JMX_OBJECT_NAME);
            ObjectInstance objectInstance = mBeanServer.getObjectInstance(objectName);
            if (objectInstance == null) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    // End ClusterUtils
}
