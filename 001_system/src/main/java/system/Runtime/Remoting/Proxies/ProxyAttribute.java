package system.Runtime.Remoting.Proxies;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeTargets;
import system.AttributeUsageAttribute;
import system.MarshalByRefObject;
import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Activation.IConstructionCallMessage;
import system.Runtime.Remoting.Channels.ChannelServices;
import system.Runtime.Remoting.Contexts.Context;
import system.Runtime.Remoting.Contexts.IContextAttribute;
import system.Runtime.Remoting.ObjRef;
import system.Runtime.Remoting.RemotingServices;
import system.Type;

/**
 * The ProxyAttribute class controls the type of transparent proxy that the remoting system  constructs as well as the logic for creating it. Its default
 * behavior causes the remoting system to generate transparent proxy instances for objects that
 * cannot be marshaling by value.
 */

public  class ProxyAttribute extends Attribute implements Cloneable , IContextAttribute, ITypeableImplementable {

   public static final long serialVersionUID = 13303790L;

   public static final long versionSignature = 1355918497L;

   /**
    * To get the class of this class.
    */
   private static java.lang.Class thisClass = null;
   
   public ProxyAttribute() {}

   public ProxyAttribute(ITypeable typeable) {
      super(typeable);
   }

   /**
    * This method creates a transparent proxy that references an empty remote object.
    * @param serverType The type of the object being referenced.
    * @return A reference to the transparent proxy for the object.
    */

   public MarshalByRefObject CreateInstance(Type serverType){
      // Built on the cross-context URL with no constructor arguments.
      RemotingProxy rp = createRemotingProxy(serverType, ChannelServices.CrossContextUrl, null);
      return ((MarshalByRefObject)rp.GetTransparentProxy());
   }


   /**
    * This method creates a proxy instance for the derived RealProxy class that will be returned to the caller of New for
    * this proxy class.
    * @param objRef The ObjRef required for the creation of the RealProxy class.
    * @param serverType The System.Type defined on the server.
    * @param serverObject The object required for the creation of the RealProxy class.
    * @param serverContext The Context required for the creation of the RealProxy class.
    * @return The instance created by ProxyAttribute for the RealProxy type.
    */


   public RealProxy CreateProxy(ObjRef objRef, Type serverType, Object serverObject, Context serverContext) {
      // The real proxy is taken from the proxy built for objRef; serverObject and serverContext
      // are ignored.
      Object o = RemotingServices.GetProxyForRemoteObject(objRef, serverType);
      RealProxy rp = RemotingServices.GetRealProxy(o);
      return (rp);
   }


   /**
    * Adds no properties to the new context.
    * @param msg The construction call message.
    */

   public final void GetPropertiesForNewContext(IConstructionCallMessage msg) {
   }

   /**
    * Checks whether the given context is acceptable for the construction call.
    * @param ctx The context to check versus the caller’s context.
    * @param msg The construction call causing the check.
    * @return Always true.
    */

   public final boolean IsContextOK(Context ctx, IConstructionCallMessage msg) {
      // Every context is accepted, so the attribute never forces a new context.
      return (true);
   }

   /**
    * Creates a RemotingProxy instance.
    * @param type Type instance.
    * @param channelServicesUri Channel service URI.
    * @param parameters The parameters.
    * @return Instance
    */
   public static RemotingProxy createRemotingProxy(Type type, String channelServicesUri, Object[] parameters) {
         return new RemotingProxy(type, channelServicesUri, parameters);
   }

   /**
    * Get the type.
    * @return Type for this object, or null for subclasses.
    */
   public Type _GetType() throws ClassNotFoundException {
      Type returnValue;
      boolean isThisObjectClass;
      // The class is looked up once and cached; a subclass gets null back instead of this type's
      // descriptor.
      if(thisClass == null)
         thisClass = Class.forName("system.Runtime.Remoting.Proxies.ProxyAttribute");
      isThisObjectClass = (thisClass == getClass());
      if(isThisObjectClass)
         returnValue = ProxyAttributeAttrib._INSTANCE;
      else
         returnValue = null;
      return returnValue;
   }
   
   public static class ProxyAttributeAttrib extends TypeInfo implements Cloneable {

      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      /**
      * This type.
      */
      public static final ProxyAttributeAttrib _INSTANCE = createProxyAttributeAttrib();

      public ProxyAttributeAttrib(){}

      public ProxyAttributeAttrib(ITypeable fixedAt) { super(fixedAt); }

      /**
      * Instantiate this type.
      */
      public static ProxyAttributeAttrib createProxyAttributeAttrib() {
         return new ProxyAttributeAttrib();
      }

      /**
      * Registers the methods of ProxyAttribute. Slot 0 of each parameter
      * list holds the return value.
      */
      public void createMethodData(){
         ParameterInfo t_ProxyAttribute_CreateProxy_serverType = null;
         ParameterInfo t_ProxyAttribute_CreateProxy_objref = null;
         ParameterInfo t_ProxyAttribute_CreateProxy_return = null;
         ParameterInfo t_ProxyAttribute_CreateProxy_serverContext = null;
         ParameterInfo t_ProxyAttribute_CreateProxy_serverObject = null;
         ParameterInfo t_ProxyAttribute_IsContextOK_msg = null;
         ParameterInfo t_ProxyAttribute_IsContextOK_ctx = null;
         ParameterInfo t_ProxyAttribute_IsContextOK_return = null;
         ParameterInfo t_ProxyAttribute_CreateInstance_return = null;
         ParameterInfo t_ProxyAttribute_GetPropertiesForNewContext_msg = null;
         {
            ParameterInfo[] p = null;
            // Slot 0 is the return value, and each argument's slot index equals its position in
            // the array.
            t_ProxyAttribute_CreateInstance_return = createParameterInfo(null, "System.MarshalByRefObject", 0, 0);
            p = new ParameterInfo[] {
                  t_ProxyAttribute_CreateInstance_return,
                  createParameterInfo("serverType", "System.Type", 1, 0)
            };
            addMethodData("CreateInstance",
               null,
               454,
               0,
               null,
               null,
               p);
            t_ProxyAttribute_CreateProxy_return = createParameterInfo(null, "System.Runtime.Remoting.Proxies.RealProxy", 0, 0);
            t_ProxyAttribute_CreateProxy_objref = createParameterInfo("objref", "System.Runtime.Remoting.ObjRef", 1, 0);
            t_ProxyAttribute_CreateProxy_serverType = createParameterInfo("serverType", "System.Type", 2, 0);
            t_ProxyAttribute_CreateProxy_serverObject = createParameterInfo("serverObject", "System.Object", 3, 0);
            t_ProxyAttribute_CreateProxy_serverContext = createParameterInfo("serverContext", "System.Runtime.Remoting.Contexts.Context", 4, 0);
            p = new ParameterInfo[] {
                  t_ProxyAttribute_CreateProxy_return,
                  t_ProxyAttribute_CreateProxy_objref,
                  t_ProxyAttribute_CreateProxy_serverType,
                  t_ProxyAttribute_CreateProxy_serverObject,
                  t_ProxyAttribute_CreateProxy_serverContext
            };
            addMethodData("CreateProxy",
               null,
               454,
               0,
               null,
               null,
               p);
            t_ProxyAttribute_GetPropertiesForNewContext_msg = createParameterInfo("msg", "System.Runtime.Remoting.Activation.IConstructionCallMessage", 1, 0);
            // A void method keeps a null in the return slot.
            p = new ParameterInfo[] {
                  null,
                  t_ProxyAttribute_GetPropertiesForNewContext_msg
            };
            addMethodData("GetPropertiesForNewContext",
               null,
               486,
               0,
               null,
               null,
               p);
            t_ProxyAttribute_IsContextOK_return = createParameterInfo(null, "System.Boolean", 0, 0);
            t_ProxyAttribute_IsContextOK_ctx = createParameterInfo("ctx", "System.Runtime.Remoting.Contexts.Context", 1, 0);
            t_ProxyAttribute_IsContextOK_msg = createParameterInfo("msg", "System.Runtime.Remoting.Activation.IConstructionCallMessage", 2, 0);
            p = new ParameterInfo[] {
                  t_ProxyAttribute_IsContextOK_return,
                  t_ProxyAttribute_IsContextOK_ctx,
                  t_ProxyAttribute_IsContextOK_msg
            };
            addMethodData("IsContextOK",
               null,
               486,
               0,
               null,
               null,
               p);
         }
      }

      public void createConstructorData(){
         // Registers the parameterless constructor; the single slot is the empty return position.
         addConstructorData(".ctor",
               6278,
               0,
               null,
               null,
               new ParameterInfo[1]);
      }

      public void createFieldData(){
      }

      public void createPropertyData(){
      }

      public void createTypeData(){
         {
            String typeName;
            typeName = "System.Runtime.Remoting.Proxies.ProxyAttribute";
            addTypeData(typeName,
                  "corlib",
                  1048577,
                  "ProxyAttribute");
         }
      }

      public void createEventData(){
      }

      /**
      * Builds the AttributeUsage attribute data of this attribute type.
      * @param type Requested attribute type
      * @param create Whether only a marker value is requested instead of the attribute
      * @return Attribute data
      */
      public Object[] ProxyAttribute(Type type, boolean create) throws ClassNotFoundException {
         Object[] attributes = null;
         boolean isEntitled = false;
         attributes = new Object[1];
          // The AttributeUsage type is cached after the first call.
          if (attributeUsageType == null) {
            attributeUsageType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
         }
         // Data is produced only for a requested type assignable from AttributeUsageAttribute;
         // otherwise the single slot stays null.
         isEntitled = type.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType));
         if (isEntitled) {
            // Without create the AttributeUsage instance is returned; with create only a boxed
            // true marker is returned.
            if (!create) {
               attributes[0] = createAttributeUsageAttribute(AttributeTargets.Class);
            } else if (type != null) {
               attributes[0] = Boxer.Box(true);
            }
         }
         return(attributes);
      }

      private static Type attributeUsageType;
      public static AttributeUsageAttribute createAttributeUsageAttribute(int target) {
         return(new AttributeUsageAttribute(target));
      }   }
}
