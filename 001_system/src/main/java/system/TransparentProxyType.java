/*
 * Describes a transparent proxy as a Type: the base receives the ITransparentProxy interface
 * class, loaded once and cached statically, the proxied class is kept in m_proxyClass, and every
 * instance reports itself serializable.
 */
package system;

import clr.compiler.ITypeable;

public class TransparentProxyType extends Type {

    private Class m_proxyClass;
    static Class iTransparentProxyClass;



    public TransparentProxyType(Class clazz) {
        super(iTransparentProxyClass == null ?
        (iTransparentProxyClass = loadClass("system.Runtime.Remoting.Proxies.ITransparentProxy")) :
        iTransparentProxyClass);

        m_proxyClass = clazz;
    }

    public TransparentProxyType(ITypeable type) {
        super(type);
    }

    public boolean get_IsSerializable() {
        return true;
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


}
