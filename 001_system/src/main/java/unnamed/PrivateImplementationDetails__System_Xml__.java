/*
 * Declares forty-two empty value types, each with one shared static instance, plus fifteen static
 * Hashtable fields and a type-information class that lists every one of these $$method fields by
 * name. None of the nested structs has fields. As a result, __Equals__ returns true for any
 * instance of the same class, __GetHashCode__ returns -1, and __Clone__ returns a new instance.
 * _GetType loads this class's Class object once and keeps it in thisClass. It then hands back the
 * shared _PrivateImplementationDetails_Attrib._INSTANCE, but only for objects whose runtime class
 * is exactly this one. That instance's createFieldData and createTypeData record the fields and
 * the containing type under names that use '-' and '+' where Java uses '_' and nesting.
 */
package unnamed;

import system.Type;

/**
 * Holds the compiler-generated value types and lookup tables of the System.Xml
 * assembly, together with their type information.
 */
public class PrivateImplementationDetails__System_Xml__ extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
// Constructors 

   /**
    * Constructor
    */
   public PrivateImplementationDetails__System_Xml__(clr.compiler.ITypeable info)
   {
      // Passes the caller's type information straight to the system.Object base. This class adds
      // no instance state, so nothing else needs setting up.
      super(info);
   }


// Declarations 

   public static final long serialVersionUID = 13303790L;

   /**
    * The same value is repeated in every nested class below, so all of them carry one matching
    * signature.
    */
   public static final long versionSignature = 1355918497L;

   /**
    * Holds null until the first _GetType call, which stores the loaded Class here. Later calls
    * reuse it instead of looking the class up by name again.
    */
   private static Class thisClass;

   /**
    * An empty value type: it declares no fields, so all of its instances are interchangeable. It
    * is the first of nine 0x600000d structs, suffixed _1 to _9. One shared instance is exposed
    * through $$method0x600000d_1 just below.
    */
   private static final class $$struct0x600000d_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      /**
       * Matches the outer class's versionSignature, as in every nested struct here.
       */
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_1()
      {
         // Calls the no-argument system.ValueType constructor. There are no fields to set, so
         // construction ends here.
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      /**
       * Returns true exactly when the argument is an instance of this class. Because the class is
       * final, no subclass instance can pass the test. With no fields, nothing further is
       * compared, so any two instances are equal.
       */
      public boolean __Equals__(Object __obj)
      {
         // Starts as null so that a failed type test leaves a value the null check below can
         // detect.
         $$struct0x600000d_1 __obj1 = null;
         // instanceof is false for null, so a null argument ends up as null here and the method
         // returns false.
         __obj1 = __obj instanceof $$struct0x600000d_1 ? ($$struct0x600000d_1)__obj : null;
         // Defaults to false so that the empty branch below needs no assignment of its own.
         boolean __tmp0 = false;
         // The null branch is empty on purpose: the result stays false for null or for an object
         // of another type.
         if (__obj1 == null)
         {
         }
         else
         {
            // Reached for any non-null instance of this class. No field comparison follows,
            // because there are no fields.
            __tmp0 = true;
         }
         // For example, passing $$method0x600000d_1 gives true, while passing $$method0x600000d_2
         // gives false because it is a different class.
         return __tmp0;
      }
      
      /**
       * The cast throws ClassCastException when handed a non-null object of another class; null
       * passes the cast. The struct has no fields, so no state moves between instances.
       */
      public void __Copy__(Object __obj)
      {
         // Assigns only to the local parameter; the caller's reference and both objects stay as
         // they were.
         __obj = ($$struct0x600000d_1)__obj;
      }
      
      /**
       * Builds a new instance and runs __Copy__ from this one. The result is a different object,
       * yet __Equals__ reports it equal to this.
       */
      public Object __Clone__() 
      {
         // A fresh instance created with the no-argument constructor, so it needs no
         // zero-initialisation step.
         $$struct0x600000d_1 __val = new $$struct0x600000d_1();
         // Passes this, which is always of the right class, so the cast inside __Copy__ cannot
         // fail here.
         __val.__Copy__(this);
         // Returned as Object to match the declared return type; callers must cast back to the
         // struct class.
         return (Object)__val;
      }
     
      /**
       * Returns the constant -1, which agrees with __Equals__: all equal instances get the same
       * hash. As a side effect, every instance of one struct lands in the same hash bucket.
       */
      public int __GetHashCode__() 
      {
         // The value -1 does not depend on the instance, so a clone hashes the same as its source.
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Holds the one shared instance, created when the outer class is initialised. The field is
    * public and not final, so other code can replace it. createFieldData registers it as
    * "$$method0x600000d-1".
    */
   public static $$struct0x600000d_1 $$method0x600000d_1 = new $$struct0x600000d_1();
   /**
    * The second 0x600000d struct. It copies $$struct0x600000d_1 member for member, so equality
    * depends only on the class, and the hash is -1.
    */
   private static final class $$struct0x600000d_2 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_2()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      /**
       * True only for another $$struct0x600000d_2. An instance of the _1 struct gives false, even
       * though both are empty.
       */
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_2 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_2 ? ($$struct0x600000d_2)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600000d_2)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_2 __val = new $$struct0x600000d_2();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x600000d-2". Its type name is given as
    * "<PrivateImplementationDetails>+$$struct0x600000d-2".
    */
   public static $$struct0x600000d_2 $$method0x600000d_2 = new $$struct0x600000d_2();
   /**
    * The third 0x600000d struct. It has no fields and uses the same class-only equality and
    * constant -1 hash as its siblings.
    */
   private static final class $$struct0x600000d_3 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_3()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_3 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_3 ? ($$struct0x600000d_3)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         // The cast is the only part with an effect: it rejects foreign objects with
         // ClassCastException and lets null through.
         __obj = ($$struct0x600000d_3)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_3 __val = new $$struct0x600000d_3();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * The static instance for the third struct, created during outer class initialisation.
    */
   public static $$struct0x600000d_3 $$method0x600000d_3 = new $$struct0x600000d_3();
   /**
    * The fourth 0x600000d struct, built the same way as the others. Two of its instances always
    * compare equal.
    */
   private static final class $$struct0x600000d_4 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_4()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_4 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_4 ? ($$struct0x600000d_4)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600000d_4)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_4 __val = new $$struct0x600000d_4();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         // The same constant as every sibling struct, so hashes never tell these instances apart.
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Registered in createFieldData as "$$method0x600000d-4", with the same flags value as the
    * other struct entries.
    */
   public static $$struct0x600000d_4 $$method0x600000d_4 = new $$struct0x600000d_4();
   /**
    * The fifth 0x600000d struct: empty, final, with equality decided only by class.
    */
   private static final class $$struct0x600000d_5 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_5()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_5 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_5 ? ($$struct0x600000d_5)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600000d_5)__obj;
      }
      
      /**
       * Creates a second instance, so the returned object is not the same reference as this,
       * though __Equals__ gives true.
       */
      public Object __Clone__() 
      {
         $$struct0x600000d_5 __val = new $$struct0x600000d_5();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Public, non-final shared instance of the fifth struct.
    */
   public static $$struct0x600000d_5 $$method0x600000d_5 = new $$struct0x600000d_5();
   /**
    * The sixth 0x600000d struct, following the identical layout: no fields, class-only equality,
    * hash -1.
    */
   private static final class $$struct0x600000d_6 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_6()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_6 __obj1 = null;
         // A null argument or one of another struct class leaves __obj1 null, so the method
         // returns false.
         __obj1 = __obj instanceof $$struct0x600000d_6 ? ($$struct0x600000d_6)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600000d_6)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_6 __val = new $$struct0x600000d_6();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x600000d-6".
    */
   public static $$struct0x600000d_6 $$method0x600000d_6 = new $$struct0x600000d_6();
   /**
    * The seventh 0x600000d struct. It behaves exactly like the others of its group.
    */
   private static final class $$struct0x600000d_7 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_7()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_7 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_7 ? ($$struct0x600000d_7)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600000d_7)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_7 __val = new $$struct0x600000d_7();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the seventh struct, created with the outer class.
    */
   public static $$struct0x600000d_7 $$method0x600000d_7 = new $$struct0x600000d_7();
   /**
    * The eighth 0x600000d struct: empty value type with the same member set.
    */
   private static final class $$struct0x600000d_8 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_8()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_8 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_8 ? ($$struct0x600000d_8)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         // Throws ClassCastException for any non-null object that is not a $$struct0x600000d_8.
         __obj = ($$struct0x600000d_8)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_8 __val = new $$struct0x600000d_8();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x600000d-8".
    */
   public static $$struct0x600000d_8 $$method0x600000d_8 = new $$struct0x600000d_8();
   /**
    * The ninth and last 0x600000d struct; suffixes in this group run from _1 to _9.
    */
   private static final class $$struct0x600000d_9 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600000d_9()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600000d_9 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600000d_9 ? ($$struct0x600000d_9)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600000d_9)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600000d_9 __val = new $$struct0x600000d_9();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance closing the 0x600000d group, in the same order that createFieldData lists
    * them.
    */
   public static $$struct0x600000d_9 $$method0x600000d_9 = new $$struct0x600000d_9();
   /**
    * The first of nine 0x6000035 structs, suffixed _1 to _9. Each is empty, compares equal to any
    * instance of its own class, and hashes to -1.
    */
   private static final class $$struct0x6000035_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_1 __obj1 = null;
         // True only for a $$struct0x6000035_1. An instance of a 0x600000d struct gives false,
         // even though it has the same shape.
         __obj1 = __obj instanceof $$struct0x6000035_1 ? ($$struct0x6000035_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_1 __val = new $$struct0x6000035_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000035-1", typed as
    * "<PrivateImplementationDetails>+$$struct0x6000035-1".
    */
   public static $$struct0x6000035_1 $$method0x6000035_1 = new $$struct0x6000035_1();
   /**
    * The second 0x6000035 struct, identical in layout to the first.
    */
   private static final class $$struct0x6000035_2 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_2()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_2 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_2 ? ($$struct0x6000035_2)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_2)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_2 __val = new $$struct0x6000035_2();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Public, non-final static instance of the second 0x6000035 struct.
    */
   public static $$struct0x6000035_2 $$method0x6000035_2 = new $$struct0x6000035_2();
   /**
    * The third 0x6000035 struct: no fields, so its clone and its source compare equal.
    */
   private static final class $$struct0x6000035_3 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_3()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_3 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_3 ? ($$struct0x6000035_3)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_3)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_3 __val = new $$struct0x6000035_3();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000035-3".
    */
   public static $$struct0x6000035_3 $$method0x6000035_3 = new $$struct0x6000035_3();
   /**
    * The fourth 0x6000035 struct, built like the others in its group.
    */
   private static final class $$struct0x6000035_4 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_4()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_4 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_4 ? ($$struct0x6000035_4)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_4)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_4 __val = new $$struct0x6000035_4();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         // The constant -1 again keeps the hash consistent with class-only equality.
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the fourth 0x6000035 struct.
    */
   public static $$struct0x6000035_4 $$method0x6000035_4 = new $$struct0x6000035_4();
   /**
    * The fifth 0x6000035 struct: an empty value type with the usual member set.
    */
   private static final class $$struct0x6000035_5 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_5()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_5 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_5 ? ($$struct0x6000035_5)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_5)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_5 __val = new $$struct0x6000035_5();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000035-5".
    */
   public static $$struct0x6000035_5 $$method0x6000035_5 = new $$struct0x6000035_5();
   /**
    * The sixth 0x6000035 struct. Equality depends on the class alone.
    */
   private static final class $$struct0x6000035_6 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_6()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_6 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_6 ? ($$struct0x6000035_6)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_6)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_6 __val = new $$struct0x6000035_6();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the sixth 0x6000035 struct, created at outer class initialisation.
    */
   public static $$struct0x6000035_6 $$method0x6000035_6 = new $$struct0x6000035_6();
   /**
    * The seventh 0x6000035 struct, with the same behaviour as its siblings.
    */
   private static final class $$struct0x6000035_7 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_7()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_7 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_7 ? ($$struct0x6000035_7)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_7)__obj;
      }
      
      /**
       * A new instance each call. Identity checks with == therefore see a different object, while
       * __Equals__ sees an equal one.
       */
      public Object __Clone__() 
      {
         $$struct0x6000035_7 __val = new $$struct0x6000035_7();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000035-7".
    */
   public static $$struct0x6000035_7 $$method0x6000035_7 = new $$struct0x6000035_7();
   /**
    * The eighth 0x6000035 struct: empty, final, hash -1.
    */
   private static final class $$struct0x6000035_8 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_8()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_8 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_8 ? ($$struct0x6000035_8)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_8)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_8 __val = new $$struct0x6000035_8();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the eighth 0x6000035 struct.
    */
   public static $$struct0x6000035_8 $$method0x6000035_8 = new $$struct0x6000035_8();
   /**
    * The ninth and last 0x6000035 struct.
    */
   private static final class $$struct0x6000035_9 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000035_9()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000035_9 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000035_9 ? ($$struct0x6000035_9)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000035_9)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000035_9 __val = new $$struct0x6000035_9();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000035-9", closing this group of nine.
    */
   public static $$struct0x6000035_9 $$method0x6000035_9 = new $$struct0x6000035_9();
   /**
    * The first of two 0x6000387 structs, suffixed _1 and _2, shaped like the structs above.
    */
   private static final class $$struct0x6000387_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000387_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000387_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000387_1 ? ($$struct0x6000387_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000387_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000387_1 __val = new $$struct0x6000387_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000387-1".
    */
   public static $$struct0x6000387_1 $$method0x6000387_1 = new $$struct0x6000387_1();
   /**
    * The second 0x6000387 struct. It has no fields, so all its instances are equal.
    */
   private static final class $$struct0x6000387_2 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000387_2()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000387_2 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000387_2 ? ($$struct0x6000387_2)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000387_2)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000387_2 __val = new $$struct0x6000387_2();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the second 0x6000387 struct.
    */
   public static $$struct0x6000387_2 $$method0x6000387_2 = new $$struct0x6000387_2();
   /**
    * The single 0x600038a struct: empty value type with class-only equality.
    */
   private static final class $$struct0x600038a_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600038a_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600038a_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600038a_1 ? ($$struct0x600038a_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600038a_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600038a_1 __val = new $$struct0x600038a_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * The shared instance of the 0x600038a struct, registered as "$$method0x600038a-1".
    */
   public static $$struct0x600038a_1 $$method0x600038a_1 = new $$struct0x600038a_1();
   /**
    * The first Hashtable static. It has no initialiser, so it holds null unless some code assigns
    * it, and readers must allow for null. createFieldData lists it with type
    * "System.Collections.Hashtable" and the flags value 0x13 rather than 0x113.
    */
   public static system.Collections.Hashtable $$method0x6000392_1;
   /**
    * The single 0x60003f9 struct. It sits between Hashtable fields but follows the same
    * empty-struct pattern.
    */
   private static final class $$struct0x60003f9_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x60003f9_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x60003f9_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x60003f9_1 ? ($$struct0x60003f9_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x60003f9_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x60003f9_1 __val = new $$struct0x60003f9_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x60003f9-1".
    */
   public static $$struct0x60003f9_1 $$method0x60003f9_1 = new $$struct0x60003f9_1();
   /**
    * The first of seven consecutive Hashtable statics with no initialisers; each stays null unless
    * assigned.
    */
   public static system.Collections.Hashtable $$method0x600047a_1;
   /**
    * Uninitialised Hashtable static, registered as "$$method0x600047c-1".
    */
   public static system.Collections.Hashtable $$method0x600047c_1;
   /**
    * Uninitialised Hashtable static, registered as "$$method0x600047e-1".
    */
   public static system.Collections.Hashtable $$method0x600047e_1;
   /**
    * Uninitialised Hashtable static, registered as "$$method0x600047f-1".
    */
   public static system.Collections.Hashtable $$method0x600047f_1;
   /**
    * Uninitialised Hashtable static, registered as "$$method0x60004c4-1".
    */
   public static system.Collections.Hashtable $$method0x60004c4_1;
   /**
    * Uninitialised Hashtable static, registered as "$$method0x6000543-1".
    */
   public static system.Collections.Hashtable $$method0x6000543_1;
   /**
    * The last of the seven; null until assigned.
    */
   public static system.Collections.Hashtable $$method0x600060d_1;
   /**
    * The single 0x600060e struct: empty value type with the usual members.
    */
   private static final class $$struct0x600060e_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600060e_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600060e_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600060e_1 ? ($$struct0x600060e_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600060e_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600060e_1 __val = new $$struct0x600060e_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x600060e-1".
    */
   public static $$struct0x600060e_1 $$method0x600060e_1 = new $$struct0x600060e_1();
   /**
    * The single 0x6000b31 struct, shaped like the others.
    */
   private static final class $$struct0x6000b31_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000b31_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000b31_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000b31_1 ? ($$struct0x6000b31_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         // Casting null succeeds, so __Copy__(null) returns quietly. Another struct's instance
         // throws instead.
         __obj = ($$struct0x6000b31_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000b31_1 __val = new $$struct0x6000b31_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the 0x6000b31 struct.
    */
   public static $$struct0x6000b31_1 $$method0x6000b31_1 = new $$struct0x6000b31_1();
   /**
    * The first of five Hashtable statics in this run. None has an initialiser, so each starts as
    * null.
    */
   public static system.Collections.Hashtable $$method0x6000b4b_1;
   /**
    * Null unless assigned; registered as "$$method0x6000d2e-1".
    */
   public static system.Collections.Hashtable $$method0x6000d2e_1;
   /**
    * Null unless assigned; registered as "$$method0x6000d2f-1".
    */
   public static system.Collections.Hashtable $$method0x6000d2f_1;
   /**
    * Null unless assigned; registered as "$$method0x6000d30-1".
    */
   public static system.Collections.Hashtable $$method0x6000d30_1;
   /**
    * Null unless assigned; registered as "$$method0x6000d31-1".
    */
   public static system.Collections.Hashtable $$method0x6000d31_1;
   /**
    * The single 0x6000fe2 struct: no fields, class-only equality, hash -1.
    */
   private static final class $$struct0x6000fe2_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6000fe2_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6000fe2_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6000fe2_1 ? ($$struct0x6000fe2_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6000fe2_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6000fe2_1 __val = new $$struct0x6000fe2_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6000fe2-1".
    */
   public static $$struct0x6000fe2_1 $$method0x6000fe2_1 = new $$struct0x6000fe2_1();
   /**
    * A lone Hashtable static with no initialiser, so it holds null until assigned.
    */
   public static system.Collections.Hashtable $$method0x6001155_1;
   /**
    * The first of four 0x600144d structs, suffixed _1 to _4.
    */
   private static final class $$struct0x600144d_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600144d_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600144d_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600144d_1 ? ($$struct0x600144d_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600144d_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600144d_1 __val = new $$struct0x600144d_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x600144d-1".
    */
   public static $$struct0x600144d_1 $$method0x600144d_1 = new $$struct0x600144d_1();
   /**
    * The second 0x600144d struct, identical in layout to the first.
    */
   private static final class $$struct0x600144d_2 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600144d_2()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600144d_2 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600144d_2 ? ($$struct0x600144d_2)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600144d_2)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600144d_2 __val = new $$struct0x600144d_2();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the second 0x600144d struct.
    */
   public static $$struct0x600144d_2 $$method0x600144d_2 = new $$struct0x600144d_2();
   /**
    * The third 0x600144d struct: empty value type.
    */
   private static final class $$struct0x600144d_3 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600144d_3()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600144d_3 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600144d_3 ? ($$struct0x600144d_3)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600144d_3)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600144d_3 __val = new $$struct0x600144d_3();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x600144d-3".
    */
   public static $$struct0x600144d_3 $$method0x600144d_3 = new $$struct0x600144d_3();
   /**
    * The fourth and last 0x600144d struct.
    */
   private static final class $$struct0x600144d_4 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x600144d_4()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x600144d_4 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x600144d_4 ? ($$struct0x600144d_4)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x600144d_4)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x600144d_4 __val = new $$struct0x600144d_4();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance closing the 0x600144d group.
    */
   public static $$struct0x600144d_4 $$method0x600144d_4 = new $$struct0x600144d_4();
   /**
    * The first of thirteen 0x6001457 structs, suffixed _1 to _13, the largest group here. Each is
    * an empty value type with class-only equality and a constant hash.
    */
   private static final class $$struct0x6001457_1 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_1()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_1 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_1 ? ($$struct0x6001457_1)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_1)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_1 __val = new $$struct0x6001457_1();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6001457-1".
    */
   public static $$struct0x6001457_1 $$method0x6001457_1 = new $$struct0x6001457_1();
   /**
    * The second 0x6001457 struct.
    */
   private static final class $$struct0x6001457_2 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_2()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_2 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_2 ? ($$struct0x6001457_2)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_2)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_2 __val = new $$struct0x6001457_2();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the second 0x6001457 struct.
    */
   public static $$struct0x6001457_2 $$method0x6001457_2 = new $$struct0x6001457_2();
   /**
    * The third 0x6001457 struct, built like its siblings.
    */
   private static final class $$struct0x6001457_3 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_3()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_3 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_3 ? ($$struct0x6001457_3)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_3)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_3 __val = new $$struct0x6001457_3();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6001457-3".
    */
   public static $$struct0x6001457_3 $$method0x6001457_3 = new $$struct0x6001457_3();
   /**
    * The fourth 0x6001457 struct.
    */
   private static final class $$struct0x6001457_4 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_4()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_4 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_4 ? ($$struct0x6001457_4)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_4)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_4 __val = new $$struct0x6001457_4();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the fourth 0x6001457 struct.
    */
   public static $$struct0x6001457_4 $$method0x6001457_4 = new $$struct0x6001457_4();
   /**
    * The fifth 0x6001457 struct: no fields, so any two instances compare equal.
    */
   private static final class $$struct0x6001457_5 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_5()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_5 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_5 ? ($$struct0x6001457_5)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_5)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_5 __val = new $$struct0x6001457_5();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6001457-5".
    */
   public static $$struct0x6001457_5 $$method0x6001457_5 = new $$struct0x6001457_5();
   /**
    * The sixth 0x6001457 struct.
    */
   private static final class $$struct0x6001457_6 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_6()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_6 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_6 ? ($$struct0x6001457_6)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_6)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_6 __val = new $$struct0x6001457_6();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the sixth 0x6001457 struct.
    */
   public static $$struct0x6001457_6 $$method0x6001457_6 = new $$struct0x6001457_6();
   /**
    * The seventh 0x6001457 struct.
    */
   private static final class $$struct0x6001457_7 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_7()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_7 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_7 ? ($$struct0x6001457_7)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_7)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_7 __val = new $$struct0x6001457_7();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6001457-7".
    */
   public static $$struct0x6001457_7 $$method0x6001457_7 = new $$struct0x6001457_7();
   /**
    * The eighth 0x6001457 struct.
    */
   private static final class $$struct0x6001457_8 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_8()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_8 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_8 ? ($$struct0x6001457_8)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_8)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_8 __val = new $$struct0x6001457_8();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the eighth 0x6001457 struct.
    */
   public static $$struct0x6001457_8 $$method0x6001457_8 = new $$struct0x6001457_8();
   /**
    * The ninth 0x6001457 struct.
    */
   private static final class $$struct0x6001457_9 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_9()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_9 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_9 ? ($$struct0x6001457_9)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_9)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_9 __val = new $$struct0x6001457_9();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6001457-9".
    */
   public static $$struct0x6001457_9 $$method0x6001457_9 = new $$struct0x6001457_9();
   /**
    * The tenth 0x6001457 struct. Two-digit suffixes follow the same pattern, so this class is
    * $$struct0x6001457_10, registered as "$$struct0x6001457-10".
    */
   private static final class $$struct0x6001457_10 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_10()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_10 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_10 ? ($$struct0x6001457_10)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_10)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_10 __val = new $$struct0x6001457_10();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the tenth 0x6001457 struct.
    */
   public static $$struct0x6001457_10 $$method0x6001457_10 = new $$struct0x6001457_10();
   /**
    * The eleventh 0x6001457 struct.
    */
   private static final class $$struct0x6001457_11 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_11()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_11 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_11 ? ($$struct0x6001457_11)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_11)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_11 __val = new $$struct0x6001457_11();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance registered as "$$method0x6001457-11".
    */
   public static $$struct0x6001457_11 $$method0x6001457_11 = new $$struct0x6001457_11();
   /**
    * The twelfth 0x6001457 struct.
    */
   private static final class $$struct0x6001457_12 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_12()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_12 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_12 ? ($$struct0x6001457_12)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_12)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_12 __val = new $$struct0x6001457_12();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Static instance of the twelfth 0x6001457 struct.
    */
   public static $$struct0x6001457_12 $$method0x6001457_12 = new $$struct0x6001457_12();
   /**
    * The thirteenth and last 0x6001457 struct.
    */
   private static final class $$struct0x6001457_13 extends system.ValueType implements java.lang.Cloneable
   {
   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      public static final long versionSignature = 1355918497L;
   
   
   // Constructors 
   
      /**
       * Constructor
       */
      public $$struct0x6001457_13()
      {
         super();
      }
   
   
   // Methods 
      
      public void __ZeroInit__() 
      {
      }
      
      public boolean __Equals__(Object __obj)
      {
         $$struct0x6001457_13 __obj1 = null;
         __obj1 = __obj instanceof $$struct0x6001457_13 ? ($$struct0x6001457_13)__obj : null;
         boolean __tmp0 = false;
         if (__obj1 == null)
         {
         }
         else
         {
            __tmp0 = true;
         }
         return __tmp0;
      }
      
      public void __Copy__(Object __obj)
      {
         __obj = ($$struct0x6001457_13)__obj;
      }
      
      public Object __Clone__() 
      {
         $$struct0x6001457_13 __val = new $$struct0x6001457_13();
         __val.__Copy__(this);
         return (Object)__val;
      }
     
      public int __GetHashCode__() 
      {
         int __tmp0 = -1;
         return __tmp0;
      }
   }
   /**
    * Shared instance closing the 0x6001457 group, registered as "$$method0x6001457-13".
    */
   public static $$struct0x6001457_13 $$method0x6001457_13 = new $$struct0x6001457_13();
   /**
    * The last static field and the last Hashtable. It has no initialiser, so it is null unless
    * assigned, and it is the final entry in createFieldData.
    */
   public static system.Collections.Hashtable $$method0x60014ff_1;

// Methods 
   
   /**
    * _GetType()
    *
    * Returns the type information of this class when called on an instance of
    * exactly this class, otherwise null.
    */
   public Type _GetType()
      throws ClassNotFoundException
   {
      // Loads the Class object only on the first call. Class.forName can throw
      // ClassNotFoundException, which this method declares.
      if (thisClass == null)
      {
         // The string must match this class's package and name exactly. Renaming either without
         // updating it makes every _GetType call throw ClassNotFoundException.
         thisClass = Class.forName("unnamed.PrivateImplementationDetails__System_Xml__");
      }
      
      // Stays null for instances of a subclass, which get no type information from this method.
      Type type = null;
      // Compares the exact runtime class, not assignability. A subclass instance fails the test,
      // while an instance of this class gets the shared singleton.
      if (thisClass == this.getClass())
         type = _PrivateImplementationDetails_Attrib._INSTANCE;
      // Always the same _INSTANCE object for matching callers, never a fresh copy.
      return type;
   }
   
   
   /**
    * _PrivateImplementationDetails_Attrib
    * 
    * This class contains type information.
    */
   public static class _PrivateImplementationDetails_Attrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
   {   
   // Declarations 
   
      public static final long serialVersionUID = 13303790L;
   
      /**
       * Matches the versionSignature of the outer class and its structs.
       */
      public static final long versionSignature = 1355918497L;
   
      /**
       * Built once during class initialisation of this nested class through the factory below. It
       * is the object _GetType returns.
       */
      public static final _PrivateImplementationDetails_Attrib _INSTANCE = __CreateClass__0x00000000();
   
      
   // Constructors 
      
      /**
       * Constructor
       */
      public _PrivateImplementationDetails_Attrib()
      {
         // Calls the TypeInfo base with no arguments; this is the constructor the factory uses for
         // the shared instance.
         super();
      }
      
   // Methods 
      
      public void createMethodData() 
      {
      }
      /**
       * Empty, so no constructor data is recorded; method data is likewise left empty above.
       */
      public void createConstructorData()
      {
      }
      /**
       * Empty: this type records no properties.
       */
      public void createPropertyData()
      {
      }

      /**
       * Empty: this type records no events.
       */
      public void createEventData()
      {
      }
      
      /**
       * Records one entry per $$method static field, in declaration order, 57 in all. Each entry
       * gives the field name, its type name, a flags value, and null. Struct-typed fields use
       * 0x113; Hashtable fields use 0x13.
       */
      public void createFieldData()
      {
         // The field $$method0x600000d_1 is recorded as "$$method0x600000d-1", with '-' in place
         // of '_'. Its type is written as "<PrivateImplementationDetails>+$$struct0x600000d-1",
         // where '+' joins the outer and nested type names.
         this.addFieldData("$$method0x600000d-1", "<PrivateImplementationDetails>+$$struct0x600000d-1", 0x113, null);
         this.addFieldData("$$method0x600000d-2", "<PrivateImplementationDetails>+$$struct0x600000d-2", 0x113, null);
         this.addFieldData("$$method0x600000d-3", "<PrivateImplementationDetails>+$$struct0x600000d-3", 0x113, null);
         this.addFieldData("$$method0x600000d-4", "<PrivateImplementationDetails>+$$struct0x600000d-4", 0x113, null);
         this.addFieldData("$$method0x600000d-5", "<PrivateImplementationDetails>+$$struct0x600000d-5", 0x113, null);
         this.addFieldData("$$method0x600000d-6", "<PrivateImplementationDetails>+$$struct0x600000d-6", 0x113, null);
         this.addFieldData("$$method0x600000d-7", "<PrivateImplementationDetails>+$$struct0x600000d-7", 0x113, null);
         this.addFieldData("$$method0x600000d-8", "<PrivateImplementationDetails>+$$struct0x600000d-8", 0x113, null);
         this.addFieldData("$$method0x600000d-9", "<PrivateImplementationDetails>+$$struct0x600000d-9", 0x113, null);
         // The 0x6000035 entries begin here, mirroring the nine 0x600000d entries above.
         this.addFieldData("$$method0x6000035-1", "<PrivateImplementationDetails>+$$struct0x6000035-1", 0x113, null);
         this.addFieldData("$$method0x6000035-2", "<PrivateImplementationDetails>+$$struct0x6000035-2", 0x113, null);
         this.addFieldData("$$method0x6000035-3", "<PrivateImplementationDetails>+$$struct0x6000035-3", 0x113, null);
         this.addFieldData("$$method0x6000035-4", "<PrivateImplementationDetails>+$$struct0x6000035-4", 0x113, null);
         this.addFieldData("$$method0x6000035-5", "<PrivateImplementationDetails>+$$struct0x6000035-5", 0x113, null);
         this.addFieldData("$$method0x6000035-6", "<PrivateImplementationDetails>+$$struct0x6000035-6", 0x113, null);
         this.addFieldData("$$method0x6000035-7", "<PrivateImplementationDetails>+$$struct0x6000035-7", 0x113, null);
         this.addFieldData("$$method0x6000035-8", "<PrivateImplementationDetails>+$$struct0x6000035-8", 0x113, null);
         this.addFieldData("$$method0x6000035-9", "<PrivateImplementationDetails>+$$struct0x6000035-9", 0x113, null);
         this.addFieldData("$$method0x6000387-1", "<PrivateImplementationDetails>+$$struct0x6000387-1", 0x113, null);
         this.addFieldData("$$method0x6000387-2", "<PrivateImplementationDetails>+$$struct0x6000387-2", 0x113, null);
         this.addFieldData("$$method0x600038a-1", "<PrivateImplementationDetails>+$$struct0x600038a-1", 0x113, null);
         // The first Hashtable entry: its type is "System.Collections.Hashtable" instead of a
         // nested struct name, and its flags are 0x13.
         this.addFieldData("$$method0x6000392-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x60003f9-1", "<PrivateImplementationDetails>+$$struct0x60003f9-1", 0x113, null);
         // The seven Hashtable entries from here onward follow the field declarations in the same
         // order.
         this.addFieldData("$$method0x600047a-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x600047c-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x600047e-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x600047f-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x60004c4-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x6000543-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x600060d-1", "System.Collections.Hashtable", 0x13, null);
         // Back to a struct entry with flags 0x113, matching the field order where this struct
         // follows the Hashtable run.
         this.addFieldData("$$method0x600060e-1", "<PrivateImplementationDetails>+$$struct0x600060e-1", 0x113, null);
         this.addFieldData("$$method0x6000b31-1", "<PrivateImplementationDetails>+$$struct0x6000b31-1", 0x113, null);
         this.addFieldData("$$method0x6000b4b-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x6000d2e-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x6000d2f-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x6000d30-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x6000d31-1", "System.Collections.Hashtable", 0x13, null);
         this.addFieldData("$$method0x6000fe2-1", "<PrivateImplementationDetails>+$$struct0x6000fe2-1", 0x113, null);
         this.addFieldData("$$method0x6001155-1", "System.Collections.Hashtable", 0x13, null);
         // The four 0x600144d entries, followed by the thirteen 0x6001457 entries.
         this.addFieldData("$$method0x600144d-1", "<PrivateImplementationDetails>+$$struct0x600144d-1", 0x113, null);
         this.addFieldData("$$method0x600144d-2", "<PrivateImplementationDetails>+$$struct0x600144d-2", 0x113, null);
         this.addFieldData("$$method0x600144d-3", "<PrivateImplementationDetails>+$$struct0x600144d-3", 0x113, null);
         this.addFieldData("$$method0x600144d-4", "<PrivateImplementationDetails>+$$struct0x600144d-4", 0x113, null);
         this.addFieldData("$$method0x6001457-1", "<PrivateImplementationDetails>+$$struct0x6001457-1", 0x113, null);
         this.addFieldData("$$method0x6001457-2", "<PrivateImplementationDetails>+$$struct0x6001457-2", 0x113, null);
         this.addFieldData("$$method0x6001457-3", "<PrivateImplementationDetails>+$$struct0x6001457-3", 0x113, null);
         this.addFieldData("$$method0x6001457-4", "<PrivateImplementationDetails>+$$struct0x6001457-4", 0x113, null);
         this.addFieldData("$$method0x6001457-5", "<PrivateImplementationDetails>+$$struct0x6001457-5", 0x113, null);
         this.addFieldData("$$method0x6001457-6", "<PrivateImplementationDetails>+$$struct0x6001457-6", 0x113, null);
         this.addFieldData("$$method0x6001457-7", "<PrivateImplementationDetails>+$$struct0x6001457-7", 0x113, null);
         this.addFieldData("$$method0x6001457-8", "<PrivateImplementationDetails>+$$struct0x6001457-8", 0x113, null);
         this.addFieldData("$$method0x6001457-9", "<PrivateImplementationDetails>+$$struct0x6001457-9", 0x113, null);
         // A two-digit suffix keeps the same mapping: field $$method0x6001457_10 becomes
         // "$$method0x6001457-10".
         this.addFieldData("$$method0x6001457-10", "<PrivateImplementationDetails>+$$struct0x6001457-10", 0x113, null);
         this.addFieldData("$$method0x6001457-11", "<PrivateImplementationDetails>+$$struct0x6001457-11", 0x113, null);
         this.addFieldData("$$method0x6001457-12", "<PrivateImplementationDetails>+$$struct0x6001457-12", 0x113, null);
         this.addFieldData("$$method0x6001457-13", "<PrivateImplementationDetails>+$$struct0x6001457-13", 0x113, null);
         // The final entry, matching the last field declared in the outer class. Adding a static
         // field above without an entry here leaves it unrecorded.
         this.addFieldData("$$method0x60014ff-1", "System.Collections.Hashtable", 0x13, null);
      }
      
      public void createTypeData()
      {
         // Records the containing type under the name "<PrivateImplementationDetails>", with
         // "System.Xml" as the second argument, 0 as flags, and null.
         this.addTypeData("<PrivateImplementationDetails>", "System.Xml", 0, null);
      }
      
      /**
       * Constructor
       */
      public _PrivateImplementationDetails_Attrib(clr.compiler.ITypeable info)
      {
         // Passes the given type information to the TypeInfo base. The factory below does not use
         // this constructor.
         super(info);
      }
      
   // Methods 
      
      /**
       * Creates the shared type information instance.
       */
      public static _PrivateImplementationDetails_Attrib __CreateClass__0x00000000()
      {
         // Called by the _INSTANCE initialiser. Calling it again yields a separate object, not the
         // shared one that _GetType returns.
         return new _PrivateImplementationDetails_Attrib();
      }
   }
}
