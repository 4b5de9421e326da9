package BrataZa;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Convert;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Security.Cryptography.CryptoStream;
import system.Security.Cryptography.CryptoStreamMode;
import system.Security.Cryptography.ICryptoTransform;
import system.Security.Cryptography.SymmetricAlgorithm;
import system.Security.Cryptography.TripleDESCryptoServiceProvider;
import system.Text.Decoder;
import system.Text.Encoding;
import system.Type;

/**
 * Wraps one Triple-DES provider whose key and IV are passed in and out as Base64 strings. Encrypt
 * and Decrypt refuse to run until both the key and the IV have been set, either by the
 * two-argument constructor or by the setters.
 */
public class VaultCrypto extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Each flag is raised only after the provider has accepted the value, so a failed set leaves
	 * the flag as it was.
	 */
	private boolean _bKeyInit;
	private boolean _bIVInit;
	private TripleDESCryptoServiceProvider _TDES;


	/**
	* Initializes the encryption/decryption object
	*
	*/
	public VaultCrypto()
	{
		super();
		_bKeyInit = false;
		_bIVInit = false;

		// The provider exists from here on, but both flags stay false, so Encrypt and Decrypt
		// throw until set_Key and set_IV have both succeeded.
		_TDES = createTripleDes();
	}

	/**
	 * Returns the registered type data only when the runtime class is exactly this one; a subclass
	 * gets null. The class is looked up once and cached in a static field.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultCrypto");
		}
		boolean b = thisClass == getClass();
		return b?VaultCryptoAttrib._INSTANCE:null;
	}//_GetType

	/**
	* Initializes the encryption/decryption object
	*
	* @param strBase64InitVector The initialization vector in Base64
	* @param strBase64Key The encryption key in Base64 
	*/
	public VaultCrypto(String strBase64InitVector, String strBase64Key)
	{
		super();
		_bKeyInit = false;
		_bIVInit = false;

		// The IV is applied before the key, and both flags are raised only after both succeed.
		// Invalid Base64, or a size the provider rejects, escapes as the original exception.
		try
		{
			_TDES = createTripleDes();
			_TDES.set_IV(Convert.FromBase64String(strBase64InitVector));
			_TDES.set_Key(Convert.FromBase64String(strBase64Key));
			_bIVInit = true;
			_bKeyInit = true;
		}//try
		catch(Throwable e) 
		{
			throw rethrowUnchecked(e);
		}//catch
	}//VaultCrypto

	/**
	* Gets the encryption key in Base64
	*
	* @return the encryption key in Base64
	*/
	public String get_Key()
	{
		return Convert.ToBase64String(_TDES.get_Key());
	}//get_Key

	/**
	* Sets the encryption key in Base64
	*
	* @param strBase64Key The encryption key in Base64
	*/
	public void set_Key(String strBase64Key)
	{
		try 
		{
			_TDES.set_Key(Convert.FromBase64String(strBase64Key));
			_bKeyInit = true;
		}//try
		catch(Throwable e) 
		{
			throw rethrowUnchecked(e);
		}//catch
	}//set_Key


	/**
	* Gets the initialization vector in Base64
	*
	* @return the initialization vector in Base64 
	*/
	public String get_IV()
	{
		return Convert.ToBase64String(_TDES.get_IV());
	}//get_IV

	/**
	* Sets the initialization vector in Base64
	*
	* @param strBase64IV the initialization vector in Base64
	*/
	public void set_IV(String strBase64IV)
	{
		try
		{
			_TDES.set_IV(Convert.FromBase64String(strBase64IV));
			_bIVInit = true;
		}//try
		catch(Throwable e) 
		{
			throw rethrowUnchecked(e);
		}//catch
	}//set_IV


	/**
	* Encrypts the given text. Any error during the encryption is thrown
	* as a VaultCryptoException.
	*
	* @param strBuf The string buffer (in plain text) to be encrypted
	* 
	* @return The encrypted string buffer in Base64, or null if the text is
	* 	 longer than 3072 characters.
	*/	
	public String Encrypt(String strBuf)
	{
		ClrUInt8Array bufToEncryt = null;
		ClrUInt8Array encryptedBuf = null;
		MemoryStream memoryStream;
		CryptoStream cryptoStream;
		String retEncrypt = null;
	
		//make sure both the key and IV has been initialized
		if(!_bIVInit || !_bKeyInit)
			throw createInitException("The encryption/decryption object has not been initialized with a initial vector and key.");

		// The limit counts characters. 3072 UTF-16 characters make 6144 bytes, the size of the
		// buffer Decrypt reads into. An over-long text returns null rather than throwing.
		if(StringStaticWrapper.get_Length(strBuf) > 3072)//the limit is 3k.
			return null;

		try
		{
			bufToEncryt = Encoding.get_Unicode().GetBytes(strBuf);
			memoryStream = createMemoryStream();
			// Mode 1 is CryptoStreamMode.Write: plaintext written into the crypto stream lands
			// encrypted in memoryStream.
			cryptoStream = createCryptoStream(memoryStream, 
						_TDES.CreateEncryptor(_TDES.get_Key(), _TDES.get_IV()),
						1);

			cryptoStream.Write(bufToEncryt, 0, bufToEncryt.getLength());
			// Must run before ToArray, because it writes the last padded 8-byte block; without it
			// the ciphertext is cut short. Example: 3 characters are 6 bytes and come out as one
			// 8-byte block, which is 12 Base64 characters.
			cryptoStream.FlushFinalBlock();
			encryptedBuf = memoryStream.ToArray();
			
			//encription is done
			retEncrypt = Convert.ToBase64String(encryptedBuf, 0, encryptedBuf.getLength());
			memoryStream.Close();
		}//try	
		catch(Throwable e) 
		{
			// Any failure inside the try becomes a VaultCryptoException carrying only the original
			// message text, not the original exception.
			throw createCryptoException(ExceptionStaticWrapper.getMessage(e));
		}//catch
		
		return retEncrypt;
	}//Encrypt
	
	
	/**
	* Decrypts the given ciphertext. The ciphertext passed into this method 
	* must be base64 encoded. Any error during the decryption is thrown
	* as a VaultCryptoException.
	*
	* @param strCipherBase64Buf The cipher text in Base64
	* 
	* @return The decrypted string buffer in plain text, or null if the
	*	 cipher text is longer than 12288 characters.
	*/	
	public String Decrypt(String strCipherBase64Buf)
	{
		CryptoStream cryptoStream = null;
		MemoryStream memoryStream = null;
		int nBytesRead = 0;
		Decoder decoder = null;
		String strDecrypted = null;

		//make sure both the key and IV has been initialized
		if(!_bKeyInit || !_bIVInit)
			throw createInitException("The encryption/decryption object has not been initialized with a initial vector and key.");

		// The length is checked on the Base64 text before decoding; 12288 characters decode to at
		// most 9216 bytes. Over-long input returns null rather than throwing.
		if(StringStaticWrapper.get_Length(strCipherBase64Buf) > 12288)//the limit is 12k
				return null;

		try
		{

			memoryStream = createMemoryStreamFromBytes(Convert.FromBase64String(strCipherBase64Buf));
			// Mode 0 is CryptoStreamMode.Read: reading from the crypto stream decrypts the bytes
			// pulled from memoryStream.
			cryptoStream = createCryptoStream(memoryStream,
						_TDES.CreateDecryptor(_TDES.get_Key(), _TDES.get_IV()),
						0);
			
			//a single read of at most 6144 bytes
			ClrUInt8Array barr = ArraysOps.CreateUInt8Array(6144);
			// Only the bytes returned by this one Read are decoded; nBytesRead, not the buffer
			// length, bounds the decoding below.
			nBytesRead = cryptoStream.Read(barr, 0, barr.getLength());

			memoryStream.Close();

			// Decodes as UTF-16 to match Encoding.Unicode in Encrypt; any other encoding here
			// would garble the text.
			decoder = Encoding.get_Unicode().GetDecoder();
			char[] structBuf = new char[decoder.GetCharCount(barr, 0, (int)nBytesRead)];
			decoder.GetChars(barr, 0, (int)nBytesRead, structBuf, 0);
			strDecrypted = StringStaticWrapper.StringCtor(structBuf);
		}//try	
		catch(Throwable e) 
		{
			throw createCryptoException(ExceptionStaticWrapper.getMessage(e));
		}//catch

		return strDecrypted;
	}//Decrypt

	/**
	* Generates a Triple-DES initialization vector
	*
	* @return a Triple-DES initialization vector
	*/
	public static String GenerateInitialVector()
	{
		SymmetricAlgorithm TDES = null;

		// Uses a fresh provider on every call, so the IV is independent of any VaultCrypto
		// instance. A Triple-DES IV is 8 bytes, which is 12 Base64 characters.
		TDES = createTripleDes();
		TDES.GenerateIV();

		return Convert.ToBase64String(TDES.get_IV());
	}//GenerateInitialVector

	/**
	* Generates a Triple-DES encryption/decryption key
	*
	* @return a Triple-DES encryption/decryption key
	*/
	public static String GenerateKey()
	{
		SymmetricAlgorithm TDES = null;

		// Uses a fresh provider here too. The provider's default key is 24 bytes, which is 32
		// Base64 characters.
		TDES = createTripleDes();
		TDES.GenerateKey();

		return Convert.ToBase64String(TDES.get_Key());
	}//GenerateKey

	/**
	* Rebuilds a string by placing the characters of its second half at the
	* even positions and the characters of its first half at the odd positions.
	*
	* @param str The string to rearrange
	*
	* @return the rearranged string
	*/
	public static String GetStr(String str)
	{
		// Example: "abcdef" has nHalf 3. "def" fills positions 0, 2 and 4 and "abc" fills 1, 3 and
		// 5, giving "daebfc". For odd lengths the second half holds the extra character, so
		// "abcde" gives "cadbe". Empty input gives an empty string.
		int nLength = StringStaticWrapper.get_Length(str);
		int nHalf = nLength / 2;
		char[] chars = new char[nLength];

		int nPos = 0;
		for(int i = nHalf; i < nLength; i++)
		{
			chars[nPos] = StringStaticWrapper.get_Chars(str, i);
			nPos += 2;
		}

		nPos = 1;
		for(int i = 0; i < nHalf; i++)
		{
			chars[nPos] = StringStaticWrapper.get_Chars(str, i);
			nPos += 2;
		}

		return StringStaticWrapper.StringCtor(chars);
	}//GetStr


	public static VaultCryptoException createCryptoException(String strMsg)
	{
		return new VaultCryptoException(strMsg);
	}

	public static VaultCryptoInitException createInitException(String strMsg)
	{
		return new VaultCryptoInitException(strMsg);
	}

	public static MemoryStream createMemoryStream()
	{
		Object[]						ctorArgs;

		try
		{
			// The Type is resolved once and cached in a static field shared by all callers.
			if(memoryStreamType == null){
				memoryStreamType = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
			}

			// When proxy activation is enabled for the type, the stream is built as a transparent
			// proxy through a constructor signature string; otherwise it is constructed directly.
			// The signature must match the argument array.
			if(RemotingHelper.IsProxyActivationEnabled(memoryStreamType))
			{
				ctorArgs = new Object[0];
				if(memoryStreamType == null){
					memoryStreamType = Type.GetTypeFromHandle(
							Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				}
				return (MemoryStream)RemotingHelper.CreateTransparentProxy(
					ConstructorInfo.CreateConstructorInfo(".ctor()", memoryStreamType), ctorArgs);
			}

			return new MemoryStream();
		}
		catch(Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static MemoryStream createMemoryStreamFromBytes(ClrUInt8Array bytes)
	{
		Object[]						ctorArgs;

		try
		{
			if(memoryStreamFromBytesType == null){
				memoryStreamFromBytesType = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
			}

			if(RemotingHelper.IsProxyActivationEnabled(memoryStreamFromBytesType))
			{
				ctorArgs = new Object[1];
				ctorArgs[0] = bytes;
				if(memoryStreamFromBytesType == null){
					memoryStreamFromBytesType = Type.GetTypeFromHandle(
							Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				}
				return (MemoryStream)RemotingHelper.CreateTransparentProxy(
					ConstructorInfo.CreateConstructorInfo(".ctor(System.Byte[];)", memoryStreamFromBytesType), ctorArgs);
			}

			return new MemoryStream(bytes);
		}
		catch(Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	public static TripleDESCryptoServiceProvider createTripleDes()
	{
		return new TripleDESCryptoServiceProvider();
	}

	/**
	 * mode is the raw CryptoStreamMode value, 0 for Read and 1 for Write. It is wrapped in a
	 * CryptoStreamMode only on the proxy path.
	 */
	public static CryptoStream createCryptoStream(Stream s, 
			ICryptoTransform transform,
			int mode)
	{
		Object[]						ctorArgs;

		try
		{
			if(cryptoStreamType == null){
				cryptoStreamType = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Security.Cryptography.CryptoStream")));
			}

			if(RemotingHelper.IsProxyActivationEnabled(cryptoStreamType))
			{
				ctorArgs = new Object[3];
				ctorArgs[0] = s;
				ctorArgs[1] = transform;
				CryptoStreamMode cmode = new CryptoStreamMode();
				cmode.value__ = mode;
				ctorArgs[2] = cmode;
				if(cryptoStreamType == null){
					cryptoStreamType = Type.GetTypeFromHandle(
							Class.forName(TypeUtils.getJavaClassName("System.Security.Cryptography.CryptoStream")));
				}
				return (CryptoStream)RemotingHelper.CreateTransparentProxy(
				ConstructorInfo.CreateConstructorInfo(".ctor(" +
				"System.IO.Stream;System.Security.Cryptography.ICryptoTransform;" +
				"System.Security.Cryptography.CryptoStreamMode;)", 
				cryptoStreamType), ctorArgs);
			}

			return new CryptoStream(s, transform, mode);
		}
		catch(Throwable e)
		{
			throw rethrowUnchecked(e);
		}
	}

	/**
	 * Throws the given Throwable as it is, checked or not, with T inferred as RuntimeException at
	 * the call sites. It never returns; the return type only lets callers write throw
	 * rethrowUnchecked(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	private static Type memoryStreamType;
	private static Type cryptoStreamType;
	private static Type memoryStreamFromBytesType;
	
	private static Class thisClass;

	public VaultCrypto(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Reflection data for VaultCrypto, handed out by _GetType. In each ParameterInfo array, slot 0
	 * describes the return value (null when there is none) and the later slots describe the
	 * parameters by position.
	 */
	public static class VaultCryptoAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public VaultCryptoAttrib() {
		}

		public void createMethodData() {
			addMethodData("get_Key", null, 2182, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0)
			});
			addMethodData("set_Key", null, 2182, 0, null, null, new ParameterInfo[]{
				null, 
				createParameterInfo("value", "System.String", 1, 0)
			});
			addMethodData("get_IV", null, 2182, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0)
			});
			addMethodData("set_IV", null, 2182, 0, null, null, new ParameterInfo[]{
				null, 
				createParameterInfo("value", "System.String", 1, 0)
			});
			addMethodData("Encrypt", null, 134, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0), 
				createParameterInfo("strBuf", "System.String", 1, 0)
			});
			addMethodData("Decrypt", null, 134, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0), 
				createParameterInfo("strBase64Buf", "System.String", 1, 0)
			});
			addMethodData("GenerateInitialVector", null, 150, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0)
			});
			addMethodData("GenerateKey", null, 150, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0)
			});
			addMethodData("GetStr", null, 150, 0, null, null, new ParameterInfo[]{
				createParameterInfo(null, "System.String", 0, 0), 
				createParameterInfo("str", "System.String", 1, 0)
			});
		}

		public void createConstructorData() {
			// A one-slot array holding null means no return value and no parameters.
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{
				null, 
				createParameterInfo("strBase64InitVector", "System.String", 1, 0), 
				createParameterInfo("strBase64Key", "System.String", 2, 0)
			});
		}

		public void createPropertyData() {
			// Properties are tied to the accessor methods by name, so renaming get_Key, set_Key,
			// get_IV or set_IV requires changing these strings as well.
			addPropertyData("Key", "System.String", 0, 
				"get_Key", "set_Key", null, null);
			addPropertyData("IV", "System.String", 0, 
				"get_IV", "set_IV", null, null);
		}

		public void createEventData() {
		}

		public void createFieldData() {
			addFieldData("_bKeyInit", "System.Boolean", 1, null);
			addFieldData("_bIVInit", "System.Boolean", 1, null);
			addFieldData("_TDES", "System.Security.Cryptography.TripleDESCryptoServiceProvider", 1, null);
		}

		public void createTypeData() {
			addTypeData("BrataZa.VaultCrypto", "BrataZa", 1048577, null);
		}

	//_Runtime support
		public VaultCryptoAttrib(ITypeable typeable) {
			super(typeable);
		}

		public static VaultCryptoAttrib createAttrib() {
			return new VaultCryptoAttrib();
		}

		public static final VaultCryptoAttrib _INSTANCE = createAttrib();
	}
}
