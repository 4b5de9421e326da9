package system.Reflection;

import clr.compiler.ITypeable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ClrByte;
import system.ClrUInt8Array;
import system.Globalization.CultureInfo;
import system.ICloneable;
import system.IO.Path;
import system.NotImplementedException;
import system.Security.Permissions.FileIOPermission;
import system.Version;

/**
 * <p>Describes an assembly's unique identity in full.</br>
 * This class cannot be inherited.</p>
 * 
 */
public final class AssemblyName extends system.Object implements ICloneable, Serializable {
	
	/**
	 * These are bit values; PublicKey marks that the key bytes are a full key rather than a token.
	 */
	public final class AssemblyNameFlags {
		public static final int None = 0x0;
		public static final int PublicKey = 0x1;

		public AssemblyNameFlags(ITypeable typeable) {
		}

		public AssemblyNameFlags() {
		}
	}

	private String _fileNameOnly;
	private Version _version = null;
	private int _versionCompatibility = 0;
	private String _codeBase = null;
	private int _flags = 0;
	private byte[] _publicKey = null;
	private byte[] _publicKeyToken = null;
	private StrongNameKeyPair _keyPair = null;
	private CultureInfo _cultureInfo = null;
	private String _fullQualName = null;	
	private int _hashAlgorithm = 0;

	/**
	 * Leaves every field at its default, so _fileNameOnly is null and get_FullName starts with
	 * "null".
	 */
	public AssemblyName(ITypeable typeable) {
	}

	/**
	 * </p>Initializes a new instance of the AssemblyName class.</p>
	 */
	public AssemblyName() {
		this(null, null, null, null, null, 0, 0, null);
	}

	/**
	 * publicKeyOrToken is copied, so later changes to the caller's array do not affect this name.
	 */
	AssemblyName(
				 String name, byte[] publicKeyOrToken,
				 String codeBase, Version version, CultureInfo culture,
				 int AssemblyFlags,
				 int versionCompatibility, StrongNameKeyPair keyPair) {		

		_fileNameOnly = name;
		_flags = AssemblyFlags;
		// The PublicKey bit in the flags decides whether the bytes are stored as a full key or as
		// a token.
		boolean isToken = (AssemblyFlags & AssemblyNameFlags.PublicKey) == 0;
		_version = version;
		_cultureInfo = culture;
		if (publicKeyOrToken != null) {
			if (isToken) {
				_publicKeyToken = new byte [publicKeyOrToken.length];
				System.arraycopy (publicKeyOrToken, 0, _publicKeyToken, 0, publicKeyOrToken.length);	
			} else {
				_publicKey = new byte [publicKeyOrToken.length];
				System.arraycopy (publicKeyOrToken, 0, _publicKey, 0, publicKeyOrToken.length);
			}
		}
		_versionCompatibility = versionCompatibility;
		_codeBase = codeBase;
		_keyPair = keyPair;
	}

	/**
	 * <p>Implements the ISerializable interface and raises the deserialization event 
	 * when the deserialization is complete.</p>
	 * 
	 * @param sender
	 * @throws NotImplementedException 
	 */
	public void OnDeserialization(Object sender) throws NotImplementedException 
	{
		throw new NotImplementedException ("The method OnDeserialization in class AssemblyName is not supported");
	}

	/**
	 * <p>Copies the AssemblyName instance into a new AssemblyName instance.</p>
	 * @throws NotImplementedException 
	 */
	public Object Clone() throws NotImplementedException {
		throw new NotImplementedException ("The method Clone in class AssemblyName is not supported");
	}

	/**
	 * <p>Gets either the simple name and version of the assembly, or the full assembly name.</p>
	 * A string that represents the simple name and version of the assembly, or the full assembly name.
	 */
	public String ToString() {
		return get_FullName();
	}

	public String toString () {
		return ToString();
	}

	/**
	 * <p>Gets or sets the simple name of the assembly.</p>
	 * @return
	 */
	public String get_Name() {
		return _fileNameOnly;
	}

	/**
	 * This setter clears _fullQualName, so the full name is rebuilt with the new simple name.
	 */
	public void set_Name(String value) {
		_fullQualName = null;
		_fileNameOnly = value; 
	}	

	/**
	 * <p>Gets or sets the version of the assembly.</p>
	 * The assembly's version.
	 * 
	 * @return
	 */
	public Version get_Version() {
		return _version;
	}

	/**
	 * Each setter that feeds the full name clears the cached _fullQualName so that it is rebuilt.
	 */
	public void set_Version(Version value) {
		_fullQualName = null;
		_version = value; 
	}

	/**
	 * <p>Gets or sets the culture to be supported by the assembly.</p>
	 * @return
	 */
	public CultureInfo get_CultureInfo() {
		return _cultureInfo;
	}

	public void set_CultureInfo(CultureInfo value) {
		_fullQualName = null;
		_cultureInfo = value; 
	}

	/**
	 * <p>Gets or sets the location of the assembly as a URL.</p>
	 * The location of the assembly as a URL.
	 * 
	 * @return
	 */
	public String get_CodeBase() {
		return _codeBase;
	}

	public void set_CodeBase(String value) 
		throws MalformedURLException {
		if (value.startsWith ("file://"))
			_codeBase = value;
		else 
			_codeBase = new URL("file://" + value).toString();
	}	

	/**
	 * <p>Gets a URL-encoded location of the assembly as an escaped URL string.</p>
	 * 
	 * @return
	 */
	public String get_EscapedCodeBase() {
		try {
			if (_codeBase == null) 
				return null;
			// The whole URL is encoded, then ':' and '/' are restored and spaces are written as "%20".
			return URLEncoder.encode(_codeBase, "UTF-8").replace("+", "%20").replace("%3A", ":").replace("%2F", "/");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		return null;
	}

	/**
	 * <p>Gets the AssemblyName for a given assembly.</p>
	 * The name of an assembly represented as a string.
	 * 
	 * @param assemblyFile
	 * @return
	 */
	public static AssemblyName GetAssemblyName(String assemblyFile) {
		if (assemblyFile == null) 
			throw new ArgumentNullException("assemblyFile");
		try {
			String fullPath = Path.GetFullPath(assemblyFile);
			// Demands file IO permission on the resolved path before the name is read from it.
			new FileIOPermission(8, fullPath).Demand();

			String nameOnly = Path.GetFileNameWithoutExtension(fullPath);

			// Only the name and the code base are filled; the version, culture and key stay null.
			AssemblyName result = new AssemblyName();
			result.set_Name(nameOnly);
			result.set_CodeBase(fullPath);

			return result;

		} catch (MalformedURLException e) {
			throw new ArgumentException("assemblyFile");
		}
	}

	/**
	 * <p>Gets the public key of the assembly.</p>
	 * An array of bytes representing the public key, or a byte-array of length zero 
	 * if the assembly has no public key.
	 * 
	 * @return
	 */
	public ClrUInt8Array GetPublicKey() {
		// When no key is set, this wraps null rather than a zero-length array.
		return new ClrUInt8Array(_publicKey);
	}

	public void SetPublicKey(ClrUInt8Array publicKey) {
		_fullQualName = null;
		_publicKey = publicKey.getArray();
	}

	/**
	 * <p>Gets the public key token of the assembly.</p>
	 * A byte array containing the public key token of the assembly.
	 * 
	 * @return
	 */
	public ClrUInt8Array GetPublicKeyToken() {
		return new ClrUInt8Array(_publicKeyToken);
	}

	/**
	 * This array is stored without a copy, so later changes by the caller show through.
	 */
	public void SetPublicKeyToken(byte [] publicKeyToken) {
		_fullQualName = null;
		_publicKeyToken = publicKeyToken;
	}

	public void SetPublicKeyToken(ClrUInt8Array publicKeyToken) {
		_fullQualName = null;
		_publicKeyToken = publicKeyToken.getArray();
	}

	/**
	 * <p>Gets or sets the attributes of the assembly.</p>
	 * @return
	 */
	public int get_Flags() {
		return _flags;
	}

	/**
	 * Changing the flags after construction does not move bytes between key and token.
	 */
	public void set_Flags(int value) {
		_flags = value; 
	}

	/**
	 * <p>Gets the flags used to store the hash algorithm used for a multiple module assembly.</p>
	 * An int value representing the hash algorithm flags. 
	 * 
	 * @return
	 */
	public int get_HashAlgorithm() {
		return _hashAlgorithm;
	}	

	public void set_HashAlgorithm(int value) {
		_hashAlgorithm = value;
	}

	/**
	 * <p>Gets or sets the assembly's version compatibility.</p>
	 * @return
	 */
	public int get_VersionCompatibility() {
		return _versionCompatibility;
	}

	public void set_VersionCompatibility(int value) {
		_versionCompatibility = value;
	}

	/**
	 * <p>Gets or sets the public and private cryptographic key pair that is applied to create a strong name for the assembly.</p>
	 * The key pair used to generate the assembly's digital signature, or null if the assembly is not strongly named.
	 * 
	 * @return
	 */
	public StrongNameKeyPair get_KeyPair() {
		return _keyPair;
	}

	public void set_KeyPair(StrongNameKeyPair value) {
		this._keyPair = value;
	}

	/**
	 * <p>Gets the full name of the assembly, also known as the display name.</p>
	 * 
	 * @return
	 */
	public String get_FullName() {
		// Built lazily and then cached, and returned as is when it was set through set_FullName.
		if (_fullQualName == null) {
			// scheme: name,version,ccInfo,publicKeyToken
			StringBuffer result = new StringBuffer (20);
			result.append (_fileNameOnly);
			if (_version != null) {
				result.append (", version=").append (_version.toString ());
			}

			if (_cultureInfo != null) {
				if (_cultureInfo.equals (CultureInfo.get_InvariantCulture())) {
					// With the invariant culture, the culture's name is appended straight after
					// "neutral".
					result.append (", culture=neutral").append (_cultureInfo.get_Name ());
				} else {
					result.append (", culture=").append (_cultureInfo.get_Name ());
				}

			} //null = Culture_dontcare

			if (_publicKeyToken != null && _publicKeyToken.length > 0) {
				ClrByte clrByte = new ClrByte();
				result.append (", publicKeyToken=");
				// A token longer than 8 bytes is written as raw characters rather than hex.
				if (_publicKeyToken.length > 8) {
					result.append(new String (_publicKeyToken));
				} else {
					for (int i=0; i<_publicKeyToken.length; i++) {
						clrByte.setValue(_publicKeyToken[i]);
						// Each byte is written as two hex digits, so 0x0A comes out as "0A".
						result.append (clrByte.ToString("X2"));
					}
				}
			} else {
				result.append (", publicKeyToken=null");
			}
			_fullQualName = result.toString ();
		}
		return _fullQualName;
	}

	/**
	 * The given string is cached as is; it is not parsed back into the separate fields.
	 */
	public void set_FullName(String fullyQualifiedName) {
		_fullQualName = fullyQualifiedName;
	}
}
