/*
 * Represents one merge step that adds a subfolder from the origin branch under a parent folder in
 * the target branch. CanProceed and GetUIText_Warning both depend on whether a target parent was
 * found and on what Clash reports for the subfolder's name. FindNeededDownloads reserves a fresh
 * temp path in strLocalCopy and queues this item in the folder list. Execute then turns that path
 * and the combined repository path into an add-folder change set item. Execute relies on
 * FindNeededDownloads having run first, because until then strLocalCopy is null.
 */
package FenvaNex;

import BrataZa.RepositoryPath;
import BrataZa.VaultDateTime;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.IO.Directory;
import system.IO.File;
import system.IO.Path;
import system.Reflection.ParameterInfo;
import system.Type;

public class MBOI_AddSubfolder
  extends MergeBranchesOpItem
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  /**
   * Subfolder in the origin branch's end state; its name becomes the new folder's name, and its
   * full path is used for the UI path.
   */
  public VaultClientFolder _originEndSubfolder;
  /**
   * Folder in the target branch that receives the subfolder; null means it was not found, which
   * blocks CanProceed and sets the warning text.
   */
  public VaultClientFolder _targetParentFolder;
  /**
   * Temp path reserved by FindNeededDownloads and handed to the change set item as the local copy;
   * null until that call.
   */
  public String strLocalCopy;
  /**
   * Static, so it is shared by all instances: the next suffix to try, which lets successive
   * reservations skip names already handed out even if nothing was ever created at those paths.
   */
  private static int startIndex = 0;
  /**
   * Monitor for the suffix scan; it is created per instance by the first constructor only.
   */
  private Object startIndexLock;
  
  public MBOI_AddSubfolder(MergeBranchesOpList oplist, VaultClientFolder targetParentFolder, VaultClientFolder originEndSubfolder)
  {
    super(oplist, 7);
    
    _targetParentFolder = null;
    strLocalCopy = null;
    

    // Must exist before FindNeededDownloads runs, since synchronizing on null throws
    // NullPointerException.
    startIndexLock = ObjectStaticWrapper.ObjectCtor();
    

    _originEndSubfolder = originEndSubfolder;
    _targetParentFolder = targetParentFolder;
  }
  
  /**
   * With no origin subfolder there is nothing to add, so no clash is possible; otherwise the check
   * goes to ClashCheck with the target parent and the subfolder name.
   */
  public boolean Clash()
  {
    if (_originEndSubfolder == null) {
      return false;
    }
    return ClashCheck(_targetParentFolder, _originEndSubfolder.get_Name());
  }
  
  /**
   * Picks the local copy path and registers this item as needing a folder; aHidden and aWorking
   * are left untouched.
   */
  public void FindNeededDownloads(ArrayList aHidden, ArrayList aWorking, ArrayList aFolders)
  {
    String tempPath = Path.GetTempPath();
    synchronized (startIndexLock)
    {
      int count = startIndex;
      // Find a temp path that is neither an existing file nor an existing directory
      for (;;)
      {
        strLocalCopy = Path.Combine(tempPath, StringStaticWrapper.Format("{0}_{1}", _originEndSubfolder.get_Name(), Boxer.Box(count)));
        if ((!File.Exists(strLocalCopy)) && (!Directory.Exists(strLocalCopy))) {
          break;
        }
        count++;
      }
      // Example: with startIndex 0 and subfolder name src, if tempdir/src_0 exists and src_1 does
      // not, strLocalCopy becomes tempdir/src_1 and startIndex becomes 2.
      startIndex = count + 1;
    }
    // Added only after strLocalCopy has been assigned.
    aFolders.Add(this);
  }
  
  public void FindNeededCheckouts(ArrayList a) {}
  
  public boolean Download_Step2()
  {
    return true;
  }
  
  /**
   * User name and comment are empty, the time stamp is taken now, and the local copy comes from
   * strLocalCopy. Both folder fields must be non-null here, and CanProceed checks only the target.
   */
  public void Execute(ChangeSetItemColl csic, boolean bAutoMerge)
  {
    ChangeSetItem_AddFolder csi = null;
    
    String repositoryPath = "";
    
    String userName = "";
    
    repositoryPath = RepositoryPath.Combine(_targetParentFolder.get_FullPath(), _originEndSubfolder.get_Name());
    

    userName = StringStaticWrapper.Empty;
    

    VaultDateTime timeStamp = VaultDateTime.get_Now();
    
    String comment = StringStaticWrapper.Empty;
    
    csi = createChangeSetItem(timeStamp, userName, comment, strLocalCopy, repositoryPath);
    

    csic.Add(csi);
  }
  
  /**
   * The subfolder's path, taken relative to the op list's origin end folder.
   */
  public String GetUIText_ObjectPath()
  {
    return RepositoryPath.GetRelativePath(OpList.get_OriginFolderEnd().get_FullPath(), _originEndSubfolder.get_FullPath());
  }
  
  public String GetUIText_MoreInfo()
  {
    return StringStaticWrapper.Empty;
  }
  
  /**
   * Clash is checked first; a missing target then blocks as well.
   */
  public boolean CanProceed()
  {
    if (Clash()) {
      return false;
    }
    return _targetParentFolder != null;
  }
  
  public String GetUIText_OpName()
  {
    return "Add Subfolder";
  }
  
  /**
   * A missing target is reported ahead of a clash, so only one warning shows; an empty string
   * means no warning.
   */
  public String GetUIText_Warning()
  {
    if (_targetParentFolder == null) {
      return "Target Folder Not Found";
    }
    if (Clash()) {
      return "Already Exists";
    }
    return StringStaticWrapper.Empty;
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
      thisClass = Class.forName("FenvaNex.MBOI_AddSubfolder");
    }
    Boolean test = thisClass == getClass();
    
    return test.booleanValue() ? MBOI_AddSubfolderAttrib._INSTANCE : null;
  }
  
  /**
   * Metadata constructor that forwards to the base class; it leaves the folder fields and
   * startIndexLock null.
   */
  public MBOI_AddSubfolder(ITypeable attrib)
  {
    super(attrib);
  }
  
  /**
   * strOriginalCopy receives the reserved local temp path, and newRepositoryPath receives the
   * combined target path.
   */
  public static ChangeSetItem_AddFolder createChangeSetItem(VaultDateTime timeStamp, String userName, String comment, String strOriginalCopy, String newRepositoryPath)
  {
    return new ChangeSetItem_AddFolder(timeStamp, userName, comment, strOriginalCopy, newRepositoryPath);
  }
  
  /**
   * Type metadata listing this class's methods, constructors and fields by name and type string;
   * _GetType returns _INSTANCE from here.
   */
  public static class MBOI_AddSubfolderAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public static final MBOI_AddSubfolderAttrib _INSTANCE = createAttrib();
    
    public MBOI_AddSubfolderAttrib() {}
    
    /**
     * Each ParameterInfo array keeps slot 0 for the return type, which is filled with an unnamed
     * entry only for non-void methods. Parameters follow from slot 1, each with its position.
     */
    public void createMethodData()
    {
      ParameterInfo[] rgPinfo = null;
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("Clash", null, 198, 0, null, null, rgPinfo);
      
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
      addMethodData("CanProceed", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("GetUIText_OpName", null, 198, 0, null, null, rgPinfo);
      
      rgPinfo = new ParameterInfo[1];
      

      rgPinfo[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("GetUIText_Warning", null, 198, 0, null, null, rgPinfo);
    }
    
    /**
     * Records the constructor with its three named parameters in slots 1 to 3, plus a static
     * initializer entry with an empty one-slot array.
     */
    public void createConstructorData()
    {
      ParameterInfo[] rgPinfo = null;
      
      rgPinfo = new ParameterInfo[4];
      

      rgPinfo[1] = createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
      

      rgPinfo[2] = createParameterInfo("targetParentFolder", "FenvaNex.VaultClientFolder", 2, 0);
      

      rgPinfo[3] = createParameterInfo("originEndSubfolder", "FenvaNex.VaultClientFolder", 3, 0);
      addConstructorData(".ctor", 6275, 0, null, null, rgPinfo);
      addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
    }
    
    public void createPropertyData() {}
    
    public void createEventData() {}
    
    /**
     * Lists the instance fields together with the static startIndex counter.
     */
    public void createFieldData()
    {
      addFieldData("_originEndSubfolder", "FenvaNex.VaultClientFolder", 6, null);
      

      addFieldData("_targetParentFolder", "FenvaNex.VaultClientFolder", 6, null);
      

      addFieldData("strLocalCopy", "System.String", 6, null);
      

      addFieldData("startIndex", "System.Int32", 17, null);
      

      addFieldData("startIndexLock", "System.Object", 1, null);
    }
    
    public void createTypeData()
    {
      addTypeData("FenvaNex.MBOI_AddSubfolder", "FenvaNex", 1048577, null);
    }
    



    public MBOI_AddSubfolderAttrib(ITypeable attrib)
    {
      super(attrib);
    }
    
    /**
     * Builds _INSTANCE when the class initializes.
     */
    public static MBOI_AddSubfolderAttrib createAttrib()
    {
      return new MBOI_AddSubfolderAttrib();
    }
  }
}
