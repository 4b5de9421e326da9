/*
 * Declares the contract through which a transparent proxy exposes its RealProxy and a
 * transparent-proxy flag, and a TypeInfo subclass that describes it as a CLR type. The nested
 * Attrib class registers four accessor methods, links them to the two properties _rp and _isTp,
 * and records the type's name and assembly, while its constructor, field and event hooks register
 * nothing. Each method's parameter array puts the return value in slot 0 and the arguments from
 * slot 1 onward.
 */
package system.Runtime.Remoting.Proxies;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Implemented by transparent proxies; gives access to the real proxy
 * behind them.
 */
public interface ITransparentProxy extends clr.compiler.ITypeable
{

   static final long serialVersionUID = 13303790L;

   static final long versionSignature = 1355918497L;

   /**
    * Real proxy instance - get method
    * @return Real proxy instance
    */
   public RealProxy get__rp();
   /**
    * DynamicTransparentProxy's invocation handler answers these four methods from a local holder
    * instead of forwarding them remotely, because it checks for this declaring interface before
    * anything else.
    */
   public void set__rp(RealProxy _rp);
   public boolean get__isTp();
   /**
    * In that handler's holder, set__isTp does nothing and get__isTp always returns true.
    */
   public void set__isTp(boolean _isTp);

   /**
    * Inner attribute type class
    */
   static public class ITransparentProxyAttrib extends TypeInfo implements Cloneable {

      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      /**
       * This type.
       */
      public static final ITransparentProxyAttrib _INSTANCE = createITransparentProxyAttrib();

      /**
       * Used by createITransparentProxyAttrib, which builds the shared _INSTANCE once, when the
       * class is initialized.
       */
      public ITransparentProxyAttrib() { }

      public ITransparentProxyAttrib(ITypeable fixedAt) {
         super(fixedAt);
      }

      /**
       * Instantiate this type.
       */
      public static ITransparentProxyAttrib createITransparentProxyAttrib() { return new ITransparentProxyAttrib(); }

      /**
       * Registers the accessor methods of the _rp and _isTp properties.
       * Slot 0 of each parameter list holds the return value.
       */
      public void createMethodData() {
         {
            ParameterInfo t_PropertyInfo_ReturnParameterInfo = null;
            // A null name and position 0 mark this entry as the getter's return value rather than
            // a named parameter.
            t_PropertyInfo_ReturnParameterInfo = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.Proxies.RealProxy", 0, 0);

            ParameterInfo[] listParam_get_rp = new ParameterInfo[] {
                  t_PropertyInfo_ReturnParameterInfo
            };

            // Method getter
            addMethodData("get__rp",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    listParam_get_rp);
            ParameterInfo t_PropertyInfo_SetMethod0ParameterInfo = null;
            // The setter's single argument is named value and sits at position 1, right after the
            // return slot.
            t_PropertyInfo_SetMethod0ParameterInfo = TypeInfo.createParameterInfo("value", "System.Runtime.Remoting.Proxies.RealProxy", 1, 0);
            // The setters return void, so slot 0 holds null and the argument keeps its index of 1.
            ParameterInfo[] listParam_set_rp = new ParameterInfo[] {
                  null,
                  t_PropertyInfo_SetMethod0ParameterInfo
            };
            // Method setter
            addMethodData("set__rp",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    listParam_set_rp);
         }

         // Methods corresponding to property: _isTp
         {
            ParameterInfo t_PropertyInfo_ReturnParameterInfo = null;
            // The flag is described by its CLR name System.Boolean, not the Java primitive type.
            t_PropertyInfo_ReturnParameterInfo = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);

            ParameterInfo[] listParam_get_isTp = new ParameterInfo[] {
                  t_PropertyInfo_ReturnParameterInfo
            };

            // Method getter
            addMethodData("get__isTp",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    listParam_get_isTp);
            ParameterInfo t_PropertyInfo_SetMethod0ParameterInfo = null;
            t_PropertyInfo_SetMethod0ParameterInfo = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            ParameterInfo[] listParam_set_isTp = new ParameterInfo[] {
                  null,
                  t_PropertyInfo_SetMethod0ParameterInfo
            };
            // Method setter
            addMethodData("set__isTp",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    listParam_set_isTp);
         }
      }

      /**
       * Nothing is registered here, since an interface declares no constructors.
       */
      public void createConstructorData() {
      }

   public void createFieldData() {
   }

   public void createPropertyData() {
         {
            String t_ITransparentProxy_PropertyName = null;
            String t_ITransparentProxy_ReturnType = "System.Runtime.Remoting.Proxies.RealProxy";
            t_ITransparentProxy_PropertyName = "_rp";
            // The accessor names given here repeat the ones registered in createMethodData, which
            // ties each property to its getter and setter.
            addPropertyData(
                    t_ITransparentProxy_PropertyName,
                    t_ITransparentProxy_ReturnType,
                    0,
                    "get__rp",
                    "set__rp", null, null);
         }
         {
            String t_ITransparentProxy_PropertyName = null;
            String t_ITransparentProxy_ReturnType = "System.Boolean";
            t_ITransparentProxy_PropertyName = "_isTp";
            addPropertyData(
                    t_ITransparentProxy_PropertyName,
                    t_ITransparentProxy_ReturnType,
                    0,
                    "get__isTp",
                    "set__isTp", null, null);
         }
      }

   public void createTypeData() {
         {
            String typeName;
            typeName = "System.Runtime.Remoting.Proxies.ITransparentProxy";
            // The type is recorded under its CLR name in the corlib assembly, not under the Java
            // package name.
            addTypeData(typeName,
                    "corlib",
                    161,
                    null);
         }
      }

   public void createEventData() {
      }
   }

}
