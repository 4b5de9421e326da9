/*
 * Implements a sealed attribute that carries one boolean, with shared Default, No and Yes
 * instances, value-based equality and a default check. A nested TypeInfo subclass registers its
 * metadata and answers attribute queries with AttributeUsageAttribute for all targets. FieldRef, a
 * ClrBoolean view that reads and writes the flag as 0 or 1, is what hashCode uses. _GetType hands
 * back the shared metadata instance.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Attribute;
import system.AttributeTargets;
import system.ClrBoolean;
import system.Reflection.ParameterInfo;
import system.Type;

public final class ImmutableObjectAttribute
    extends Attribute
   implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   /**
    * The attribute's single value; only the boolean constructor and FieldRef.setValue write it.
    */
   private boolean immutable;
   public ImmutableObjectAttribute(boolean immutable)
   {
      
      this.immutable = immutable;
   }
   
   public boolean get_Immutable()
   {
      return this.immutable;
   }
   
   /**
    * The checks run in this order: a null or non-ImmutableObjectAttribute argument returns false,
    * the same reference returns true, and otherwise both flags, turned into 1 or 0, go to
    * Compare.cmp, whose result is returned.
    */
   public boolean equals(Object obj)
   {
      {
         { ImmutableObjectAttribute other1 = (obj instanceof ImmutableObjectAttribute) ? (ImmutableObjectAttribute) obj : null;
            if (other1 == null) return false;
         }
         if (obj == this) { return true; }
         return Compare.cmp(((ImmutableObjectAttribute) obj).get_Immutable() ? 1 : 0, this.immutable ? 1 : 0);
      }
   }
   
   public int hashCode()
   {
      // Builds a FieldRef over this object and returns the hashCode that FieldRef inherits from
      // ClrBoolean; FieldRef exposes the flag as 0 or 1.
      return (new ImmutableObjectAttribute.FieldRef(this)).hashCode();
   }
   
   public boolean IsDefaultAttribute()
   {
      // Default holds false, so Yes, for example, passes 1 and 0 to Compare.cmp, while No passes 0
      // and 0.
      return Compare.cmp(this.immutable ? 1 : 0, ImmutableObjectAttribute.Default.get_Immutable() ? 1 : 0);
   }
   
   private static Class thisClass;
   
   public Type _GetType() throws java.lang.ClassNotFoundException
   {
      if (thisClass == null) thisClass = Class.forName("system.ComponentModel.ImmutableObjectAttribute");
      // Returns null unless the runtime class is exactly ImmutableObjectAttribute, and the shared
      // metadata instance otherwise; the class object is looked up by name only once.
      if (thisClass != this.getClass()) { return null; }
      return ImmutableObjectAttribute.ImmutableObjectAttributeAttrib._INSTANCE;
   }
   
   /**
    * Passes o to the Attribute base without setting the flag, which therefore keeps Java's default
    * of false.
    */
   public ImmutableObjectAttribute(ITypeable o) {
      super(o);
   }
   
   public static ImmutableObjectAttribute createAttribute(boolean value) {
      return new ImmutableObjectAttribute(value);
   }

   /**
    * Default and No are separate instances that both hold false, while Yes holds true; all three
    * are created during static initialization.
    */
   public static final ImmutableObjectAttribute Default = createAttribute(false);
   public static final ImmutableObjectAttribute No = createAttribute(false);
   public static final ImmutableObjectAttribute Yes = createAttribute(true);
   
   public static class ImmutableObjectAttributeAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of ImmutableObjectAttributeAttrib */
      public ImmutableObjectAttributeAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static ImmutableObjectAttributeAttrib createInstance() {
         return new ImmutableObjectAttributeAttrib();
      }
      
      public static final ImmutableObjectAttributeAttrib _INSTANCE = createInstance();
      
      // 2182: public property accessor; 198: public virtual method
      public void createMethodData() {
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_Immutable", null, 2182, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
            // The second argument names the Java method, equals or hashCode, where it differs from
            // the CLR name; it is null for the other methods.
            this.addMethodData("Equals", "equals", 198, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("GetHashCode", "hashCode", 198, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("IsDefaultAttribute", null, 198, 0, null, null, parameters);
         }
      }
   
      // 6278: public instance constructor; 6289: private static constructor
      public void createConstructorData() {
         {
            // Constructors have no return value, so slot 0 stays null and the immutable flag sits
            // in slot 1 at position 1.
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("immutable", "System.Boolean", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, parameters);
         }
         // The static constructor entry takes no parameters; in the Java class, the three shared
         // instances are set up by static field initializers.
         this.addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
      }
   
      public void createPropertyData() {
         this.addPropertyData("Immutable", "System.Boolean", 0, "get_Immutable", null, null, null);
      }
      
      public void createEventData() {
      }
      
      // 1: private field; 54: public static read-only field
      public void createFieldData() {
         this.addFieldData("immutable", "System.Boolean", 1, null);
         this.addFieldData("Default", "System.ComponentModel.ImmutableObjectAttribute", 54, null);
         this.addFieldData("No", "System.ComponentModel.ImmutableObjectAttribute", 54, null);
         this.addFieldData("Yes", "System.ComponentModel.ImmutableObjectAttribute", 54, null);
      }
   
      // 1048833: public sealed class
      public void createTypeData() {
         this.addTypeData("System.ComponentModel.ImmutableObjectAttribute", "System", 1048833, "ImmutableObjectAttribute");
      }
      
      private static Type cachedType;
      
      public Object[] ImmutableObjectAttribute(Type attribType, boolean isDefined) 
         throws java.lang.ClassNotFoundException
      
      {
         Object[] retval = null;
         retval = new Object[1];
         { 
            // Resolves AttributeUsageAttribute's type on the first query and keeps it in
            // cachedType; a ClassNotFoundException propagates and leaves the field null.
            if (cachedType == null) cachedType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            // Example: a null attribType with isDefined false returns an AttributeUsageAttribute
            // built from AttributeTargets.All, while isDefined true leaves slot 0 null, because
            // the boxed true is given only for a non-null type.
            if (attribType == null || attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType)))
            {
               if (! isDefined)
               {
                  // 16383: all attribute targets
                  retval[0] = createAttributeUsageAttribute(AttributeTargets.All);
               }
               else 
               {
                  if (attribType != null) retval[0] = Boxer.Box(true);
               }
            }
         }
         return retval;
      }
      
      public ImmutableObjectAttributeAttrib(ITypeable o) {
         super(o);
      }
    
      public static system.AttributeUsageAttribute createAttributeUsageAttribute(int usage) {
         return new system.AttributeUsageAttribute(usage);
      }
   
   }
   
   /**
    * Exposes the owner's boolean field as an int: getValue yields 1 or 0, and setValue stores any
    * non-zero value as true, so setValue(5) followed by getValue returns 1. It keeps the owner
    * reference, so writes change that attribute itself.
    */
   public static class FieldRef extends ClrBoolean implements Cloneable {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      private ImmutableObjectAttribute objref;
      
      public int getValue() {
         return this.objref.immutable ? 1 : 0;
      }
      
      public void setValue(int value) {
         this.objref.immutable = value != 0;
      }
      
      public FieldRef(ImmutableObjectAttribute owner) {
         this.objref = owner;
      }
      
      
   }
   
}
