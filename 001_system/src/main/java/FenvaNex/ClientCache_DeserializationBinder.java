/*
 * Resolves the type names met while reading a serialized client cache against a fixed list, so
 * that BindToType accepts only the listed collection, comparer, globalization and Guid types plus
 * a set of FenvaNex change-set and pending-deletion types. BindToType walks an else-if chain on
 * the type name alone. On the first match of each name, it loads the class once through
 * TypeUtils.getJavaClassName and Class.forName and keeps the result in a static field shared by
 * all instances. Any throwable along that path escapes through rethrow as the same object, without
 * wrapping. The nested Attrib class supplies the reflection metadata that _GetType hands out for
 * this binder.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationBinder;
import system.Type;

/**
 * Final, so getClass() on an instance can only be this class. The binder keeps no per-instance
 * state, and all caching lives in the static fields below.
 */
public final class ClientCache_DeserializationBinder extends SerializationBinder implements Cloneable, ITypeableImplementable
{
  /**
   * Serialization constants. The same two values are repeated in the nested Attrib class and in
   * CommitWarningEvent and CommitRefreshRepositoryDeltaEvent.
   */
  public static final long serialVersionUID = (long)13303790;
  public static final long versionSignature = (long)1355918497;
  /**
   * Class object for this type, looked up by name on the first _GetType call and reused after
   * that.
   */
  private static Class thisClass;
  /**
   * One lazily filled cache slot per accepted type name, in the same order as the branches of
   * BindToType. Each slot stays null until its name is first bound successfully. Because the slots
   * are static, a type resolved through one binder instance is reused by every other instance.
   */
  private static Type hashtableType;
  private static Type caseInsensitiveComparerType;
  private static Type caseInsensitiveHashCodeProviderType;
  private static Type compareInfoType;
  private static Type textInfoType;
  private static Type guidType;
  private static Type sortedListType;
  private static Type comparerType;
  private static Type pendingLocalDeletionFileType;
  private static Type pendingLocalDeletionFolderType;
  private static Type changeSetItemCollType;
  private static Type changeSetItemTypeType;
  private static Type changeSetItemModifiedType;
  private static Type changeSetItemAddFileType;
  private static Type changeSetItemAddFolderType;
  private static Type changeSetItemAddPartialFolderType;
  private static Type changeSetItemChangeExtPropertiesType;
  private static Type changeSetItemChangeFilePropertiesType;
  private static Type changeSetItemCheckedOutMissingType;
  private static Type changeSetItemCopyBranchType;
  private static Type changeSetItemCreateFolderType;
  private static Type changeSetItemDeleteFileType;
  private static Type changeSetItemDeleteFolderType;
  private static Type changeSetItemMoveType;
  private static Type changeSetItemPinType;
  private static Type changeSetItemRenameType;
  private static Type changeSetItemRollbackType;
  private static Type changeSetItemShareType;
  private static Type changeSetItemShareBranchType;
  private static Type changeSetItemSnapshotType;
  private static Type changeSetItemUndeleteType;
  private static Type changeSetItemUnmodifiedType;
  private static Type changeSetItemUnpinType;
  private static Type partialFolderItemType;
  
  // Maps the type names found in the serialized client cache to known types; any other name yields null.
  public Type BindToType(String assemblyName, String typeName)
  {
    // The whole lookup sits in one try block, so a ClassNotFoundException from Class.forName, or
    // anything thrown by the type helpers, leaves through rethrow without being declared on
    // BindToType.
    try
    {
      Object unused = null;
      // The branches below are mutually exclusive, so at most one of them assigns this variable.
      Type type = null;
      // Matching uses only typeName, compared by StringStaticWrapper.op_Equality against the full
      // namespace-qualified name. assemblyName is never read, so the same name binds the same way
      // whichever assembly the stream records for it.
      if (StringStaticWrapper.op_Equality(typeName, "System.Collections.Hashtable"))
      {
        // The load below runs only while the slot is still null. There is no locking, so two
        // threads binding a Hashtable for the first time may both run the load, and the later
        // store replaces the earlier one.
        if (ClientCache_DeserializationBinder.hashtableType == null)
        {
          // The name is mapped to a Java class name by TypeUtils.getJavaClassName, loaded with
          // Class.forName and wrapped as a Type. If any step throws, nothing is stored, so the
          // slot stays null and the next Hashtable binding tries again.
          ClientCache_DeserializationBinder.hashtableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.Hashtable")));
        }
        // The result is GetTypeFromHandle applied to the cached slot. Every branch below follows
        // this same check, load, store and return pattern with its own slot.
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.hashtableType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Collections.CaseInsensitiveComparer"))
      {
        if (ClientCache_DeserializationBinder.caseInsensitiveComparerType == null)
        {
          ClientCache_DeserializationBinder.caseInsensitiveComparerType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.CaseInsensitiveComparer")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.caseInsensitiveComparerType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Collections.CaseInsensitiveHashCodeProvider"))
      {
        if (ClientCache_DeserializationBinder.caseInsensitiveHashCodeProviderType == null)
        {
          ClientCache_DeserializationBinder.caseInsensitiveHashCodeProviderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.CaseInsensitiveHashCodeProvider")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.caseInsensitiveHashCodeProviderType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Globalization.CompareInfo"))
      {
        if (ClientCache_DeserializationBinder.compareInfoType == null)
        {
          ClientCache_DeserializationBinder.compareInfoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Globalization.CompareInfo")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.compareInfoType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Globalization.TextInfo"))
      {
        if (ClientCache_DeserializationBinder.textInfoType == null)
        {
          ClientCache_DeserializationBinder.textInfoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Globalization.TextInfo")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.textInfoType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Guid"))
      {
        if (ClientCache_DeserializationBinder.guidType == null)
        {
          ClientCache_DeserializationBinder.guidType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Guid")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.guidType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Collections.SortedList"))
      {
        if (ClientCache_DeserializationBinder.sortedListType == null)
        {
          ClientCache_DeserializationBinder.sortedListType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.SortedList")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.sortedListType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "System.Collections.Comparer"))
      {
        if (ClientCache_DeserializationBinder.comparerType == null)
        {
          ClientCache_DeserializationBinder.comparerType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Collections.Comparer")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.comparerType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.PendingLocalDeletion_File"))
      {
        // From here on the accepted names are types of the FenvaNex namespace. Each accepted name
        // needs both its own branch and its own static slot, so a newly serialized type must get
        // both before BindToType resolves it.
        if (ClientCache_DeserializationBinder.pendingLocalDeletionFileType == null)
        {
          ClientCache_DeserializationBinder.pendingLocalDeletionFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.PendingLocalDeletion_File")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.pendingLocalDeletionFileType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.PendingLocalDeletion_Folder"))
      {
        if (ClientCache_DeserializationBinder.pendingLocalDeletionFolderType == null)
        {
          ClientCache_DeserializationBinder.pendingLocalDeletionFolderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.PendingLocalDeletion_Folder")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.pendingLocalDeletionFolderType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItemColl"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemCollType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemCollType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItemColl")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemCollType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItemType"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemTypeType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemTypeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItemType")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemTypeType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Modified"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemModifiedType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemModifiedType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Modified")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemModifiedType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_AddFile"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemAddFileType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemAddFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_AddFile")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemAddFileType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_AddFolder"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemAddFolderType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemAddFolderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_AddFolder")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemAddFolderType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_AddPartialFolder"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemAddPartialFolderType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemAddPartialFolderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_AddPartialFolder")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemAddPartialFolderType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_ChangeExtProperties"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemChangeExtPropertiesType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemChangeExtPropertiesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_ChangeExtProperties")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemChangeExtPropertiesType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_ChangeFileProperties"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemChangeFilePropertiesType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemChangeFilePropertiesType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_ChangeFileProperties")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemChangeFilePropertiesType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_CheckedOutMissing"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemCheckedOutMissingType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemCheckedOutMissingType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_CheckedOutMissing")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemCheckedOutMissingType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_CopyBranch"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemCopyBranchType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemCopyBranchType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_CopyBranch")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemCopyBranchType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_CreateFolder"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemCreateFolderType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemCreateFolderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_CreateFolder")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemCreateFolderType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_DeleteFile"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemDeleteFileType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemDeleteFileType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_DeleteFile")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemDeleteFileType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_DeleteFolder"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemDeleteFolderType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemDeleteFolderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_DeleteFolder")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemDeleteFolderType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Move"))
      {
        // Example: typeName "FenvaNex.ChangeSetItem_Move" with any assemblyName fails every
        // earlier comparison and lands here. The first call loads and stores
        // changeSetItemMoveType, and later calls skip straight to the return line.
        if (ClientCache_DeserializationBinder.changeSetItemMoveType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemMoveType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Move")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemMoveType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Pin"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemPinType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemPinType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Pin")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemPinType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Rename"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemRenameType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemRenameType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Rename")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemRenameType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Rollback"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemRollbackType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemRollbackType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Rollback")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemRollbackType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Share"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemShareType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemShareType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Share")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemShareType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_ShareBranch"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemShareBranchType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemShareBranchType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_ShareBranch")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemShareBranchType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Snapshot"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemSnapshotType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemSnapshotType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Snapshot")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemSnapshotType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Undelete"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemUndeleteType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemUndeleteType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Undelete")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemUndeleteType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Unmodified"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemUnmodifiedType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemUnmodifiedType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Unmodified")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemUnmodifiedType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.ChangeSetItem_Unpin"))
      {
        if (ClientCache_DeserializationBinder.changeSetItemUnpinType == null)
        {
          ClientCache_DeserializationBinder.changeSetItemUnpinType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.ChangeSetItem_Unpin")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.changeSetItemUnpinType);
      }
      else if (StringStaticWrapper.op_Equality(typeName, "FenvaNex.PartialFolderItem"))
      {
        // Last branch of the chain, so an unlisted name is compared against every literal above
        // before it falls through; the cost of a miss grows with the length of the list.
        if (ClientCache_DeserializationBinder.partialFolderItemType == null)
        {
          ClientCache_DeserializationBinder.partialFolderItemType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("FenvaNex.PartialFolderItem")));
        }
        type = Type.GetTypeFromHandle(ClientCache_DeserializationBinder.partialFolderItemType);
      }
      return type;
    }
    catch (Throwable thrown)
    {
      // rethrow declares RuntimeException as its return type only so this line can use throw. It
      // never returns, and the original throwable, checked or not, reaches the caller exactly as
      // it was thrown.
      throw rethrow(thrown);
    }
  }
  
  /**
   * The binder has no instance fields, so every instance created here behaves the same and shares
   * the static type cache.
   */
  public ClientCache_DeserializationBinder() {}
  
  /**
   * Returns the shared metadata object for this type, or null when the check below fails.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    // Lazy lookup of this class by its fully qualified name, without locking. A
    // ClassNotFoundException is declared rather than caught.
    if (ClientCache_DeserializationBinder.thisClass == null) {
      ClientCache_DeserializationBinder.thisClass = Class.forName("FenvaNex.ClientCache_DeserializationBinder");
    }
    // Classes are compared by identity, so a class of the same name loaded through a different
    // class loader does not match and yields null.
    return ClientCache_DeserializationBinder.thisClass != this.getClass() ? null : ClientCache_DeserializationBinder.ClientCache_DeserializationBinderAttrib._INSTANCE;
  }
  
  /**
   * Passes the proxy object on to SerializationBinder's matching constructor. Nothing else needs
   * setting, because the binder has no instance fields.
   */
  public ClientCache_DeserializationBinder(ITypeable javaInterfaceProxyObj)
  {
    super(javaInterfaceProxyObj);
  }
  
  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased at run time, so the object is thrown unchanged. Because the caller's
    // T is inferred as unchecked, no throws clause is needed where rethrow is called.
    throw (T) thrown;
  }
  
  /**
   * Reflection metadata for the binder, built on TypeInfo. Its create*Data overrides describe one
   * method, one constructor and the type itself, and none of them is called from this file.
   */
  public static class ClientCache_DeserializationBinderAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = (long)13303790;
    public static final long versionSignature = (long)1355918497;
    /**
     * Created once when the nested class is initialized, and handed out by _GetType for every
     * binder instance.
     */
    public static final ClientCache_DeserializationBinderAttrib _INSTANCE = createClass();
    
    public ClientCache_DeserializationBinderAttrib() {}
    
    public void createMethodData()
    {
      Object unused = null;
      // Slot 0 describes the return value (System.Type, with no name). Slots 1 and 2 describe the
      // parameters in declaration order, matching the position argument given to each entry.
      ParameterInfo[] p = new ParameterInfo[3];
      p[0] = TypeInfo.createParameterInfo(null, "System.Type", 0, 0);
      p[1] = TypeInfo.createParameterInfo("assemblyName", "System.String", 1, 0);
      p[2] = TypeInfo.createParameterInfo("typeName", "System.String", 2, 0);
      // Registers BindToType with the return and parameter descriptions above; it is the only
      // method in this class's method data.
      addMethodData("BindToType", null, 198, 0, null, null, p);
    }
    
    public void createConstructorData()
    {
      Object unused = null;
      // The one-element array leaves slot 0 null, since a constructor has no return value and the
      // described constructor takes no parameters. Only the no-argument constructor is registered,
      // not the proxy one.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
    }
    
    /**
     * The binder declares no properties, events or fields of its own, so these hooks add nothing.
     */
    public void createPropertyData() {}
    
    public void createEventData() {}
    
    public void createFieldData() {}
    
    public void createTypeData()
    {
      // Registers the full name and the namespace of the outer class, together with its attribute
      // value.
      addTypeData("FenvaNex.ClientCache_DeserializationBinder", "FenvaNex", 1048832, null);
    }
    
    public ClientCache_DeserializationBinderAttrib(ITypeable javaInterfaceProxyObj)
    {
      super(javaInterfaceProxyObj);
    }
    
    /**
     * Factory used by the _INSTANCE initializer. Each call makes a fresh object, but only the one
     * held in _INSTANCE is shared.
     */
    public static ClientCache_DeserializationBinderAttrib createClass()
    {
      return new ClientCache_DeserializationBinderAttrib();
    }
  }
}
