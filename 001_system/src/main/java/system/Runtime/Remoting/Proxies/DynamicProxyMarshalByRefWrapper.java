package system.Runtime.Remoting.Proxies;

import clr.compiler.ITypeable;

import java.lang.reflect.Proxy;

import system.ArgumentException;
import system.MarshalByRefObject;

/**
 * Wraps a dynamic proxy in a MarshalByRefObject so that it can be
 * marshaled when it crosses app domains. All transparent proxy
 * accessors are delegated to the wrapped proxy.
 */
class DynamicProxyMarshalByRefWrapper extends MarshalByRefObject
{

   //Members
   private ITransparentProxy m_dynamicProxy;

   /**
    * Public constructor
    * @param proxy ITransparentProxy instance
    */
   public DynamicProxyMarshalByRefWrapper(ITransparentProxy proxy)
   {
      // Only a java.lang.reflect.Proxy instance is accepted; a null proxy fails here with a
      // NullPointerException before the check runs.
      if( !Proxy.isProxyClass(proxy.getClass()))
      {
         throw new ArgumentException("The parameter proxy must be a java proxy class!!");
      }
      
      m_dynamicProxy = proxy;
   }

   /**
    * This constructor leaves m_dynamicProxy null, so every accessor below throws until a proxy is
    * assigned.
    */
   public DynamicProxyMarshalByRefWrapper(ITypeable iTypeable)
   {
      super(iTypeable);
   }


   /**
    * All four accessors forward to the wrapped proxy, so the wrapper holds no proxy state of its
    * own.
    */
   public RealProxy get__rp() {
      return m_dynamicProxy.get__rp();
   }
   public void set__rp(RealProxy realProxy) {
      m_dynamicProxy.set__rp(realProxy);
   }
   public boolean get__isTp() {
      return m_dynamicProxy.get__isTp();
   }
   public void set__isTp(boolean isTransparentProxy) {
      m_dynamicProxy.set__isTp(isTransparentProxy);
   }
}
