package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Convert;
import system.Globalization.CultureInfo;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Security.Cryptography.CryptoStream;
import system.Security.Cryptography.CryptoStreamMode;
import system.Security.Cryptography.CryptographicException;
import system.Security.Cryptography.ICryptoTransform;
import system.Security.Cryptography.MD5CryptoServiceProvider;
import system.Security.Cryptography.RSACryptoServiceProvider;
import system.Security.Cryptography.RSAParameters;
import system.Security.Cryptography.RijndaelManaged;
import system.Text.Encoding;
import system.Type;

public class VaultUserCrypt extends system.Object implements Cloneable, ITypeableImplementable
    
{
    public static int EN_US = 1033;
    private static Type memoryStreamType;
    private static Type cryptoStreamType;
    private static Type emptyMemoryStreamType;

    public static String HashString(String strPwd)
    {
        String hashString = null;
        String base64EncodedString = null;
        String lowerCaseString = null;

        // Create the hashed string.
        base64EncodedString = Convert.ToBase64String(
            VaultUserCrypt.createMd5Provider().ComputeHash(
                Encoding.get_Unicode().GetBytes(strPwd)));

        lowerCaseString = StringStaticWrapper.ToLower(base64EncodedString, VaultUserCrypt.createCultureInfo(VaultUserCrypt.EN_US));

        hashString = lowerCaseString;

        return hashString;
    }

    public static String HashPassword(String strLogin, String strPwd)
    {
        String hashString = null;

        hashString = VaultUserCrypt.HashString(StringStaticWrapper.Format("{0}-{1}", StringStaticWrapper.ToLower(strLogin, VaultUserCrypt.createCultureInfo(VaultUserCrypt.EN_US)), strPwd));

        return hashString;
    }

    public static String CreateLoginHash(String strToken, String strHashPwd)
    {
        String loginHash = null;

        loginHash = VaultUserCrypt.HashString(StringStaticWrapper.Format("{0}-{1}", strToken, strHashPwd));

        return loginHash;
    }

    // overload version
    public static String CreateLoginHash(String strToken, String strLogin, String strPwd)
    {
        String loginHash = null;

        loginHash = VaultUserCrypt.HashString(StringStaticWrapper.Format("{0}-{1}", strToken, VaultUserCrypt.HashPassword(strLogin, strPwd)));

        return loginHash;
    }

    public static String JoinUserPwd(String strToken, String strLogin, String strPwd)
    {
        String encodedLoginHash = null;
        ClrUInt8Array encodedBytes = null;
        String loginHash = null;

        loginHash = VaultUserCrypt.CreateLoginHash(strToken, strLogin, strPwd);

        // Create the encoded field(s)
        encodedBytes = Encoding.get_Unicode().GetBytes(StringStaticWrapper.Format("{0}\u0007{1}",strLogin,loginHash));
        encodedLoginHash = Convert.ToBase64String(encodedBytes);

        return encodedLoginHash;
    }

    public static boolean SplitUserPwd(String strLoginHash,
        ObjectRefWrapper strLogin, ObjectRefWrapper strHash)
    {
        try
        {
            boolean bSuccess = false;
            ClrUInt8Array bytes = null;
            String decodedString = null;
            String[] fields = null;

            if (strLoginHash != null)
            {
                // Parse the input hash for login and hash
                bytes = Convert.FromBase64String(strLoginHash);
                decodedString = Encoding.get_Unicode().GetString(bytes);
                fields = StringStaticWrapper.Split(decodedString, new char[] { '\u0007' });

                if (fields.length == 2)
                {
                    bSuccess = true;

                    strLogin.setValue(fields[0]);
                    strHash.setValue(fields[1]);
                }
            }

            return bSuccess;
        }
        catch (Throwable t)
        {
            throw VaultUserCrypt.rethrowUnchecked(t);
        }
    }

	public static String DecryptPassword(String strEncryptedPassword, String strRMKey)
    {
        ClrUInt8Array encryptedBytes = null;
        ClrUInt8Array decryptedBytes = null;
        RSACryptoServiceProvider rsa = null;
        RijndaelManaged aes = null;
        String[] encryptionStriingKeyIV = null;
        MemoryStream ms = null;
        CryptoStream cs = null;
        String decryptedPwd = null;

        try
        {
	        try {
				rsa = VaultRSACryptoFactory.CreateRSACryptoServiceProvider(true, -1);
			} catch (CryptographicException e) {
				// decryption is not possible without the RSA provider
				return null;
			}

            if (rsa != null)
            {
                encryptionStriingKeyIV = StringStaticWrapper.Split(strRMKey, new char[] { ':' });

                aes = new RijndaelManaged();
                aes.set_Key(rsa.Decrypt(Convert.FromBase64String(encryptionStriingKeyIV[0]), false));
                aes.set_IV(rsa.Decrypt(Convert.FromBase64String(encryptionStriingKeyIV[1]), false));

                encryptedBytes = Convert.FromBase64String(strEncryptedPassword);
                ms = VaultUserCrypt.createMemoryStream(encryptedBytes);
                cs = VaultUserCrypt.createCryptoStream(ms, aes.CreateDecryptor(),
                    /*CryptoStreamMode.Read*/ 0);

                decryptedBytes = ArraysOps.CreateUInt8Array(encryptedBytes.getLength());
                cs.Read(decryptedBytes, 0, decryptedBytes.getLength());

                if (decryptedBytes != null)
                {
                    decryptedPwd = StringStaticWrapper.TrimEnd(Encoding.get_Unicode().GetString(decryptedBytes), new char[1]);
                }

                return decryptedPwd;
            }
            else
            {
                return null;
            }
        }
        catch (Throwable t)
        {
            throw VaultUserCrypt.rethrowUnchecked(t);
        }
    }

    public static void EncryptPassword(String strUnencryptedPassword,
    					ClrUInt8Array publicKey, ClrUInt8Array exponent,
                        ObjectRefWrapper strEncryptedPassword, ObjectRefWrapper strRMKey)
    {
        RSACryptoServiceProvider rsa = null;
        RSAParameters rsaParams = null;
        RijndaelManaged Crypto = null;
        int i = 0;

        ClrUInt8Array encryptedKey = null;
        ClrUInt8Array encryptedIV = null;

        CryptoStream enc = null;
        MemoryStream encTarget = null;

        SimpleLogger Log = null;

        // invalid the caller (if EncryptPassword fails, the calling code can
        // determine that it doesn't have valid information)
        strEncryptedPassword.setValue(null);

        // create RSACSP to do the crypto
        rsa = VaultUserCrypt.createRsaProvider();

        // do not persist the imported key in the CSP
        rsa.set_PersistKeyInCsp(false);

        // copy the RSA parameters to the RSA CSP
        rsaParams = new RSAParameters();
        rsaParams.__ZeroInit__();
        rsaParams.Modulus = publicKey;
        rsaParams.Exponent = exponent;

        rsa.ImportParameters((RSAParameters)rsaParams.__Clone__());

        // create the AES (Rijndael) Crypto object
        Crypto = VaultUserCrypt.createRijndael();

        // set the RSACSP to have the max keysize for now
        rsa.set_KeySize(rsa.get_LegalKeySizes()[0].get_MaxSize());

        // set the AES crypto to use 128-bit blocks
        Crypto.set_BlockSize(128);

        // retry this operation up to 10 times
        for (i = 0; i < 10; i += 1)
        {
            try
            {
                // create the AES (Rijndael) key + IV, which can be used by
                // anyone with the RMKey
                Crypto.GenerateKey();
                Crypto.GenerateIV();

                // encrypt the key and iv with the RSAProvider
                encryptedKey = rsa.Encrypt(Crypto.get_Key(), false);
                encryptedIV = rsa.Encrypt(Crypto.get_IV(), false);

                // create RMKey
                strRMKey.setValue(StringStaticWrapper.Format("{0}:{1}",
                    Convert.ToBase64String(encryptedKey),
                    Convert.ToBase64String(encryptedIV)));

                // create a MemoryStream that we can encrypt to
                // create a CryptoStream that we can write to (and encrypt)
                // write the password to the CryptoStream
                // finish encryption by flushing all the data
                // write the encrypted values to the function caller

                encTarget = VaultUserCrypt.createEmptyMemoryStream();
                enc = VaultUserCrypt.createCryptoStream(encTarget, Crypto.CreateEncryptor(), /*CryptoStreamMode.Write*/ 1);
                encryptedKey = Encoding.get_Unicode().GetBytes(strUnencryptedPassword);
                enc.Write(encryptedKey, 0, encryptedKey.getLength());
                enc.FlushFinalBlock();
                strEncryptedPassword.setValue(Convert.ToBase64String(encTarget.ToArray()));

                //Make sure encryption succeeded.
                if ((strEncryptedPassword.getValue() != null))
                {
                    Log = SimpleLogger.get_Log();
                    Log.WriteLine("crypto", "Took {0} tries to encrypt the password", new Object[] { Boxer.Box(i + 1) });
                    break;
                }
            }
            catch (Throwable e)
            {
                // create a new Rijndael instance
                Crypto = VaultUserCrypt.createRijndael();
                // set the RSACSP key size to min keysize for the second try
                rsa.set_KeySize(rsa.get_LegalKeySizes()[0].get_MinSize());
                // reset the AES crypto block size for the next try
                Crypto.set_BlockSize(128);

                // invalid the caller (if EncryptPassword fails, the calling code can
                // determine that it doesn't have valid information)
                strEncryptedPassword.setValue(null);

                Log = SimpleLogger.get_Log();
                Log.WriteLine("crypto", "Failed encryption.", e);
                Log.WriteLine("crypto", "Failed encryption.  Trying again with a key size of {0}", new Object[] { Boxer.Box(rsa.get_KeySize()) });
            }
        }
    }

    public static String HashPasswordCollab(String strLogin, String strPassword)
    {
        // We use MD5
        MD5CryptoServiceProvider MD5 = null;

        // This is the u/p splicer
        String loginPwdSlice = null;

        // These are the crypted bytes
        ClrUInt8Array md5Bytes = null;

        // Hash String builder
        system.Text.StringBuilder hashString = null;
        String loweredHashString = null;
        int i = 0;
        

        // Create a CSP for the hash
        MD5 = VaultUserCrypt.createMd5Provider();

        // Spliced login/password string
        loginPwdSlice = StringStaticWrapper.Format("{0}:{1}", StringStaticWrapper.ToLower(strLogin, VaultUserCrypt.createCultureInfo(VaultUserCrypt.EN_US)), strPassword);

        // Hashed bytes
        md5Bytes = MD5.ComputeHash(Encoding.get_Default().GetBytes(loginPwdSlice));

        // Create a string builder
        hashString = VaultUserCrypt.createStringBuilder();

        // Loop through each byte of the hashed data
        // and format each one as a hexadecimal string.
        for (i = 0; i < md5Bytes.getLength(); i += 1)
        {
            hashString.Append(StringStaticWrapper.Format("{0:x2}", Boxer.BoxU((byte) md5Bytes.getValue(i))));
        }

        // Normalize the result to lower case
        loweredHashString = StringStaticWrapper.ToLower(hashString.toString());

        return loweredHashString;

    }


	// For compatibility with C#
	public static RSACryptoServiceProvider createRsaProvider() {
		return new RSACryptoServiceProvider();
	}
	public static MemoryStream createEmptyMemoryStream() 
	{
		MemoryStream result = null;
		try {
			if (VaultUserCrypt.emptyMemoryStreamType == null){
				VaultUserCrypt.emptyMemoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
			}
			if (RemotingHelper.IsProxyActivationEnabled(VaultUserCrypt.emptyMemoryStreamType)){
				Object[] args = new Object[0];
				if (VaultUserCrypt.emptyMemoryStreamType == null){
					VaultUserCrypt.emptyMemoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				}

				Object obj = RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor()",VaultUserCrypt.emptyMemoryStreamType),args);
				result = (MemoryStream)obj;
			}else{
				result = new MemoryStream();
			}
		} catch(Throwable t)	{
			throw VaultUserCrypt.rethrowUnchecked(t);
		}
		return result;
	}
	
	
	public static MemoryStream createMemoryStream(ClrUInt8Array bytes)
	{
		MemoryStream result = null;
		try {
			if (VaultUserCrypt.memoryStreamType == null){
				VaultUserCrypt.memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
			}
			if (RemotingHelper.IsProxyActivationEnabled(VaultUserCrypt.memoryStreamType)){
				Object[] args = new Object[1];
				args[0] = bytes;
				if (VaultUserCrypt.memoryStreamType == null){
					VaultUserCrypt.memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				}

				Object obj = RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.Byte[];)",VaultUserCrypt.memoryStreamType),args);
				result = (MemoryStream)obj;
			}else{
				result = new MemoryStream(bytes);
			}
		} catch(Throwable t)	{
			throw VaultUserCrypt.rethrowUnchecked(t);
		}
		return result;
	}
	
	
	public static CryptoStream createCryptoStream(Stream enc, ICryptoTransform creteEncryptor, int cryptoStreamMode)
	{
		CryptoStream result = null;
		try {
			if (VaultUserCrypt.cryptoStreamType == null){
				VaultUserCrypt.cryptoStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Security.Cryptography.CryptoStream")));
			}
			if (RemotingHelper.IsProxyActivationEnabled(VaultUserCrypt.cryptoStreamType)){
				Object[] args = new Object[3];
				args[0] = enc;
				args[1] = creteEncryptor;
				CryptoStreamMode streamMode = new CryptoStreamMode();
				streamMode.value__ = cryptoStreamMode;
				args[2] = streamMode;
				
				if (VaultUserCrypt.cryptoStreamType == null){
					VaultUserCrypt.cryptoStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Security.Cryptography.CryptoStream")));
				}

				Object obj = RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.IO.Stream;System.Security.Cryptography.ICryptoTransform;System.Security.Cryptography.CryptoStreamMode;)",VaultUserCrypt.cryptoStreamType),args);
				result = (CryptoStream)obj;
			}else{
				result = new CryptoStream(enc, creteEncryptor, cryptoStreamMode);
			}
		} catch(Throwable t)	{
			throw VaultUserCrypt.rethrowUnchecked(t);
		}
		return result;
	}	    
	
	
	
	public static system.Text.StringBuilder createStringBuilder() {
		return new system.Text.StringBuilder();
	}
	public static CultureInfo createCultureInfo(int i) {
		return new CultureInfo(i);
	}
	public static MD5CryptoServiceProvider createMd5Provider() {
		 return new MD5CryptoServiceProvider();
	}
	public static RijndaelManaged createRijndael() {
		return new RijndaelManaged();
	}

	// Rethrows the given throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
    //-----------------------------------------------------------------------
    // Type information support for the runtime.
    //-----------------------------------------------------------------------
    
    private static Class ownClass;
    public VaultUserCrypt(ITypeable stub)
    {
        super(stub);
    }
    
    public VaultUserCrypt(){};
    
    public static final long serialVersionUID = 13303790L;
    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        // Only the exact class gets the type info; subclasses get null
        if(ownClass == null)
        {
            ownClass = java.lang.Class.forName("BrataZa.VaultUserCrypt");
        }
        boolean isInstantiable = ownClass == this.getClass();
        return isInstantiable ? VaultUserCryptAttrib._INSTANCE : null;
    }
    
    public static final long versionSignature = 1355918497L;
    
    public static class VaultUserCryptAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        
        public void createTypeData()
        {
            addTypeData("BrataZa.VaultUserCrypt", "BrataZa", 1048577, null);
        }
        
        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[(int) 1]);
            addConstructorData(".cctor", 6289, 0, null, null, new system.Reflection.ParameterInfo[(int) 1]);
        }
        
        public void createMethodData()
        {
            addMethodData("HashString", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strPwd", "System.String", 1, 0)});
            addMethodData("HashPassword", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strLogin", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strPwd", "System.String", 2, 0)});
            addMethodData("CreateLoginHash", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strToken", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strHashPwd", "System.String", 2, 0)});
            addMethodData("CreateLoginHash", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strToken", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strLogin", "System.String", 2, 0), clr.compiler.TypeInfo.createParameterInfo("strPwd", "System.String", 3, 0)});
            addMethodData("JoinUserPwd", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strToken", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strLogin", "System.String", 2, 0), clr.compiler.TypeInfo.createParameterInfo("strPwd", "System.String", 3, 0)});
            addMethodData("SplitUserPwd", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strLoginHash", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strLogin", "System.String", 2, (int) 32768), clr.compiler.TypeInfo.createParameterInfo("strHash", "System.String", 3, (int) 32768)});
            addMethodData("DecryptPassword", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strEncryptedPassword", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strRMKey", "System.String", 2, 0)});
            addMethodData("EncryptPassword", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ null, clr.compiler.TypeInfo.createParameterInfo("strUnencryptedPassword", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("publicKey", "System.Byte[]", 2, 0), clr.compiler.TypeInfo.createParameterInfo("exponent", "System.Byte[]", 3, 0), clr.compiler.TypeInfo.createParameterInfo("strEncryptedPassword", "System.String", 4, (int) 32768), clr.compiler.TypeInfo.createParameterInfo("strRMKey", "System.String", 5, (int) 32768)});
            addMethodData("HashPasswordCollab", null, 150, 0, null, null, new system.Reflection.ParameterInfo[]{ clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0), clr.compiler.TypeInfo.createParameterInfo("strLogin", "System.String", 1, 0), clr.compiler.TypeInfo.createParameterInfo("strPassword", "System.String", 2, 0)});
        }
        
        public void createPropertyData()
        {
        }
        
        public void createFieldData()
        {
            addFieldData("EN_US", "System.Int32", 22, null);
        }
        
        public void createEventData()
        {
        }
        
        public VaultUserCryptAttrib(ITypeable stub)
        {
            super(stub);
        }
        
        public VaultUserCryptAttrib(){};
        
        public static final long serialVersionUID = 13303790L;
        public static final VaultUserCryptAttrib _INSTANCE = createInstance();
        
        public static VaultUserCryptAttrib createInstance()
        {
            VaultUserCryptAttrib result = new VaultUserCryptAttrib();
            return result;
        }
        
        public static final long versionSignature = 1355918497L;
        
    }
}
