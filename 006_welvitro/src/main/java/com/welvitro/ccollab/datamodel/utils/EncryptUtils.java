package com.welvitro.ccollab.datamodel.utils;

import com.welvitro.ccollab.datamodel.SystemGlobals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reversible encryption of secrets kept in the database (passwords, API tokens, client secrets).
 * The key belongs to the installation: it is read from the file {@value #KEY_FILE_NAME} in the
 * web server directory ({@link SystemGlobals#getWebserver()}), which is created with a random key
 * the first time a secret is stored.
 */
public final class EncryptUtils {
    private static final Log LOG = LogFactory.getLog(EncryptUtils.class);

    static final String KEY_FILE_NAME = "secrets.key";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * Once loaded, the key file is not read again; guarded by getKey's lock.
     */
    private static byte[] key;

    private EncryptUtils() {
    }

    /** Encrypts the text; null and empty text are returned as they are. */
    public static String encryptUsingDES(String plain) {
        if (plain == null || plain.isEmpty())
            return plain;
        try {
            // UTF-8 bytes encrypted, then Base64, so the stored text is ASCII; decryption reverses
            // both steps.
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Cannot encrypt a secret: " + e.getMessage(), e);
        }
    }

    /**
     * Decrypts text made by {@link #encryptUsingDES}. Null and empty text are returned as they
     * are; text that was never encrypted (stored before encryption was used) is returned
     * unchanged.
     */
    public static String decryptUsingDES(String encrypted) {
        if (encrypted == null || encrypted.isEmpty())
            return encrypted;
        try {
            byte[] in = Base64.getDecoder().decode(encrypted);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            LOG.warn("Stored secret is not encrypted with this installation's key; using it as it is.");
            return encrypted;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the installation key: " + e.getMessage(), e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // A new Cipher for each call, because a Cipher keeps state between calls and must not be
        // shared between threads, while the key is shared. DESKeySpec uses the first 8 bytes of
        // the key.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(getKey())));
        return cipher;
    }

    private static synchronized byte[] getKey() throws IOException {
        if (key == null) {
            File file = new File(SystemGlobals.getWebserver(), KEY_FILE_NAME);
            // The first use on a new installation writes a random 8-byte key; secrets encrypted
            // afterwards need this file, and without it decryption hands back the stored text.
            if (!file.isFile()) {
                byte[] fresh = new byte[DESKeySpec.DES_KEY_LEN];
                new SecureRandom().nextBytes(fresh);
                File dir = file.getParentFile();
                // A missing web server directory is created; if that fails, an IOException is
                // thrown.
                if (dir != null && !dir.isDirectory() && !dir.mkdirs())
                    throw new IOException("cannot create " + dir);
                Files.write(file.toPath(), Base64.getEncoder().encode(fresh));
            }
            // Surrounding whitespace, such as a trailing newline, is trimmed before decoding. 8
            // bytes encode to 12 Base64 characters. Keys shorter than 8 bytes are rejected; longer
            // ones pass and only the first 8 are used.
            byte[] read = Base64.getDecoder().decode(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim());
            if (read.length < DESKeySpec.DES_KEY_LEN)
                throw new IOException(file + " does not hold a key");
            key = read;
        }
        return key;
    }
}
