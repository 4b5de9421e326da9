/*
 * Represents one platform entry as an ItemFieldBase whose ID, label and status are set through its
 * constructors. _nID, _strLabel and _status come from the base class rather than being declared
 * here. The nested MantisPlatformAttrib registers three constructors with the runtime's type
 * system, and _GetType returns its shared instance.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

// Data about an OS/Platform in Mantis.
public final class MantisPlatform
   extends ItemFieldBase implements Serializable, Cloneable,
   ITypeableImplementable
{
   public static final long serialVersionUID = 13303790l;
   public static final long versionSignature = 1355918497l;
   /**
    * status is an int here but is registered in the metadata as FenveVio.DbStatus, so the two
    * must stay in step.
    */
   public MantisPlatform(int nID, String strLabel, int status)
   {
      // The three assigned fields are declared in ItemFieldBase, so any renaming there must be
      // mirrored in these assignments.
      super();
      _nID=nID;
      _strLabel=strLabel;
      _status=status;
   }
   public MantisPlatform(String strLabel)
   {
      super();
      // Sets only the label, and ID and status keep whatever ItemFieldBase gives them.
      _strLabel=strLabel;
   }
   public MantisPlatform()
   {
      super();      
   }
   private static Class thisClass;
   /**
    * MantisPlatform is final, so the exact-class check always passes and the shared metadata is
    * returned.
    */
   public Type _GetType()
      throws ClassNotFoundException
   {
      if (MantisPlatform.thisClass == null)
      {
         MantisPlatform.thisClass =  Class.forName("FenveVio.MantisPlatform");
      }
      if (MantisPlatform.thisClass == this.getClass())
      {
         return(MantisPlatformAttrib._INSTANCE);
      }
      return(null);
   }
   public MantisPlatform(ITypeable typeCreator)
   {
      super(typeCreator);
   }
   public static class MantisPlatformAttrib
      extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790l;
      public static final long versionSignature = 1355918497l;
      public MantisPlatformAttrib()
      {
         super();      
      }
      public static final MantisPlatformAttrib _INSTANCE = MantisPlatformAttrib.__CreateClass__0x00000000();
      public static MantisPlatformAttrib __CreateClass__0x00000000()
      {
         return new MantisPlatformAttrib();
      }
      public void createMethodData()
      {
         
      }
      /**
       * Registers the parameterless, three-argument and label-only constructors. Slot 0 stays
       * empty and parameters take positions from 1 up. The ITypeable constructor is not
       * registered.
       */
      public void createConstructorData()
      {
         ParameterInfo[] tempParam=null;
         tempParam = new ParameterInfo[1];
         addConstructorData(".ctor",6278,0,null,null,tempParam);
         tempParam = new ParameterInfo[4];
         tempParam[1] = TypeInfo.createParameterInfo("nID","System.Int32",1,0);
         tempParam[2] = TypeInfo.createParameterInfo("strLabel","System.String",2,0);
         tempParam[3] = TypeInfo.createParameterInfo("status","FenveVio.DbStatus",3,0);
         addConstructorData(".ctor",6278,0,null,null,tempParam);
         tempParam = new ParameterInfo[2];
         tempParam[1] = TypeInfo.createParameterInfo("strLabel","System.String",1,0);
         addConstructorData(".ctor",6278,0,null,null,tempParam);
         
      }
      public void createPropertyData()
      {
         
      }
      public void createEventData()
      {
         
      }
      public void createFieldData()
      {
         
      }
      public void createTypeData()
      {
         addTypeData("FenveVio.MantisPlatform","DragnetLib",1057025,null);
         
      }
      public MantisPlatformAttrib(ITypeable typeCreator)
      {
         super(typeCreator);
      }
      
   }
   
}
