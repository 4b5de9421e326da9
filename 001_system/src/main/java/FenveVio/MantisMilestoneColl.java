/*
 * Keeps MantisMilestone objects in a list built on the runtime's ArrayList and finds them by the
 * integer that get_ID returns. Add, Remove, RemoveAt and the indexer pass straight through to the
 * base list with typed arguments. Contains and Find walk the list with an enumerator and release
 * it in a finally block. The nested MantisMilestoneCollAttrib describes these members, a
 * parameterless constructor and an indexed Item property to the runtime's type system, and
 * _GetType hands out its single shared instance.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

// Collection of MantisMilestone items, looked up by milestone ID
public class MantisMilestoneColl
   extends ArrayList implements Serializable, Cloneable, ITypeableImplementable
{
   /**
    * The same serialVersionUID and versionSignature pair appears in every class shown here,
    * including the nested metadata classes.
    */
   public static final long serialVersionUID = 13303790l;
   public static final long versionSignature = 1355918497l;
   public MantisMilestoneColl()
   {
      super();      
   }
   /**
    * Returns whatever position the base Add reports. IDs are not checked, so two milestones with
    * the same ID can both be stored, and Contains and Find then only ever see the earlier one.
    */
   public int Add(MantisMilestone m)
   {
      return super.Add(m);
   }
   /**
    * Scans the list in order and breaks at the first element whose ID equals id, and the 0/1 flag
    * becomes the result. An empty list returns false without entering the loop, and a null element
    * would throw at get_ID.
    */
   public boolean Contains(int id)
   {
      MantisMilestone m=null;
      int retval = 0;
      IEnumerator enumerator = this.GetEnumerator();
      IDisposable disposable=null;
      try
      {
         while(enumerator.MoveNext())
         {
            m=(MantisMilestone)enumerator.get_Current();
            if(m.get_ID()==id)
            {
               retval=1;
               break;
            }
         }
      }
      finally
      {
         // Also runs after break or return, so an enumerator that implements IDisposable is
         // released on every exit path.
         disposable=(IDisposable)(enumerator instanceof IDisposable ? enumerator : null);
         if(disposable != null)
         {
            disposable.Dispose();
         }
      }
      return(retval==1);
      
   }
   /**
    * Matches by ID rather than by identity, so a different instance carrying the same ID counts as
    * present. item must not be null once the list has elements, because item.get_ID() is called
    * for each one.
    */
   public boolean Contains(MantisMilestone item)
   {
      MantisMilestone m=null;
      int retval = 0;
      IEnumerator enumerator = this.GetEnumerator();
      IDisposable disposable=null;
      try
      {
         while(enumerator.MoveNext())
         {
            m=(MantisMilestone)enumerator.get_Current();
            if(m.get_ID()==item.get_ID())
            {
               retval=1;
               break;
            }
         }
      }
      finally
      {
         disposable=(IDisposable)(enumerator instanceof IDisposable ? enumerator : null);
         if(disposable != null)
         {
            disposable.Dispose();
         }
      }
      return(retval==1);
      
   }
   /**
    * Returns the first element with a matching ID, or null when none matches, so callers must
    * check for null.
    */
   public MantisMilestone Find(int id)
   {
      MantisMilestone m=null;
      IEnumerator enumerator = this.GetEnumerator();
      IDisposable disposable=null;
      try
      {
         while(enumerator.MoveNext())
         {
            m=(MantisMilestone)enumerator.get_Current();
            if(m.get_ID()==id)
            {
               return m;
            }
         }
      }
      finally
      {
         disposable=(IDisposable)(enumerator instanceof IDisposable ? enumerator : null);
         if(disposable != null)
         {
            disposable.Dispose();
         }
      }
      return null;
   }
   /**
    * Uses the base list's own matching, not the ID comparison in Contains, so a true
    * Contains(item) does not by itself mean this call removes anything.
    */
   public void Remove(MantisMilestone item)
   {
      super.Remove(item);
   }
   /**
    * The RemoveAt entry in createMethodData points at this mangled name, so renaming the method
    * means changing that string too.
    */
   public void RemoveAt$V$MantisMilestoneColl$I$(int index)
   {
      super.RemoveAt(index);
   }
   /**
    * Casts the stored element back to MantisMilestone. The Item property's getter reaches this
    * method through the mangled name registered in createMethodData.
    */
   public MantisMilestone get_Item$LFenveVio_MantisMilestone$$$MantisMilestoneColl$I$(int index)
   {
      return (MantisMilestone)super.get_Item(index);
   }
   public void set_Item(int index, MantisMilestone value)
   {
      super.set_Item(index, value);
   }
   private static Class thisClass;
   /**
    * Returns the shared metadata only when the runtime class is exactly MantisMilestoneColl, so a
    * subclass instance gets null.
    */
   public Type _GetType()
      throws ClassNotFoundException
   {
      if (MantisMilestoneColl.thisClass == null)
      {
         MantisMilestoneColl.thisClass =  Class.forName("FenveVio.MantisMilestoneColl");
      }
      if (MantisMilestoneColl.thisClass == this.getClass())
      {
         return(MantisMilestoneCollAttrib._INSTANCE);
      }
      return(null);
   }
   public MantisMilestoneColl(ITypeable typeCreator)
   {
      super(typeCreator);
   }
   public static class MantisMilestoneCollAttrib
      extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790l;
      public static final long versionSignature = 1355918497l;
      public MantisMilestoneCollAttrib()
      {
         super();      
      }
      public static final MantisMilestoneCollAttrib _INSTANCE = MantisMilestoneCollAttrib.__CreateClass__0x00000000();
      public static MantisMilestoneCollAttrib __CreateClass__0x00000000()
      {
         return new MantisMilestoneCollAttrib();
      }
      /**
       * In each ParameterInfo array, slot 0 holds the return type and later slots hold parameters
       * with their positions. Void methods such as Remove, RemoveAt and set_Item leave slot 0
       * empty. The second addMethodData argument is only set where the Java name is mangled.
       */
      public void createMethodData()
      {
         ParameterInfo[] tempParam=null;
         tempParam = new ParameterInfo[2];
         tempParam[0] = TypeInfo.createParameterInfo(null,"System.Int32",0,0);
         tempParam[1] = TypeInfo.createParameterInfo("m","FenveVio.MantisMilestone",1,0);
         addMethodData("Add",null,134,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[0] = TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
         tempParam[1] = TypeInfo.createParameterInfo("id","System.Int32",1,0);
         addMethodData("Contains",null,134,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[0] = TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
         tempParam[1] = TypeInfo.createParameterInfo("item","FenveVio.MantisMilestone",1,0);
         addMethodData("Contains",null,134,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[0] = TypeInfo.createParameterInfo(null,"FenveVio.MantisMilestone",0,0);
         tempParam[1] = TypeInfo.createParameterInfo("id","System.Int32",1,0);
         addMethodData("Find",null,134,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[1] = TypeInfo.createParameterInfo("m","FenveVio.MantisMilestone",1,0);
         addMethodData("Remove",null,134,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[1] = TypeInfo.createParameterInfo("index","System.Int32",1,0);
         addMethodData("RemoveAt","RemoveAt$V$MantisMilestoneColl$I$",134,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[0] = TypeInfo.createParameterInfo(null,"FenveVio.MantisMilestone",0,0);
         tempParam[1] = TypeInfo.createParameterInfo("index","System.Int32",1,0);
         addMethodData("get_Item","get_Item$LFenveVio_MantisMilestone$$$MantisMilestoneColl$I$",2182,0,null,null,tempParam);
         tempParam = new ParameterInfo[3];
         tempParam[1] = TypeInfo.createParameterInfo("index","System.Int32",1,0);
         tempParam[2] = TypeInfo.createParameterInfo("value","FenveVio.MantisMilestone",2,0);
         addMethodData("set_Item",null,2182,0,null,null,tempParam);
         
      }
      public void createConstructorData()
      {
         ParameterInfo[] tempParam=null;
         tempParam = new ParameterInfo[1];
         addConstructorData(".ctor",6278,0,null,null,tempParam);
         
      }
      public void createPropertyData()
      {
         // Binds Item as an indexed property of type MantisMilestone with a System.Int32 index,
         // backed by the get_Item and set_Item entries above.
         addPropertyData("Item","FenveVio.MantisMilestone",0,"get_Item","set_Item","System.Int32;",null);
         
      }
      public void createEventData()
      {
         
      }
      public void createFieldData()
      {
         
      }
      public void createTypeData()
      {
         addTypeData("FenveVio.MantisMilestoneColl","DragnetLib",1056769,"MantisMilestoneColl");
         
      }
      public static DefaultMemberAttribute __CreateClass__0x00000002(String memberName)
      {
         DefaultMemberAttribute retAttrib = new DefaultMemberAttribute(memberName);
         
         return retAttrib;
      }
      private static Type defaultMemberType;
      /**
       * Resolves the DefaultMemberAttribute type on first use and caches it in defaultMemberType.
       * On a match with attributeType, the single slot gets a DefaultMemberAttribute naming Item
       * when inherit is false, or boxed true otherwise. Without a match the slot stays null, so
       * the array returned always has length one.
       */
      public Object [] MantisMilestoneColl(Type attributeType, boolean inherit)
         throws ClassNotFoundException
      {
         Object[] retval=new Object[1];
         if(defaultMemberType==null)
         {
            defaultMemberType=Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
         }
         if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
         {
            if(!inherit)
            {
               retval[0]=__CreateClass__0x00000002("Item");
            }
            else if(attributeType!=null)
            {
               retval[0]= Boxer.Box(true);
            }
         }
         
         return retval;
         
      }
      public MantisMilestoneCollAttrib(ITypeable typeCreator)
      {
         super(typeCreator);
      }
      
   }
   
}
