/*
 * Provides the base for objects that can be reached across remoting boundaries: it keeps the
 * object's server-side identity and, when the instance stands in as a transparent proxy, the real
 * proxy behind it. Identity drives CreateObjRef and GetLifetimeService, and createLease supplies
 * the lifetime lease either directly or through a transparent proxy. The nested
 * MarshalByRefObjectAttrib describes the type's methods, constructors, properties, fields and type
 * entry to the TypeInfo metadata system, and _GetType hands out its shared instance. The identity
 * and proxy fields are transient, so a serialized copy arrives without them and must have them set
 * again.
 */
package system;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Identity;
import system.Runtime.Remoting.Lifetime.Lease;
import system.Runtime.Remoting.ObjRef;
import system.Runtime.Remoting.Proxies.ITransparentProxy;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Runtime.Remoting.RemotingException;
import system.Runtime.Remoting.RemotingServices;
import system.Runtime.Remoting.ServerIdentity;

import unnamed.Locale;

public abstract class MarshalByRefObject extends Object implements Serializable, java.lang.Cloneable, ITransparentProxy, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Lazily filled cache of this class's Class object, used by _GetType to compare against the
     * runtime class.
     */
    private static java.lang.Class thisClass = null;
    /**
     * Server identity for this object; while it is null CreateObjRef throws and GetLifetimeService
     * returns null.
     */
    private transient ServerIdentity _identity;
    protected transient RealProxy __realProxy__;
    protected transient boolean __isTransparentProxy__;
    /**
     * Lazily resolved Type for Lease, shared by every createLease call once set.
     */
    private static Type leaseType = null;
    
    @Override
    public RealProxy get__rp() 
    {
        return __realProxy__;
    }

    @Override
    public void set__rp (RealProxy value)
    {
        __realProxy__ = value;
    }

    @Override
    public boolean get__isTp()
    {
        return __isTransparentProxy__;
    }

    @Override
    public void set__isTp(boolean value) 
    {
        __isTransparentProxy__ = value;
    }
    
    /**
     * Lets a subclass come into being already marked as a transparent proxy over the given real
     * proxy, instead of setting the pair later through set__rp and set__isTp.
     */
    protected MarshalByRefObject (RealProxy rp, boolean isTransparentProxy)
    {
        super();
        __realProxy__ = rp;
        __isTransparentProxy__ = isTransparentProxy;
    }
    
    protected MarshalByRefObject()
    {
        super();
    }
    
    /**
     * IsClient acts as an out value: it is reset to false first and set to true only when obj is a
     * transparent proxy, whose identity then comes from its real proxy rather than from obj
     * itself. The receiver is not used, only obj.
     */
    public Identity GetObjectIdentity (MarshalByRefObject obj, ClrBoolean IsClient )
    {
        Identity result = null;
        IsClient.setValue (false);
        
        if (RemotingServices.IsTransparentProxy(obj))
        {
            result = RemotingServices.GetRealProxy(obj).get_ObjectIdentity();
            IsClient.setValue(true);
        }
        else
            result = obj.get_ObjectIdentity();
        
        return result;
    }
    
    public ServerIdentity get_ObjectIdentity()
    {
        return this._identity;
    }
    
    public void set_ObjectIdentity (ServerIdentity value)
    {
        this._identity = value;
    }
    
    /**
     * Delegates to the stored identity, so the object must have been given a ServerIdentity first
     * or a RemotingException is thrown.
     */
    public ObjRef CreateObjRef(Type type)
    {
        if (this._identity == null)
            throw MarshalByRefObject.createRemotingException (Locale.GetText ("No remoting information was found for the object."));
        return this._identity.CreateObjRef(type);
    }
    
    public java.lang.Object GetLifetimeService()
    {
        // No identity means no lease to report, so null is returned rather than throwing.
        if (this._identity == null)
            return null;
        return this._identity.get_Lease();
    }

    /**
     * Builds a fresh lease on each call through createLease; nothing is stored on this object.
     */
    public java.lang.Object InitializeLifetimeService()
    {
        return MarshalByRefObject.createLease();
    }

    /**
     * Returns the shared metadata instance only when the runtime class is exactly
     * MarshalByRefObject; an instance of any subclass gets null.
     */
    public Type _GetType() throws java.lang.ClassNotFoundException {
        if ((MarshalByRefObject.thisClass == null))
            MarshalByRefObject.thisClass = java.lang.Class.forName("system.MarshalByRefObject");
        boolean isMyTypeable = MarshalByRefObject.thisClass == this.getClass();
        if (isMyTypeable)
            return MarshalByRefObjectAttrib._INSTANCE;
        return null;
    }
    
    public MarshalByRefObject (ITypeable instBuilder)
    {
        super (instBuilder);
    }
       
    public static RemotingException createRemotingException (String message)
    {
        return new RemotingException (message);
    }
    
    /**
     * Metadata holder whose create* overrides register this type's members with TypeInfo through
     * the add*Data calls.
     */
    public static class MarshalByRefObjectAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class is initialized and returned by _GetType.
         */
        public static final MarshalByRefObjectAttrib _INSTANCE = createInstance();

        public MarshalByRefObjectAttrib()
        {

        }

        @Override
        public void createMethodData() {
            int flags = 0;
            int ptype = 0;
            ParameterInfo[] noparams = new ParameterInfo[0];
            ParameterInfo[] paramInfo = null;
            ParameterInfo[] fparam = null;
            ParameterInfo[] wparam = null;

            // In each method entry, slot 0 of the ParameterInfo array describes the return value
            // (no name, position 0) and later slots describe parameters by position. Setters leave
            // slot 0 null because they return nothing.
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.Proxies.RealProxy", 0, 0);
            addMethodData("get__rp", null, 0x9C6, 0, null, null, paramInfo);
            fparam = new ParameterInfo[2];
            fparam[1] = TypeInfo.createParameterInfo("value", "System.Runtime.Remoting.Proxies.RealProxy", 1, 0);
            addMethodData("set__rp", null, 0x9C6, 0, null, null, fparam);
            wparam = new ParameterInfo[1];
            wparam[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get__isTp", null, 0x9C6, 0, null, null, wparam);
            paramInfo = new ParameterInfo[2];
            paramInfo[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set__isTp", null, 0x9C6, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[3];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.Identity", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("obj", "System.MarshalByRefObject", 1, 0);
            // IsClient carries a different final argument from the other parameters, matching its
            // use as an out value in GetObjectIdentity.
            paramInfo[2] = TypeInfo.createParameterInfo("IsClient", "System.Boolean", 2, 32770);
            addMethodData("GetObjectIdentity", null, 0x83, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.ServerIdentity", 0, 0);
            addMethodData("get_ObjectIdentity", null, 0x883, 0, null, null, paramInfo);
            fparam = new ParameterInfo[2];
            fparam[1] = TypeInfo.createParameterInfo("value", "System.Runtime.Remoting.ServerIdentity", 1, 0);
            addMethodData("set_ObjectIdentity", null, 0x883, 0, null, null, fparam);
            paramInfo = new ParameterInfo[2];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.ObjRef", 0, 0);
            paramInfo[1] = TypeInfo.createParameterInfo("type", "System.Type", 1, 0);
            addMethodData("CreateObjRef", null, 0x41C6, 0, null, null, paramInfo);
            wparam = new ParameterInfo[1];
            wparam[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("GetLifetimeService", null, 0x4086, 0, null, null, wparam);
            paramInfo = new ParameterInfo[1];
            paramInfo[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("InitializeLifetimeService", null, 0x41C6, 0, null, null, paramInfo);
        }

        @Override
        public void createConstructorData() {
            int flags = 0;
            ParameterInfo[] noparams = new ParameterInfo[0];
            ParameterInfo[] paramInfo = null;

            // Slot 0 stays null in both constructor entries; the first lists proxy and isProxy at
            // positions 1 and 2, the second has only that empty slot, describing the parameterless
            // constructor.
            paramInfo = new ParameterInfo[3];
            paramInfo[1] = TypeInfo.createParameterInfo("proxy", "System.Runtime.Remoting.Proxies.RealProxy", 1, 0);
            paramInfo[2] = TypeInfo.createParameterInfo("isProxy", "System.Boolean", 2, 0);
            addConstructorData(".ctor", 0x1884, 0, null, null, paramInfo);
            paramInfo = new ParameterInfo[1];
            addConstructorData(".ctor", 0x1884, 0, null, null, paramInfo);
        }

        @Override
        public void createPropertyData() {
            // Each property names its getter and setter by the same strings registered in
            // createMethodData.
            addPropertyData("_rp", "System.Runtime.Remoting.Proxies.RealProxy", 0, "get__rp", "set__rp", null, null);
            addPropertyData("_isTp", "System.Boolean", 0, "get__isTp", "set__isTp", null, null);
            addPropertyData("ObjectIdentity", "System.Runtime.Remoting.ServerIdentity", 0, "get_ObjectIdentity", "set_ObjectIdentity", null, null);
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createFieldData() {
            addFieldData ("_identity", "System.Runtime.Remoting.ServerIdentity", 0x81, null);
            addFieldData ("__realProxy__", "System.Runtime.Remoting.Proxies.RealProxy", 0x84, null);
            addFieldData ("__isTransparentProxy__", "System.Boolean", 0x84, null);
        }

        @Override
        public void createTypeData() {
            addTypeData ("System.MarshalByRefObject", "corlib", 0x102081, null);
        }
        
        public MarshalByRefObjectAttrib(ITypeable par)
        {
            super(par);
        }
        
        public static MarshalByRefObjectAttrib createInstance()
        {
			return new MarshalByRefObjectAttrib();
        }

    }
    
    public static Lease createLease()
    {
        ConstructorInfo ci = null;
        java.lang.Object[] parameters = null;
        Lease result = null;
        
        try {
            result = null;
            // Lease's Type is resolved from its mapped Java class name only on the first call,
            // then reused.
            if (leaseType == null)
            {
                java.lang.Class cls = java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.Remoting.Lifetime.Lease"));
                leaseType = Type.GetTypeFromHandle(cls);
            }
            // When proxy activation is enabled for Lease, the lease is built as a transparent
            // proxy over its parameterless constructor instead of with a plain new.
            if (RemotingHelper.IsProxyActivationEnabled(leaseType))
            {
                parameters = new java.lang.Object[0];
                if (leaseType == null)
                {
                    java.lang.Class cls = Class.forName(TypeUtils.getJavaClassName ("System.Runtime.Remoting.Lifetime.Lease"));
                    leaseType = Type.GetTypeFromHandle(cls);
                }

                ci = ConstructorInfo.CreateConstructorInfo(".ctor()", leaseType);
                result = (Lease) RemotingHelper.CreateTransparentProxy(ci, parameters);
                return result;
            }
            
            result = new Lease();
            return result;
        } catch (java.lang.Throwable e) {
            // Any failure, including a checked ClassNotFoundException, leaves unchanged and
            // undeclared, because sneakyThrow hides its checked type from the compiler.
            throw MarshalByRefObject.<java.lang.RuntimeException>sneakyThrow(e);
        }
        
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is rethrown as is. The
        // RuntimeException return type lets callers write throw before the call so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
