/*
 * Walks a java.util.Collection through the IEnumerator contract: MoveNext advances a Java Iterator
 * and stores the element, get_Current returns it, and Reset drops the iterator so the next
 * MoveNext gets a fresh one from getIterator. _currentElement also carries the state: null means
 * not started, the collection object itself means finished, anything else is the current element.
 * Java iteration exceptions become InvalidOperationException values built by
 * __CreateClass__0x00000001. EnumeratorAttrib describes the type for reflection, and _GetType
 * returns its shared instance.
 */
package system.Collections;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import system.ICloneable;
import system.InvalidOperationException;
import system.Reflection.ParameterInfo;
import system.Type;

public class Enumerator
   extends system.Object
   implements Cloneable, IEnumerator, ICloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;

   /**
    * Source of iterators; getIterator asks it for a new one after Reset.
    */
   private Collection _collection;
   /**
    * Live iterator; null after Reset until the next MoveNext.
    */
   private Iterator   _iter;

   /**
    * Last element MoveNext stored, null before the first MoveNext, or _collection once iteration
    * is over.
    */
   private Object _currentElement = null;

   //-----------------------------------------------------------------------
   // .ctor

   /**
    * <code>.ctor(Collection)</code>
    */

   public Enumerator(java.util.Collection coll)
   {
      super();
      _collection = coll;
      // iterator() is called at once, so a null coll fails here with NullPointerException.
      _iter = _collection.iterator();
   }

   public Enumerator(ITypeable typeable)
   {
      // This constructor leaves _collection and _iter null.
      super(typeable);
   }

   public final Object Clone() // implements ICloneable.Clone
   {
      Enumerator clone = null;
      // The helper builds an enumerator with its own iterator over the same collection; the next
      // two assignments then overwrite its position and iterator with this one's.
      clone = __CreateClass__0x00000000(_collection);

      clone._currentElement = _currentElement;
      // The clone gets the same Iterator object, not a copy, so MoveNext on either one advances
      // both; Reset on one gives only that one a new iterator.
      clone._iter = _iter;

      return clone;
   }

   //-----------------------------------------------------------------------
   // Properties

   public Object get_Current()
   {
      // Null is the not-started marker, so an element that is itself null also lands here and
      // makes get_Current throw.
      if (_currentElement == null)
         throw __CreateClass__0x00000001(
            "Enumeration has not started. Call MoveNext.");

      // Identity check against the finished marker that MoveNext sets.
      if (_currentElement == _collection)
         throw __CreateClass__0x00000001(
            "Enumeration already finished.");

      return _currentElement;
   }

   //-----------------------------------------------------------------------
   // Methods

   public boolean MoveNext()
   {
      // Called only to recreate _iter after Reset; the returned value is not used.
      getIterator();

      try
      {
         // Example over a list [a, b]: the first call stores a and returns true, the second stores
         // b, the third finds no next element, sets the finished marker and returns false, and
         // get_Current then throws.
         if (_iter.hasNext())
         {
            _currentElement = _iter.next();

            return true;
         }
      }
      catch (ConcurrentModificationException e)
      {
        // A collection changed during iteration makes the Java iterator throw; it is reported with
        // the .NET wording, and _currentElement keeps its last value.
        throw __CreateClass__0x00000001(
           "Collection was modified; enumeration operation may not execute.");
      }
      catch (NoSuchElementException e)
      {
         // Marks the enumeration finished before throwing, so a later get_Current also reports
         // that it is over.
         _currentElement = _collection;

         throw __CreateClass__0x00000001(
            "Enumeration already finished.");
      }

      // the collection itself marks the finished state
      _currentElement = _collection;

      return false;
   }

   public void Reset()
   {
      // Back to not-started; no iterator is made here, and getIterator creates one on the next
      // MoveNext.
      _currentElement = null;
      _iter = null;
   }

   private Iterator getIterator()
   {
      if (_iter == null)
         _iter = _collection.iterator();

      return _iter;
   }

   //-----------------------------------------------------------------------
   // System.Object methods

   public Type _GetType() throws ClassNotFoundException
   {
      if (thisClass == null)
         thisClass = Class.forName("system.Collections.Enumerator");

      // Enumerator is not final, so a subclass instance gets null here because the record
      // describes only Enumerator.
      if (thisClass != this.getClass())
         return null;

      return EnumeratorAttrib._INSTANCE;
   }

   public static class EnumeratorAttrib
      extends TypeInfo
      implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public EnumeratorAttrib()
      {
      }

      /**
       * As in the other type records, slot 0 of each ParameterInfo array is the return type;
       * Reset's one slot stays null because it returns nothing.
       */
      public void createMethodData()
      {
         int methodModifiersAsInt;

         ParameterInfo param3 = null;
         ParameterInfo param5 = null;

      //-----------------------------------------------------------------------
      // Clone

         methodModifiersAsInt = 486;

         ParameterInfo[] Clone_parms = null;
         Clone_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Object",
            0,
            0);
         Clone_parms [0] = param3;

         addMethodData("Clone",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            Clone_parms);

      //-----------------------------------------------------------------------
      // get_Current

         methodModifiersAsInt = 2502;

         ParameterInfo[] get_Current_parms = null;
         get_Current_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Object",
            0,
            0);
         get_Current_parms [0] = param3;

         addMethodData("get_Current",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            get_Current_parms);

      //-----------------------------------------------------------------------
      // MoveNext

         methodModifiersAsInt = 454;

         ParameterInfo[] MoveNext_parms = null;
         MoveNext_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Boolean",
            0,
            0);
         MoveNext_parms [0] = param3;

         addMethodData("MoveNext",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            MoveNext_parms);

      //-----------------------------------------------------------------------
      // Reset

         methodModifiersAsInt = 454;

         ParameterInfo[] Reset_parms = null;
         Reset_parms = new ParameterInfo[1];
         addMethodData("Reset",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            Reset_parms);

      //-----------------------------------------------------------------------
      // getIterator

         methodModifiersAsInt = 129;

         ParameterInfo[] getIterator_parms = null;
         getIterator_parms = new ParameterInfo[1];

         // The private helper getIterator is recorded too, with its return type given as a Java
         // class name instead of a .NET name.
         param5  = createParameterInfo(null,
             "java.util.Iterator",
            0,
            0);
         getIterator_parms [0] = param5;

         addMethodData("getIterator",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            getIterator_parms);
      }

      public void createConstructorData()
      {
         int cnsModifiersAsInt;

         //-----------------------------------------------------------------------
         // .ctor

         cnsModifiersAsInt = 6278;

         ParameterInfo[] Ctor1_parms = null;
         Ctor1_parms = new ParameterInfo[2];

         // The constructor goes through addConstructorData with its parameter in slot 1, recorded
         // as collection although the Java parameter is coll.
         ParameterInfo param1 = createParameterInfo("collection",
            "java.util.Collection",
            1,
            0);
         Ctor1_parms [1] = param1;

         addConstructorData(".ctor",
            cnsModifiersAsInt,
            0,
            null,
            null,
            Ctor1_parms);
      }

      public void createPropertyData()
      {
         int propModifiersAsInt = 0;

         // Current has only a getter, matching get_Current and no setter.
         addPropertyData("Current",
            "System.Object",
            propModifiersAsInt,
            "get_Current",   // getter
            null,   // setter
            null,
            null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
         int fieldModifiersAsInt;

         fieldModifiersAsInt = 1;

         addFieldData("_collection",
            "java.util.Collection",
            fieldModifiersAsInt,
            null);

         addFieldData("_iter",
            "java.util.Iterator",
            fieldModifiersAsInt,
            null);

         addFieldData("_currentElement",
            "System.Object",
            fieldModifiersAsInt,
            null);
      }

      public void createTypeData()
      {
         int typeModifiersAsInt;

         typeModifiersAsInt = 1048577;

         //-----------------------------------------------------------------------
         // Type data
         //-----------------------------------------------------------------------

         addTypeData("System.Collections.Enumerator",
            "corlib",
            typeModifiersAsInt,
            null);
      }

      //-----------------------------------------------------------------------
      // TypeInfo

      public EnumeratorAttrib(ITypeable type)
      {
         super(type);
      }

      public static EnumeratorAttrib __CreateClass__0x00000000()
      {
         return new EnumeratorAttrib();
      }

      /**
       * Built once at class initialization and returned by _GetType.
       */
      public static final EnumeratorAttrib _INSTANCE = __CreateClass__0x00000000();
   }

   //-----------------------------------------------------------------------
   // Static

   public static Enumerator __CreateClass__0x00000000(Collection coll)
   {
      return new Enumerator(coll);
   }

   /**
    * Only builds the exception; callers in this class throw it themselves.
    */
   public static InvalidOperationException __CreateClass__0x00000001(String msg)
   {
      return new InvalidOperationException(msg);
   }

   private static Class thisClass;
}
