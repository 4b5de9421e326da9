/*
 * Maps resource keys to fixed English error messages. Resources holds nothing beyond its own
 * metadata. Its nested ExceptionStrings.GetString first turns the key into an index through a
 * Hashtable that is built on the first call and cached in a shared static field, then picks the
 * message text with a switch on that index. Several messages carry {0} or {1} placeholders that
 * this code leaves unfilled.
 */
package MelsaTro;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.IClrInt;
import system.Reflection.ParameterInfo;
import system.Type;

import unnamed.PrivateImplementationDetails__MelsaTro__;

public class Resources extends system.Object implements Cloneable , ITypeableImplementable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) {
			thisClass = Class.forName("MelsaTro.Resources");
		}
		// Gives null for subclass instances, since only an exact class match returns the metadata
		// singleton.
		return ((thisClass == getClass())?1:0) != 0 ? MelsaTro.Resources.ResourcesAttrib._INSTANCE : null;
	}
	public Resources() {}
	public Resources(ITypeable typeable) {
		super(typeable);
	}
		public static class ResourcesAttrib extends TypeInfo implements Cloneable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

public static final ResourcesAttrib _INSTANCE = createInstance();

	public void createMethodData() {
	
	}
	public void createConstructorData() {
		addConstructorData(".ctor", 6278, 0, null,null, new ParameterInfo[1]	);
	}
	public void createPropertyData() {
	
	}
	public void createEventData() {
	
	}
	public void createFieldData() {
	
	}
	public void createTypeData() {
		// Registers the outer type, whose only member is the constructor registered just above.
		addTypeData("MelsaTro.Resources", "MelsaTro", 1048577, null	);

	}
	public ResourcesAttrib() {}
	public ResourcesAttrib(ITypeable typeable) {
		super(typeable);
	}
	public static ResourcesAttrib createInstance() {
		return new ResourcesAttrib();
	}
	}
			
	/**
	 * Abstract with a protected constructor, so it is used only through its static GetString.
	 */
	public abstract static class ExceptionStrings extends system.Object implements Cloneable , ITypeableImplementable {
		
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		private static Class thisClass;

		public static String GetString(String resourceKey) {
			// Stays empty for a null key, a key not in the table, or an index no case handles, so
			// callers always get a string rather than null.
			String str = "";
			Object iObj;
			Hashtable dict = null;
			// key-to-index table is built once and cached
			if(PrivateImplementationDetails__MelsaTro__.$$method0x600025b_1 == null) {
				dict = createHashtable(52,.5f);
				// Each index here must equal a case label in the switch below, so adding a message
				// means adding both a key and a matching case. Keys must be distinct because
				// Hashtable.Add rejects duplicates.
				dict.Add("NoServerAtURL",Boxer.Box(0));
				dict.Add("ErrorRetrievingPublicKey",Boxer.Box(1));
				dict.Add("NotLoggedIn",Boxer.Box(2));
				dict.Add("NoMoreServerAtURL",Boxer.Box(3));
				dict.Add("DeltaDestRevisionTooOld",Boxer.Box(4));
				dict.Add("DeltaSrcRevisionMismatch",Boxer.Box(5));
				dict.Add("ServiceNotInitialized",Boxer.Box(6));
				dict.Add("AlreadyLoggedIn",Boxer.Box(7));
				dict.Add("DownloadFile_FileSizesDiffer",Boxer.Box(8));
				dict.Add("UnhandledWebServiceStatusCode",Boxer.Box(9));
				dict.Add("InvalidResults",Boxer.Box(10));
				dict.Add("InvalidParameters",Boxer.Box(11));
				dict.Add("AuthError",Boxer.Box(12));
				dict.Add("DBError",Boxer.Box(13));
				dict.Add("LicenseError",Boxer.Box(14));
				dict.Add("StreamReadError",Boxer.Box(15));
				dict.Add("FailSNInvalid",Boxer.Box(16));
				dict.Add("InvalidLicenseKey",Boxer.Box(17));
				dict.Add("UnknownError",Boxer.Box(18));
				dict.Add("FailSNBlacklisted",Boxer.Box(19));
				dict.Add("ErrorCreatingPingThread",Boxer.Box(20));
				dict.Add("ProxyAuthenticationRequired",Boxer.Box(21));
				dict.Add("FailServiceVersionNotSupported",Boxer.Box(22));
				dict.Add("FailVaultClientCantConnectToVaultPro",Boxer.Box(23));
				dict.Add("FailVaultProClientCantConnectToVault",Boxer.Box(24));
				PrivateImplementationDetails__MelsaTro__.$$method0x600025b_1 = dict;
			}
			// A null key skips the lookup entirely, since a .NET Hashtable indexer does not accept
			// a null key.
			if(resourceKey != null) {
				// The Hashtable indexer returns null for a missing key, and matching is exact,
				// including letter case.
				iObj = PrivateImplementationDetails__MelsaTro__.$$method0x600025b_1.get_Item(resourceKey);
				if(iObj != null) {
					// The boxed index is unwrapped to an int. For example, "AuthError" maps to 12
					// and yields the message saying the user is not authorized.
					switch(((IClrInt)iObj).getValue()) {
					case 0: {
						// {0} is returned as a literal placeholder and is not substituted here.
						str = "Unable to connect to {0}.  No server was found at the specified URL.  Please verify your network settings using the Options dialog under the Tools menu in the Vault GUI Client.";
						break;
					}
					case 1: {
						str = "An error occured retrieving the server\'s public key.";
						break;
					}
					case 2: {
						str = "You must be logged in to perform this operation.";
						break;
					}
					case 3: {
						str = "The Vault server could not be contacted to perform the operation.  Your network connection to the server may have been interrupted.  Please verify your network settings using the Options dialog under the Tools menu in the Vault GUI Client.";
						break;
					}
					case 4: {
						str = "The delta supplied has a destination revision that is older than the current repository\'s revision.";
						break;
					}
					case 5: {
						str = "The delta supplied is based off a revision of the tree that does not match the current repository\'s revision.";
						break;
					}
					case 6: {
						str = "The server connection class was not initialized.  Call InitService before performing other network operations.";
						break;
					}
					case 7: {
						str = "Internal error: An attempt was made to connect to a server when already connected to a server.";
						break;
					}
					case 8: {
						// Two placeholders: by the text, {0} is the received size and {1} the
						// expected size, both in bytes.
						str = "The size of the file retrieved from the server ({0} bytes) does not match the expected file size ({1} bytes).";
						break;
					}
					case 9: {
						str = "The server returned status code {0}, indicating failure, that the client was unprepared to handle.";
						break;
					}
					case 10: {
						str = "The web service method {0} returned some invalid results, but the server indicated no error.";
						break;
					}
					case 11: {
						str = "One or more parameters to the web service method wrapper {0} was incorrectly supplied.";
						break;
					}
					case 12: {
						str = "You are not authorized to perform the operation";
						break;
					}
					case 13: {
						str = "Unable to update database";
						break;
					}
					case 14: {
						// The text contains an embedded tab before "acquire" and ends with a
						// trailing space.
						str = "The number of active users exceeds the number of currently available licenses.  Logins will be disabled until you deactivate some users, or\tacquire more license seats.  See the License Tab for information about your license. ";
						break;
					}
					case 15: {
						str = "Unable to read from network stream.  The connection to the server may have been interrupted.";
						break;
					}
					case 16: {
						str = "Invalid serial number(s)";
						break;
					}
					case 17: {
						str = "Invalid license key";
						break;
					}
					case 18: {
						str = "An unknown error has occurred";
						break;
					}
					case 19: {
						str = "The license number entered is on hold with ExampleSoft.  Please contact ExampleSoft sales for more information.";
						break;
					}
					case 20: {
						str = "An error occured creating the transaction ping thread.";
						break;
					}
					case 21: {
						str = "Proxy Authentication Failed.  Please verify your network settings using the Options dialog under the Tools menu in the Vault GUI Client.";
						break;
					}
					case 22: {
						str = "The server uses a protocol that is not supported by this client.";
						break;
					}
					case 23: {
						str = "You are attempting to connect to a Vault Professional Server with a Vault Standard Client.  Please download the correct client from http://vendor.example/vaultpro/downloads.html";
						break;
					}
					case 24: {
						str = "You are attempting to connect to a Vault Standard Server with a Vault Professional Client.  Please download the correct client from http://vendor.example/vault/downloads.html";
						break;
					}
				} // end of Switch() 
				}
			}
			return str;
		}
		public Type _GetType() throws ClassNotFoundException {
			if(thisClass == null) {
				// The Java nested-class name uses '$', while createTypeData names the same type
				// with the runtime's '+' separator.
				thisClass = Class.forName("MelsaTro.Resources$ExceptionStrings");
			}
			return ((thisClass == getClass())?1:0) != 0 ? MelsaTro.Resources.ExceptionStrings.ExceptionStringsAttrib._INSTANCE : null;
		}
		protected ExceptionStrings() {}
		public ExceptionStrings(ITypeable typeable) {
			super(typeable);
		}
	/**
	 * Factory used by GetString to build the key table, with capacity 52 and load factor 0.5.
	 */
	public static Hashtable createHashtable(int capacity , float loadFactor) {
		return new Hashtable(capacity , loadFactor);
	}
	public static class ExceptionStringsAttrib extends TypeInfo implements Cloneable {
		
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

	public static final ExceptionStringsAttrib _INSTANCE = createInstance();

		public void createMethodData() {
			// Slot 0 describes the String return value and slot 1 the resourceKey argument.
			ParameterInfo[] parameters = new ParameterInfo[2];
			parameters[0] = TypeInfo.createParameterInfo(null,
					"System.String",
					0,
					0);
			parameters[1] = TypeInfo.createParameterInfo("resourceKey",
					"System.String",
					1,
					0);
		addMethodData("GetString", null, 150, 0
		,null, null,parameters	);
		
		}
		public void createConstructorData() {
			addConstructorData(".ctor", 6276, 0, null,null, new ParameterInfo[1]	);
		}
		public void createPropertyData() {
		
		}
		public void createEventData() {
		
		}
		public void createFieldData() {
		
		}
		public void createTypeData() {
			addTypeData("MelsaTro.Resources+ExceptionStrings", "MelsaTro", 1048706, null	);

		}
		public ExceptionStringsAttrib() {}
		public ExceptionStringsAttrib(ITypeable typeable) {
			super(typeable);
		}
		public static ExceptionStringsAttrib createInstance() {
			return new ExceptionStringsAttrib();
		}
		}
	}
}
