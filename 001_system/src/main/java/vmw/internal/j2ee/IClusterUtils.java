/*
 * Contract for cluster detection, plus shared constants: a property file path, property and
 * message key names, a default message, numeric limits and the JMX object name that ClusterUtils
 * looks up.
 */
package vmw.internal.j2ee;

public interface IClusterUtils {

    String VER_PROPS_FILE_NAME = "resources/Ver.properties";

    String VER_PROPS_NAME = "verprops";

    String SERVLET_CLASS_KEY = "SERVLET_CLASS";

    String TOMCAT_CLASS_KEY = "TOMCAT_CLASS";

    String EJB_CLASS_KEY = "EJB_CLASS";

    String CLUSTER_CLASS_KEY = "CLUSTER_CLASS";

    String NUM_CPU_EXCEED_MESSAGE_KEY = "NUM_CPU_EXCEED_MESSAGE";

    String APP_SERVER_DETECTED_MESSAGE_KEY = "APP_SERVER_DETECTED_MESSAGE";

    String CLUSTER_DETECTED_MESSAGE_KEY = "CLUSTER_DETECTED_MESSAGE";

    String DEFAULT_CANT_VERIFY_DEV_MODE_MESSAGE = "\tError: The binary format of the Visual MainWin application that you are trying to launch is not compatible with your current Visual MainWin installation. Rebuild your project and try launching again\n";

    long ENT_VER_SIGN = 1355918497;

    int ALLOWED_NUM_CPUS = 2;

    /**
     * ClusterUtils treats the presence of this ReplicationValve object on host localhost as proof
     * of clustering.
     */
    String CLUSTER_JMX_OBJECT_NAME = "Catalina:host=localhost,name=ReplicationValve,type=Valve";

    boolean isClusteredEnv();

}
