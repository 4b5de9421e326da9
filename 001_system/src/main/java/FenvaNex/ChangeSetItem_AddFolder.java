/*
 * Change-set item for adding a folder. It records the local disk folder, turned into a full path
 * when possible, and the target repository path, and returns both as its display values.
 * CreateRequest always throws instead of building a request. Member data is written and read as
 * two strings in a fixed order, and the nested ChangeSetItem_AddFolderAttrib supplies
 * name-and-type metadata for _GetType.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.DirectoryInfo;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

public class ChangeSetItem_AddFolder extends ChangeSetItem implements Serializable,
		Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	private static Class thisClass;
	

		protected String _diskFolder;
		protected String _repositoryPath;
		/**
		 * Set by createDirectoryInfo on first use and then shared by all instances.
		 */
		private static Type directoryInfoType;


		public ChangeSetItem_AddFolder(VaultDateTime time, String comment,
				String properties, String diskFolder, String repositoryPath)
		{
			// The base receives the fixed item type code 5. The raw diskFolder is stored first so
			// that it survives if resolving the full path below fails.
			super(5, time, comment, properties);

			_repositoryPath = repositoryPath;
			_diskFolder = diskFolder;

			// Any Throwable from building the DirectoryInfo or reading its full name is swallowed,
			// so construction never fails here. A folder string that cannot be resolved, null
			// included, is kept exactly as passed.
			try
			{
				_diskFolder = ChangeSetItem_AddFolder
						.createDirectoryInfo(diskFolder).get_FullName();
			} catch ( Throwable e) {}
		}

		public String get_TypeString()
		{
			return "Add Folder";
		}

		public String get_DiskFolder()
		{
			return _diskFolder;
		}

		public String get_RepositoryPath()
		{
			return _repositoryPath;
		}

		/**
		 * Always throws. The exception is created and thrown inside the try, and the catch hands
		 * it to rethrow, which throws it again unchanged without a checked-exception declaration.
		 */
		public void CreateRequest(ClientInstance ci)
		{
			try
			{
				throw ExceptionStaticWrapper.ExceptionCtor(
						"CreateRequest() is not a valid method for ChangeSetItem_AddFolder.");
			} catch (Throwable throwable)
			{
				throw rethrow(throwable);
			}

		}

		public String get_DisplayName()
		{
			return _diskFolder;
		}

		public String get_DisplayRepositoryPath()
		{
			return _repositoryPath;
		}
	
		/**
		 * Ignores verF. The disk folder is written before the repository path, and ReadMemberData
		 * reads them back in that same order; any change must keep the two methods in step.
		 */
		protected void WriteMemberData(BinaryWriter bw, short verF)
		{
		    bw.Write(_diskFolder);
		    bw.Write(_repositoryPath);
		}


		protected void ReadMemberData(BinaryReader br, short verF)
		{
		    _diskFolder = br.ReadString();
		    _repositoryPath = br.ReadString();
		}
		public ChangeSetItem_AddFolder(ITypeable t) {
            super(t);
        }
		/**
		 * Resolves the System.IO.DirectoryInfo type once and caches it in directoryInfoType. When
		 * proxy activation is enabled for that type, the instance is made as a transparent proxy
		 * through its single-string constructor; otherwise it is made directly. Any failure is
		 * rethrown unchecked, and the constructor above swallows it.
		 */
		public static DirectoryInfo createDirectoryInfo(String s)
			{
				Object[] args = null;
				ConstructorInfo ctor;

				try
				{

					if (directoryInfoType == null)
					{
						directoryInfoType =  Type
								.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.DirectoryInfo")));
					}
					if (RemotingHelper.IsProxyActivationEnabled(directoryInfoType))
					{
						args = new Object[] { s };
						if (directoryInfoType == null)
						{
							directoryInfoType = Type
									.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.DirectoryInfo")));
						}
						ctor = ConstructorInfo.CreateConstructorInfo(".ctor(System.String;)",
								directoryInfoType);
						return (DirectoryInfo) RemotingHelper.CreateTransparentProxy(ctor,
								args);
					}
					return new DirectoryInfo(s);
				} catch  (Throwable throwable)
				{
					throw rethrow(throwable);
				}
		}

		// Rethrows any throwable, checked or not, without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The cast to T is unchecked and erased at run time, so the original throwable
			// propagates as it is. The RuntimeException return type lets callers write throw
			// rethrow(x), so the compiler treats the call as ending that path.
			throw (T) thrown;
		}

		public Type _GetType() throws ClassNotFoundException {
    		// The class object is looked up by name on the first call and cached. Only an exact
    		// class match returns the shared metadata, so a subclass instance gets null.
    		if ( thisClass == null ) {
    			thisClass = Class.forName("FenvaNex.ChangeSetItem_AddFolder");
    		}
    		if ( thisClass == this.getClass() ) {
    			return ChangeSetItem_AddFolderAttrib._INSTANCE ;
    		} else {
    			return null ;
    		}
    	}
    	public static class ChangeSetItem_AddFolderAttrib extends TypeInfo implements Cloneable {
    		public static final long serialVersionUID = 13303790 ;
          public static final long versionSignature = 1355918497;
          public static final ChangeSetItem_AddFolderAttrib _INSTANCE = createInstance() ;

          public static ChangeSetItem_AddFolderAttrib createInstance() {
             return new ChangeSetItem_AddFolderAttrib() ;
          }
          @Override
          public void createMethodData() {
			// Getters put their String return type in slot 0 with position 0. CreateRequest and
			// the two serialization methods leave slot 0 null and place each parameter at the
			// index matching its position.
			ParameterInfo[] parameterInfos = null;

			parameterInfos = new ParameterInfo[1];
      		  parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_TypeString", null, 2246, 0, null, null,
				   parameterInfos);
			parameterInfos = new ParameterInfo[1];
            	parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_DiskFolder", null, 2182, 0, null, null,
				    parameterInfos);
			parameterInfos = new ParameterInfo[1];
              	parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_RepositoryPath", null, 2182, 0, null, null,
				  parameterInfos);
			parameterInfos = new ParameterInfo[2];
        		parameterInfos[1] = TypeInfo.createParameterInfo("ci",
					"FenvaNex.ClientInstance", 1, 0);
				addMethodData("CreateRequest", null, 198, 0, null, null,
				  parameterInfos);
			parameterInfos = new ParameterInfo[1];
            	parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_DisplayName", null, 2246, 0, null, null,
				   parameterInfos);
			parameterInfos = new ParameterInfo[1];
            	parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_DisplayRepositoryPath", null, 2246, 0, null,
						null, parameterInfos);

			parameterInfos = new ParameterInfo[3];
        		parameterInfos[1] = TypeInfo.createParameterInfo("bw",
					"System.IO.BinaryWriter", 1, 0);
				parameterInfos[2] = TypeInfo.createParameterInfo("version", "System.UInt16", 2,
						0);
				addMethodData("WriteMemberData", null, 196, 0, null, null,
				  parameterInfos);
			parameterInfos = new ParameterInfo[3];
        		parameterInfos[1] = TypeInfo.createParameterInfo("br",
					"System.IO.BinaryReader", 1, 0);
				parameterInfos[2] = TypeInfo.createParameterInfo("version", "System.UInt16", 2,
						0);
				addMethodData("ReadMemberData", null, 196, 0, null, null,
				   parameterInfos);
          }
          @Override
          public void createConstructorData() {
			// Six slots: slot 0 stays empty, and the five constructor parameters take positions 1
			// to 5.
			ParameterInfo[] parameterInfos = new ParameterInfo[6];
	    		parameterInfos[1] = TypeInfo.createParameterInfo("time", "BrataZa.VaultDateTime",
				1, 0);
			parameterInfos[2] = TypeInfo.createParameterInfo("comment", "System.String", 2, 0);
			parameterInfos[3] = TypeInfo.createParameterInfo("properties", "System.String", 3,
					0);
			parameterInfos[4] = TypeInfo.createParameterInfo("diskFolder", "System.String", 4,
					0);
			parameterInfos[5] = TypeInfo.createParameterInfo("repositoryPath", "System.String",
					5, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);

          }
          @Override
          public void createPropertyData() {
			// All five properties have a null setter name, so each is read-only and points only at
			// a getter registered in createMethodData.
			addPropertyData("TypeString", "System.String", 0, "get_TypeString",
			      null, null, null);
			addPropertyData("DiskFolder", "System.String", 0, "get_DiskFolder",
					null, null, null);
			addPropertyData("RepositoryPath", "System.String", 0,
							"get_RepositoryPath", null, null, null);
			addPropertyData("DisplayName", "System.String", 0, "get_DisplayName",
							null, null, null);
			addPropertyData("DisplayRepositoryPath", "System.String", 0,
					"get_DisplayRepositoryPath", null, null, null);
          }
          @Override
          public void createEventData() {

         
          }
          @Override
          public void createFieldData() {
				addFieldData("_diskFolder", "System.String", 4,  null);
				addFieldData("_repositoryPath", "System.String", 4,  null);

          }

          @Override
          public void createTypeData() {
              addTypeData("FenvaNex.ChangeSetItem_AddFolder", "FenvaNex", 1056769, null );
          }
          public ChangeSetItem_AddFolderAttrib() {
          }
          public ChangeSetItem_AddFolderAttrib(ITypeable oce) {
            super(oce) ;
          }
    	}

}
