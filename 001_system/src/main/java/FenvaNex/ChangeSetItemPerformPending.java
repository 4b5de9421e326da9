/*
 * Abstract base for change-set items that act on a tree cache and a working folder. It adds a
 * persisted performed-in-working-folder flag, a logged applied-to-tree flag, and a
 * namespace-conflict flag that also rewrites the inherited properties text. Subclasses supply the
 * source repository path, the delta computation and the working-folder operation.
 * CheckForRepositoryNamespaceIssues uses that path to check that the repository tree is in the
 * state the change expects, in either direction. Serialization adds one boolean to the member
 * data, and only from format version 3 on. The nested ChangeSetItemPerformPendingAttrib describes
 * the same members by name and type string for _GetType.
 */
package FenvaNex;

import BrataZa.RepositoryPath;
import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class ChangeSetItemPerformPending extends ChangeSetItem implements Serializable, Cloneable, ITypeableImplementable
{

	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	private static Class thisClass;

		/**
		 * Written by WriteMemberData and restored by ReadMemberData only for format version 3 and
		 * above; a read of older data leaves it unchanged.
		 */
		protected boolean _performedInWorkingFolder;
		/**
		 * Not written by WriteMemberData here, so it does not travel with the serialized member
		 * data of this class.
		 */
		private boolean _appliedToTree = false;
	    private boolean _hasNamespaceConflict = false;
		

		/**
		 * Never assigned in this class; get_AffectedTreeObject returns whatever a subclass stores
		 * here, or null.
		 */
		protected VaultClientTreeObject _affectedTreeObject = null;
		public boolean get_PeformedInWorkingFolder()
		{
			return _performedInWorkingFolder;
		}

		public boolean get_AppliedToTree()
		{
			return _appliedToTree;
		}

		public void set_AppliedToTree(boolean value)
		{
			// Every change is logged under the "mrd" category with the item's string form and the
			// boxed new value, before the field is set.
			SimpleLogger log = SimpleLogger.get_Log();
			log.WriteLine("mrd", "{0} AppliedToTree={1}", new Object[] { this, Boxer.Box(value) });
			_appliedToTree = value;
		}

		public ChangeSetItemPerformPending(int type, VaultDateTime time, String comment, String properties) 
		{
			super(type, time, comment, properties);
			
		}

		//we need to handle versioning of our additional elements only.
		protected void ReadMemberData(BinaryReader br, short verF)
		{
			// Reader and writer test the same threshold, so data written at version 2 carries no
			// boolean and a version 2 read consumes none. If the two checks differed, every field
			// read after this one would be out of position.
			if (verF < 3)
				return; //nothing to read in

		    _performedInWorkingFolder = br.ReadBoolean();
		}

		protected void WriteMemberData(BinaryWriter bw, short verF)
		{
			if (verF < 3)
				return; //write nothing out

			bw.Write(_performedInWorkingFolder);
		}
		
		public abstract String get_SourceReposPath();

		public abstract void set_SourceReposPath(String value);
		
		
		public boolean get_HasNamespaceConflict()
		{
		    return _hasNamespaceConflict;
		}

		public void set_HasNamespaceConflict(boolean value)
		{
		    _hasNamespaceConflict = value;

		    // Replaces the inherited _properties text rather than adding to it: true sets
		    // "Namespace Conflict" and false sets null, discarding any properties string given to
		    // the constructor.
		    if (value)
		        _properties = "Namespace Conflict";
		    else
		        _properties = null;
		}

		public VaultClientTreeObject get_AffectedTreeObject()
		{
		    return _affectedTreeObject;
		}

		public abstract PendingChangeRepositoryDelta GetDelta(VaultClientRepository pendingChangeRepository, VaultClientRepository serverSynchedRepository, boolean reverse);

		public abstract void PerformInWorkingFolder(TreeCache treeCache, boolean reverse);

		/**
		 * Checks the repository tree for the change in the given direction and throws unchecked
		 * exceptions from the static factories below when the tree does not match.
		 */
		public void CheckForRepositoryNamespaceIssues(TreeCache treeCache, boolean reverse)
		{
			VaultClientTreeObject item = null;
			String parentRepositoryPath = null;
			VaultClientRepository repo = treeCache.get_Repository();

			// A missing repository or root is only logged as urgent, and the method returns
			// normally without throwing anything.
			if (repo == null)
			{
				 SimpleLogger.get_Log().WriteLine_Urgent("Null treeCache.Repository", new Object[] {  });
				return;
			}
			else if (repo.get_Root() == null)
			{
				 SimpleLogger.get_Log().WriteLine_Urgent("Null treeCache.Repository.Root", new Object[] {  });
				return;
			}
			
			// With reverse true, the source path must be free and its parent folder must exist. If
			// the path already names a tree object, the conflict exception carries that object's
			// full path. If the path is free but the folder from RepositoryPath.GetFolder is
			// absent, the not-found exception carries that folder path.
			if (reverse)
			{
				String sourcePath = get_SourceReposPath();
				item = repo.get_Root().FindTreeObjectRecursive(sourcePath);
				if (item != null)
				{
					RepositoryNamespaceConflictException e = ChangeSetItemPerformPending.createRepositoryNamespaceConflictException(item.get_FullPath());
				    throw e;
				}
				parentRepositoryPath = RepositoryPath.GetFolder(sourcePath);
				VaultClientFolder parentFolder = repo.get_Root().FindFolderRecursive(parentRepositoryPath);
				if (parentFolder == null)
				{
					throw ChangeSetItemPerformPending.createPendingChangeRepositoryPathNotFoundException(parentRepositoryPath);
				}
			}
			else
			{
				// With reverse false, the item must already exist at the source path; otherwise
				// the not-found exception carries that path.
				String sourcePath = get_SourceReposPath();
				item = repo.get_Root().FindTreeObjectRecursive(sourcePath);
				if (item == null)
				{
					throw ChangeSetItemPerformPending.createPendingChangeRepositoryPathNotFoundException(get_SourceReposPath());
				}
			}
		}
	public ChangeSetItemPerformPending(ITypeable t) {
            super(t);
        }	
	
	/**
	 * Static factories that CheckForRepositoryNamespaceIssues uses for its throw statements.
	 */
	public static RepositoryNamespaceConflictException createRepositoryNamespaceConflictException(String s) {
           return new RepositoryNamespaceConflictException(s) ;     
      }	
	public static PendingChangeRepositoryPathNotFoundException 
			createPendingChangeRepositoryPathNotFoundException(String s) {
           return new PendingChangeRepositoryPathNotFoundException(s) ;     
      }	
	public static class ChangeSetItemPerformPendingAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790 ;
      public static final long versionSignature = 1355918497;
      public static final ChangeSetItemPerformPendingAttrib _INSTANCE = createInstance() ;
      public static ChangeSetItemPerformPendingAttrib createInstance() {
         return new ChangeSetItemPerformPendingAttrib() ;
      }
      /**
       * Each entry gets a fresh array. Slot 0 holds the return type with a null name and position
       * 0, or stays null for void methods, and each parameter sits at the index equal to its
       * position. Recorded names can differ from the Java ones, such as version for verF and undo
       * for reverse.
       */
      public void createMethodData() {
			ParameterInfo[] parameterInfos = null;

		parameterInfos = new ParameterInfo[1];
			        parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_PeformedInWorkingFolder", null,
					2182, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[1];
		        parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_AppliedToTree", null,
					2182, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[2];
        		
		        parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_AppliedToTree", null,
					2182, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[3];
        		parameterInfos[1] =
				TypeInfo.createParameterInfo(
				"br", "System.IO.BinaryReader", 1, 0
              ) ;
			parameterInfos[2] =
				TypeInfo.createParameterInfo(
				"version", "System.UInt16", 2, 0
              ) ;
			addMethodData("ReadMemberData", null, 196, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[3];
    		    parameterInfos[1] =
				TypeInfo.createParameterInfo(
				"bw", "System.IO.BinaryWriter", 1, 0
              ) ;
			parameterInfos[2] =
				TypeInfo.createParameterInfo("version", "System.UInt16", 2, 0);
				addMethodData("WriteMemberData", null, 196, 0, null, null, parameterInfos);
			
			parameterInfos = new ParameterInfo[1];
		        parameterInfos[0] =
				TypeInfo.createParameterInfo(
				null, "System.String", 0, 0
              ) ;
			addMethodData("get_SourceReposPath", null,
					3526, 0, null, null, parameterInfos);
					
			parameterInfos = new ParameterInfo[2];
    		        parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0 );
			addMethodData("set_SourceReposPath", null,
					3526, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[1];
        		parameterInfos[0] =
				TypeInfo.createParameterInfo(
				null, "System.Boolean", 0, 0
              ) ;
			
			addMethodData("get_HasNamespaceConflict", null,
					2182, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[2];
    		    parameterInfos[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_HasNamespaceConflict", null,
					2182, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[1];
	            parameterInfos[0] =
				TypeInfo.createParameterInfo(
				null, "FenvaNex.VaultClientTreeObject",
				0, 0
              ) ;
			addMethodData("get_AffectedTreeObject", null,
					2182, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[3];
        		    parameterInfos[1] =
					TypeInfo.createParameterInfo(
					"treeCache", "FenvaNex.TreeCache", 1,
				0
              ) ;
			parameterInfos[2] =
				TypeInfo.createParameterInfo("undo", "System.Boolean", 2, 0);
			addMethodData("PerformInWorkingFolder", null, 1478, 0, null, null, parameterInfos);
			// Four slots: the return type followed by the three parameters at positions 1 to 3.
			parameterInfos = new ParameterInfo[4];
            	parameterInfos[0] =
					TypeInfo.createParameterInfo(
					null, "FenvaNex.PendingChangeRepositoryDelta", 0,
				0
              ) ;
			parameterInfos[1] =
				TypeInfo.createParameterInfo(
				"pendingChangeRepository", "FenvaNex.VaultClientRepository",
				1, 0
              ) ;
			parameterInfos[2] =
				TypeInfo.createParameterInfo(
				"serverSynchedRepository", "FenvaNex.VaultClientRepository",
				2, 0
              ) ;
			parameterInfos[3] =
				TypeInfo.createParameterInfo(
				"undo", "System.Boolean", 3, 0
              ) ;
			addMethodData("GetDelta", null, 1987, 0, null, null, parameterInfos);
			parameterInfos = new ParameterInfo[3];
        		parameterInfos[1] =
				TypeInfo.createParameterInfo(
				"treeCache", "FenvaNex.TreeCache", 1,
				0
              ) ;
			parameterInfos[2] =
				TypeInfo.createParameterInfo(
				"undo", "System.Boolean", 2, 0
              ) ;
			addMethodData("CheckForRepositoryNamespaceIssues", null,
					454, 0, null, null, parameterInfos);
					
			
      }
      public void createConstructorData() {
			// The first parameter is recorded as FenvaNex.ChangeSetItemType, although the Java
			// constructor takes an int.
			ParameterInfo[] parameterInfos = new ParameterInfo[5];
	    parameterInfos[1] = TypeInfo.createParameterInfo("type", "FenvaNex.ChangeSetItemType", 1, 0);
		 	
		parameterInfos[2] = TypeInfo.createParameterInfo("time", "BrataZa.VaultDateTime", 2, 0);
			
		parameterInfos[3] = TypeInfo.createParameterInfo("comment", "System.String", 3, 0);
			
		parameterInfos[4] = TypeInfo.createParameterInfo("properties", "System.String", 4, 0);
			
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
			
      }
      /**
       * Each property names its getter and setter by the method names registered in
       * createMethodData. A null setter, as for PeformedInWorkingFolder and AffectedTreeObject,
       * leaves the property read-only.
       */
      public void createPropertyData() {
			addPropertyData("PeformedInWorkingFolder", "System.Boolean", 0,
					"get_PeformedInWorkingFolder", null,  null, null);
		addPropertyData("AppliedToTree", "System.Boolean", 0, "get_AppliedToTree",
					"set_AppliedToTree", null, null);
		addPropertyData("SourceReposPath", "System.String", 0, "get_SourceReposPath",
					"set_SourceReposPath", null, null);
		addPropertyData("HasNamespaceConflict", "System.Boolean", 0,
					"get_HasNamespaceConflict", "set_HasNamespaceConflict", null, null);
		addPropertyData("AffectedTreeObject", "FenvaNex.VaultClientTreeObject", 0,
					"get_AffectedTreeObject", null, null, null);
			
      }
      public void createEventData() {
			
      }
      public void createFieldData() {
			addFieldData("_performedInWorkingFolder", "System.Boolean", 4,  null);
		addFieldData("_appliedToTree", "System.Boolean", 1,   null );
		addFieldData("_hasNamespaceConflict", "System.Boolean", 1,   null );
		addFieldData("_affectedTreeObject", "FenvaNex.VaultClientTreeObject", 4,   null );
			
      }
      public void createTypeData() {
         addTypeData("FenvaNex.ChangeSetItemPerformPending", "FenvaNex", 1056897, null ); 
      }
      public ChangeSetItemPerformPendingAttrib() {
      }
      public ChangeSetItemPerformPendingAttrib(ITypeable oce) {
         super(oce) ;
      }
	}

		@Override
		public Type _GetType() throws ClassNotFoundException {
			// The class object is resolved by name once and cached. Only an exact class match gets
			// the shared metadata, so any concrete subclass instance of this abstract class gets
			// null here.
			if (thisClass == null ) {
				thisClass = Class.forName("FenvaNex.ChangeSetItemPerformPending");
			}
			if ( thisClass == this.getClass() ){
				return ChangeSetItemPerformPendingAttrib._INSTANCE;
			} else {
				return null ;
			}
		}
}
