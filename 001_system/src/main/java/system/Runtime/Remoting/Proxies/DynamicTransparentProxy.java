package system.Runtime.Remoting.Proxies;

import clr.compiler.ITypeable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import system.ArgumentException;
import system.ClrByte;
import system.ClrUInt16;
import system.MarshalByRefObject;
import system.Reflection.MethodInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;
import system.ValueType;

/**
 * Class DynamicTransparentProxy:
 *
 * Allows the creation of an object which represent a transparent proxy dynamically.
 * The goal is to allow the implementation of RealProxy and manage the call from
 * the proxy to the "real" object.
 */
public class DynamicTransparentProxy {


   /**
    * Resolved once at class load; it is the first interface of every proxy created here, which is
    * how invoke recognizes ITransparentProxy calls.
    */
   private static final Class TRANSPARENT_PROXY_CLASS = (DynamicTransparentProxy.iTransparentProxyClass == null) ? (DynamicTransparentProxy.iTransparentProxyClass = loadClass("system.Runtime.Remoting.Proxies.ITransparentProxy")) : DynamicTransparentProxy.iTransparentProxyClass;
   static Class objectClass;
   static Class iTransparentProxyClass;

   public DynamicTransparentProxy(ITypeable iTypeable) {
   }
   
   /**
    * Public constructor
    */
   public DynamicTransparentProxy() {
   }
   
   /**
    * Creates a new instance of a proxy for the interface that represents the type
    * passed.
    * @param proxyType Proxy type for the dynamic transparent proxy
    * @param rProxy Real proxy associated
    * @return Object instance for calling the implementation with type "proxyType"
    */
   public static Object newInstance(Type proxyType, RealProxy rProxy) {
      //Get java reflection Class instance for the CLR Type
      Class proxyClass = proxyType.getOriginalClass();
      // The CLR type must map to a Java interface, or the overload below throws ArgumentException.
      return newInstance(proxyClass, rProxy);
   }
   
   /**
    * Wraps a dynamic proxy for marshaling
    * @param proxyObject Dynamic proxy instance
    * @return MarshalByRefObject wrapping the proxy
    */
   public static MarshalByRefObject getWrapperForMarshaling(Proxy proxyObject) {
      // The cast throws ClassCastException unless the proxy was created by newInstance here, which
      // always adds ITransparentProxy.
      return new DynamicProxyMarshalByRefWrapper((ITransparentProxy)proxyObject);
   }   
   
   /**
    * Creates an new instance of a dynamic proxy
    * @param proxyClass Class of the interface
    * @param rProxy Real proxy associated
    * @return Dynamic proxy instance
    */
   private static Object newInstance(Class proxyClass, RealProxy rProxy) {
      // Proxy.newProxyInstance accepts only interfaces, so classes and null are rejected up front
      // with a clearer error.
      if (proxyClass == null || !proxyClass.isInterface())
      {
         throw new ArgumentException("DynamicTransparentProxy instance must get an interface class as parameter");
      }
      
      // The proxy is defined in the interface's class loader, which must also see
      // ITransparentProxy, or newProxyInstance throws IllegalArgumentException.
      return java.lang.reflect.Proxy.newProxyInstance(proxyClass.getClassLoader(), 
                                                      new Class[]{TRANSPARENT_PROXY_CLASS,proxyClass}, 
                                                      new TransparentProxyInvocationHandler(rProxy, proxyClass));
   }

   private static class TransparentProxyInvocationHandler implements InvocationHandler {

      private ITransparentProxy m_TPInstance = null;
      private Class m_implementedInterface;
      /**
       * Answers the java.lang.Object methods that are neither redeclared by the interface nor
       * always remote, such as hashCode.
       */
      private Object m_localObject = new ObjectImpl();

      private static final Method TO_STRING_METHOD;
      private static final Method EQUALS_METHOD;

      //Load relevant methods from java.lang.Object class
      static {
         // Object always declares toString() and equals(Object), so the catch only guards against
         // a broken runtime.
         try {
            //Get java reflection for the java.lang.Object methods
            TO_STRING_METHOD = ((objectClass == null) ?
                      (objectClass = DynamicTransparentProxy.loadClass("java.lang.Object")) :
                      objectClass).getMethod("toString");
            EQUALS_METHOD = ((objectClass == null) ?
                (objectClass = DynamicTransparentProxy.loadClass("java.lang.Object")) : objectClass)
                .getMethod(
                   "equals",
                   new Class[] { (objectClass == null) ?
                      (objectClass = DynamicTransparentProxy.loadClass("java.lang.Object")) : objectClass });
         }
         /* Impossible for now to load both methods from the
          * java.lang.Object class.
          */
         catch (NoSuchMethodException ex) {
            throw new RuntimeException("GH internal error, can not get method from java.lang.Object class: " + ex.getMessage());
         }
      }

      /**
       * This constructor leaves m_TPInstance and m_implementedInterface null, so invoke fails on
       * such a handler.
       */
      public TransparentProxyInvocationHandler(ITypeable iTypeable) {
      }

      /**
       * Creates the handler for the given real proxy and interface
       * @param rProxy Real proxy associated
       * @param implementedInterface Interface implemented by the proxy
       */
      public TransparentProxyInvocationHandler(RealProxy rProxy, Class implementedInterface) {
         // The real proxy is kept locally, so get__rp and set__rp on the proxy never go remote.
         m_TPInstance = new ITransparentProxyImpl();
         m_TPInstance.set__rp(rProxy);
         m_implementedInterface = implementedInterface;
      }

      /**
       * Implementation of the invoke method. Set the logic relative to
       * the dynamic proxies.
       *
       * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
       */
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

         // Calls declared by ITransparentProxy are answered by the local holder and never reach
         // the remote object.
         if (method.getDeclaringClass().equals(iTransparentProxyClass == null ? (iTransparentProxyClass = DynamicTransparentProxy.loadClass("system.Runtime.Remoting.Proxies.ITransparentProxy")) : iTransparentProxyClass)) {
            return method.invoke(m_TPInstance, args);
         }
         else if (method.getDeclaringClass().equals((objectClass == null) ? ((objectClass = DynamicTransparentProxy.loadClass("java.lang.Object"))) : objectClass )) {
            //java.lang.Object methods redeclared by the interface, as well as
            //toString and equals, are called remotely; the others run locally.
            Method overridenMethod = null;
            // A redeclared Object method is swapped for the interface's Method, so the remote
            // lookup finds it on the interface type.
            if ((overridenMethod = getOverridenMethod(m_implementedInterface, method)) != null) {
               //We change the passed "method" with the interface one, that is overriden
               method = overridenMethod;
            }
            //Other than toString and equals, call the java.lang.Object method locally
            else if (!alwaysRemoteMethod(method)) {
               return method.invoke(m_localObject, args);
            }
         }
         // Reached for interface methods, redeclared Object methods, and toString and equals.
         return invokeRemote(method, args, proxy);
      }
      
      /**
       * Does the remote invocation.
       * @param method Invoked interface method
       * @param args Call arguments
       * @param proxy Proxy instance the call was made on
       * @return Result of the call, converted to a Java value
       */
      private Object invokeRemote(Method method, Object[] args, Object proxy) {
         
         //The remote Type instance
         Type interfaceType = Type.GetType(method.getDeclaringClass().getName());
         // The CLR type is resolved by the Java name of the declaring class, which must match a
         // registered type name.
         MethodInfo methodInfo = interfaceType.getMethodInfo(method);
         
         // A call with no arguments passes null to the handler; an empty array keeps the
         // conversion loop and the remote call uniform.
         if (args == null) {
            args = new Object[0];
         }
         //Convert the arguments to CLR values when the CLR parameters are
         //primitives or enums
         Object arg = null;
         Type CLRArgType = null;
         for (int i=0; i< args.length;i++) {
            // Assumes the CLR method has at least as many parameters as the Java call passes, or
            // this throws ArrayIndexOutOfBoundsException.
            CLRArgType = methodInfo.GetParameters()[i].get_ParameterType();
            arg = args[i];
            args[i] = convertToClrValue(arg, CLRArgType);
         }
         Object returnValue = RemotingHelper.InvokeMethod(proxy, methodInfo, args);
         // Enum results are unwrapped to their underlying value before the Java conversion below.
         if (methodInfo.get_ReturnType().get_IsEnum()) {
            returnValue = ((system.Enum)returnValue).getClrWrappedValue();
         }

         //Convert primitive types from CLR to Java
         if (returnValue instanceof ClrByte) {
            return new Integer(((ClrByte)returnValue).getValue());
         }
         else if (returnValue instanceof ClrUInt16) {
            return new Integer(((ClrUInt16)returnValue).getValue());
         }
         return ValueType.getJavaWrapperFromClrWrapper(returnValue);
      }
      
      /**
       * Determines if a method should always be called remotely
       * @param method method to verify
       * @return true if the method is java.lang.Object's toString or equals
       */
      private boolean alwaysRemoteMethod(Method method) {
         // Method.equals compares declaring class, name and parameters, so only Object's own
         // toString and equals match.
         return (method.equals(TO_STRING_METHOD) || method.equals(EQUALS_METHOD));
      }

      /**
       * Remote invocation. Convert a parameter in the case that it is a primitive or an enum.
       * @param paramValue Parameter value
       * @param CLRArgType CLR Argument type
       * @return Converted value
       */
      private Object convertToClrValue(Object paramValue, Type CLRArgType) {
         Object resultObj = paramValue;
         // Non-primitive, non-enum arguments are passed through unchanged.
         if(CLRArgType.get_IsPrimitive()) {
            resultObj = ValueType.getClrWrapperFromJavaWrapper(paramValue, CLRArgType);
         }
         //In the case that the argument is an enum, we need to instantiate it
         // with the static method ToObject
         else if (CLRArgType.get_IsEnum()) {
            // The Java value is turned into a CLR wrapper first, then Enum.ToObject builds the
            // enum of the target type.
            paramValue = ValueType.getClrWrapperFromJavaWrapper(paramValue);
            resultObj = system.Enum.ToObject(CLRArgType, paramValue);
         }
         return resultObj;
      }

      /**
       * Gets the interface method with the same name and signature as the passed method,
       * or null if the interface has no such method.
       * @param interfaceClass implemented interface class.
       * @param method method to look up in the interface
       * @return Interface method matching the method passed
       */
      private Method getOverridenMethod(Class interfaceClass, Method method) {
         Method interfaceMethod = null;
         // getMethods includes inherited public interface methods, so redeclarations in
         // super-interfaces also match.
         Method[] methods = interfaceClass.getMethods();
         for (int i=0;i< methods.length;i++) {
            if (methods[i].getName().equals(method.getName())) { // Same names
               if (isSameSignatureForMethods(methods[i], method)) {
                  return methods[i];
               }
            }
         }
         return null;
      }

      /**
       * Returns indication specifying if the two passed methods have the same signature
       * @param interfaceMethod Interface method
       * @param method Implementation method
       * @return True if they have the same signature, false otherwise.
       */
      private boolean isSameSignatureForMethods(Method interfaceMethod, Method method) {
         // Return types must be identical, so a covariant redeclaration does not count as the same
         // method.
         if (interfaceMethod.getReturnType() != method.getReturnType()) {
            return false;
         }
         //Params
         Class[] params1 = method.getParameterTypes();
         Class[] params2 = interfaceMethod.getParameterTypes();
         //The same parameters ??
         if (params1.length == params2.length) {
            for (int i=0; i< params1.length; i++) {
               // Parameter types are compared by identity; each pair must be the exact same Class.
               if (params1[i] != params2[i]) {
                  return false;
               }
            }
            return true;
         }
         else {
            return false;
         }

      }

      /**
       * Holds the real proxy behind the transparent proxy
       */
      private class ITransparentProxyImpl  implements ITransparentProxy {
         
         private RealProxy __realProxy__;

         public ITransparentProxyImpl(ITypeable iTypeable) {}

         public ITransparentProxyImpl() {}
      
         public RealProxy get__rp() {
            return __realProxy__;
         }
      
         public void set__rp(RealProxy _rp) {
            __realProxy__ = _rp;
         }
      
         /**
          * Always true: anything behind this holder is a transparent proxy, and the setter ignores
          * its argument.
          */
         public boolean get__isTp() {
            return true;
         }
      
         public void set__isTp(boolean _isTp) {}      
      }
      
      /**
       * Local object answering the java.lang.Object methods that are
       * not called remotely.
       */
      private class ObjectImpl {

         public ObjectImpl(ITypeable iTypeable) {}

         public ObjectImpl() {}
         
         public String toString() {
            return "Dynamic Transparent Proxy";
         }
      }
   }

   
   /**
    * Load a java class
    * @param className class name
    * @return loaded Class object
    */
   static Class loadClass(String className) {
      try {
         return java.lang.Class.forName(className);
      }
      catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }   
}
