/*
 * Represents one merge step that deletes a file in the target branch, with the file shown to the
 * user by its origin begin-state path. It needs no downloads or checkouts and never reports a
 * clash. It can proceed only when the target file was found. Execute records a delete-file change
 * set item keyed by the target file's ID and full path. CanProceed and GetUIText_Warning both
 * hinge on the same null check of _targetFile.
 */
package FenvaNex;

import BrataZa.RepositoryPath;
import BrataZa.VaultDateTime;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Reflection.ParameterInfo;
import system.Type;

public class MBOI_DeleteFile
  extends MBOI_FileOp
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  /**
   * The three file states go to MBOI_FileOp; this class reads only the target file and the origin
   * begin file.
   */
  public MBOI_DeleteFile(MergeBranchesOpList oplist, VaultClientFile originBeginFile, VaultClientFile originEndFile, VaultClientFile targetFile)
  {
    super(oplist, 6, originBeginFile, originEndFile, targetFile);
  }
  
  /**
   * A delete needs no local content, so no list gets an entry.
   */
  public void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders) {}
  
  public void FindNeededCheckouts(ArrayList a) {}
  
  /**
   * No second download stage is needed, so this always reports success.
   */
  public boolean Download_Step2()
  {
    return true;
  }
  
  /**
   * Needs a non-null _targetFile, which CanProceed confirms when it is checked first. User name
   * and comment are empty, and the time stamp is taken at execution.
   */
  public void Execute(ChangeSetItemColl csic, boolean bAutoMerge)
  {
    ChangeSetItem_DeleteFile csi = null;
    
    long fileID = 0L;
    
    String userName = "";
    
    String repositoryPath = "";
    
    // Both the ID and the path come from the target branch file, so the delete applies there and
    // not to the origin file.
    fileID = _targetFile.get_ID();
    
    userName = StringStaticWrapper.Empty;
    
    repositoryPath = _targetFile.get_FullPath();
    

    VaultDateTime timeStamp = VaultDateTime.get_Now();
    
    String comment = StringStaticWrapper.Empty;
    
    csi = createChangeSetItem(timeStamp, userName, comment, fileID, repositoryPath);
    

    csic.Add(csi);
  }
  
  /**
   * Describes the file by its origin begin-state path, relative to the op list's origin begin
   * folder.
   */
  public String GetUIText_ObjectPath()
  {
    return RepositoryPath.GetRelativePath(OpList.get_OriginFolderBegin().get_FullPath(), _originBeginFile.get_FullPath());
  }
  
  public String GetUIText_MoreInfo()
  {
    return StringStaticWrapper.Empty;
  }
  
  /**
   * A delete adds no name at the target, so it cannot collide.
   */
  public boolean Clash()
  {
    return false;
  }
  
  /**
   * The only requirement is that the target file was found.
   */
  public boolean CanProceed()
  {
    return _targetFile != null;
  }
  
  public String GetUIText_OpName()
  {
    return "Delete File";
  }
  
  /**
   * Mirrors CanProceed: empty when the target exists, otherwise Not Found.
   */
  public String GetUIText_Warning()
  {
    if (_targetFile != null) {
      return StringStaticWrapper.Empty;
    }
    return "Not Found";
  }
  
  private static Class thisClass;
  
  /**
   * Caches the Class object on first use, then returns the shared type info only when the runtime
   * class is exactly this one, so subclasses get null.
   */
  public Type _GetType()
    throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("FenvaNex.MBOI_DeleteFile");
    }
    Boolean test = thisClass == getClass();
    
    return test.booleanValue() ? MBOI_DeleteFileAttrib._INSTANCE : null;
  }
  
  /**
   * Metadata constructor that forwards to the base class without setting any file.
   */
  public MBOI_DeleteFile(ITypeable attrib)
  {
    super(attrib);
  }
  
  /**
   * Takes the file ID and the repository path from Execute, which reads both from the target file.
   */
  public static ChangeSetItem_DeleteFile createChangeSetItem(VaultDateTime timeStamp, String userName, String comment, long fileID, String repositoryPath)
  {
    return new ChangeSetItem_DeleteFile(timeStamp, userName, comment, fileID, repositoryPath);
  }
  
  /**
   * Type metadata listing this class's methods and constructor by name and type string; _GetType
   * returns _INSTANCE from here.
   */
  public static class MBOI_DeleteFileAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public static final MBOI_DeleteFileAttrib _INSTANCE = createAttrib();
    
    public MBOI_DeleteFileAttrib() {}
    
    /**
     * Slot 0 of each array holds the return type, filled only for non-void methods; parameters
     * follow from slot 1 with their positions.
     */
    public void createMethodData()
    {
      ParameterInfo[] rgPinfo = null;
      
      rgPinfo = new ParameterInfo[4];
      

      rgPinfo[1] = createParameterInfo("aHidden", "System.Collections.ArrayList", 1, 0);
      

      rgPinfo[2] = createParameterInfo("aWorking", "System.Collections.ArrayList", 2, 0);
      

      rgPinfo[3] = createParameterInfo("aFolders", "System.Collections.ArrayList", 3, 0);
      addMethodData("FindNeededDownloads", null, 707, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[2];
      

      rgPinfo[1] = createParameterInfo("a", "System.Collections.ArrayList", 1, 0);
      addMethodData("FindNeededCheckouts", null, 707, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("Download_Step2", null, 707, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[3];
      

      rgPinfo[1] = createParameterInfo("csic", "FenvaNex.ChangeSetItemColl", 1, 0);
      

      rgPinfo[2] = createParameterInfo("bAutoMerge", "System.Boolean", 2, 0);
      addMethodData("Execute", null, 707, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("GetUIText_ObjectPath", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("GetUIText_MoreInfo", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("Clash", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("CanProceed", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("GetUIText_OpName", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("GetUIText_Warning", null, 198, 0, null, null, rgPinfo);
    }
    
    /**
     * One constructor with its four named parameters in slots 1 to 4, and no static initializer
     * entry.
     */
    public void createConstructorData()
    {
      ParameterInfo[] rgPinfo = null;
      
      rgPinfo = new ParameterInfo[5];
      

      rgPinfo[1] = createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
      

      rgPinfo[2] = createParameterInfo("originBeginFile", "FenvaNex.VaultClientFile", 2, 0);
      

      rgPinfo[3] = createParameterInfo("originEndFile", "FenvaNex.VaultClientFile", 3, 0);
      

      rgPinfo[4] = createParameterInfo("targetFile", "FenvaNex.VaultClientFile", 4, 0);
      addConstructorData(".ctor", 6275, 0, null, null, rgPinfo);
    }
    
    public void createPropertyData() {}
    
    public void createEventData() {}
    
    /**
     * Declares no fields of its own; the file fields it reads are inherited.
     */
    public void createFieldData() {}
    
    public void createTypeData()
    {
      addTypeData("FenvaNex.MBOI_DeleteFile", "FenvaNex", 1048577, null);
    }
    



    public MBOI_DeleteFileAttrib(ITypeable attrib)
    {
      super(attrib);
    }
    
    public static MBOI_DeleteFileAttrib createAttrib()
    {
      return new MBOI_DeleteFileAttrib();
    }
  }
}
