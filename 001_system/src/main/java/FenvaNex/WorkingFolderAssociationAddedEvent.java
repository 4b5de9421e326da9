/*
 * Describes a new link between a repository folder and a disk folder as an event built on
 * BaseEvent. It also carries a flag saying whether the link came from shadow folders. All three
 * values are public mutable fields set by the constructors. _GetType returns the nested descriptor
 * singleton for exact instances, which records the two constructor overloads, the three fields and
 * the type name, but no methods or properties.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderAssociationAddedEvent extends BaseEvent implements Cloneable, ITypeableImplementable{
	
	public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static Class thisClass;

    public String RepositoryFolder;
    public String DiskFolder;
    /**
     * False unless the three-argument constructor passes true or a caller assigns it later.
     */
    public boolean fromShadowFolders;
    
    /**
     * The null and false assignments are replaced right away, so the end state is the two
     * arguments with fromShadowFolders left false.
     */
    public WorkingFolderAssociationAddedEvent(String repositoryFolder, String diskFolder) {
        super();
        this.RepositoryFolder = null;
        this.DiskFolder = null;
        this.fromShadowFolders = false;
        this.RepositoryFolder = repositoryFolder;
        this.DiskFolder = diskFolder;
   }
   /**
    * The field is first reset to false and then set to the argument; for example, (repo, disk,
    * true) ends with fromShadowFolders true.
    */
   public WorkingFolderAssociationAddedEvent(String repositoryFolder, String diskFolder, boolean fromShadowFolders) {
     super();
     RepositoryFolder = null;
     DiskFolder = null;
     this.fromShadowFolders = false;
     RepositoryFolder = repositoryFolder;
     DiskFolder = diskFolder;
     this.fromShadowFolders = fromShadowFolders;
   }
   /**
    * Caches the Class object on the first call, then compares it with getClass(). Only an exact
    * instance gets the descriptor; any other runtime class yields null.
    */
   public Type _GetType() throws ClassNotFoundException
   {
     if(thisClass == null)
     {
       thisClass = Class.forName("FenvaNex.WorkingFolderAssociationAddedEvent");
     }
     boolean flag = (thisClass != getClass()) == false;
     return flag ? WorkingFolderAssociationAddedEventAttrib._INSTANCE : null;
   }
   /**
    * The fields keep their Java defaults: two nulls and false.
    */
   public WorkingFolderAssociationAddedEvent(ITypeable typeable)
   {
     super(typeable);
   }
   
   public static class WorkingFolderAssociationAddedEventAttrib extends TypeInfo implements Cloneable{

      public static final long versionSignature = 1355918497;
      public final static long serialVersionUID = 13303790;
      public final static WorkingFolderAssociationAddedEventAttrib _INSTANCE = __CreateClass__0x00000000();
      

      public WorkingFolderAssociationAddedEventAttrib()
      {
      }

      public void createMethodData()
      {
      }

      public void createConstructorData()
      {
        ParameterInfo Pinfos1[] = null;
        ParameterInfo Pinfos2[] = null;
        // The first overload uses three slots: slot 0 is empty and the two folder names are at
        // positions 1 and 2.
        ParameterInfo Pinfos3[] = new ParameterInfo[3];
        Pinfos3[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
        Pinfos3[2] = TypeInfo.createParameterInfo("diskFolder", "System.String", 2, 0);
        addConstructorData(".ctor", 0x1886, 0, Pinfos1, Pinfos2, Pinfos3);
        // A fresh four-slot array describes the second overload, adding the boolean at position 3
        // after the same two strings.
        Pinfos3 = new ParameterInfo[4];
        Pinfos3[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
        Pinfos3[2] = TypeInfo.createParameterInfo("diskFolder", "System.String", 2, 0);
        Pinfos3[3] = TypeInfo.createParameterInfo("fromShadowFolders", "System.Boolean", 3, 0);
        addConstructorData(".ctor", 0x1886, 0, Pinfos1, Pinfos2, Pinfos3);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
        // Every public field is listed with the same flag value and a type string matching its
        // Java type.
        addFieldData("RepositoryFolder", "System.String", 0x6, null);
        addFieldData("DiskFolder", "System.String", 0x6, null);
        addFieldData("fromShadowFolders", "System.Boolean", 0x6, null);
      }

      public void createTypeData()
      {
        addTypeData("FenvaNex.WorkingFolderAssociationAddedEvent", "FenvaNex", 0x100001, null);
      }

      public WorkingFolderAssociationAddedEventAttrib(ITypeable typeable)
      {
        super(typeable);
      }

      public static WorkingFolderAssociationAddedEventAttrib __CreateClass__0x00000000()
      {
        return new WorkingFolderAssociationAddedEventAttrib();
      }
   }

}
