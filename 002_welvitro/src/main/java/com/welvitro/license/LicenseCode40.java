/*
 * Turns a 32-hex-digit license code bound to a token into a 16-byte record and unpacks its fields.
 * decode normalizes both strings, XORs the bytes with the MD5 of the token, then XORs them with
 * the MD5 of the trailing checksum bytes as hex text. It then zeroes the checksum area and accepts
 * the record only if the first four bytes of a fresh MD5 match the saved checksum.
 * createDataFromBytes reads fields from an accepted record as little-endian unsigned numbers. The
 * setBytes helpers do the reverse packing.
 */
package com.welvitro.license;

import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;
import com.welvitro.utils.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.Adler32;

import org.apache.commons.lang.StringUtils;

public final class LicenseCode40 {
    private static final int LICENSE_YEAR_EPOCH = 2005;
    private static final int PROGRAM_LENGTH = 1;
    private static final int EXPIRE_LENGTH = 2;
    private static final int UPGRADE_LENGTH = 2;
    private static final int MAXUSER_LENGTH = 2;
    private static final int SEQUENCE_LENGTH = 1;
    private static final int MACHINE_LENGTH = 4;
    private static final int CHECKSUM_LENGTH = 4;
    /**
     * Offsets chain as 0, 1, 3, 5, 7, 8 and 12, giving a total of 16 bytes, which matches the 32
     * hex digits and the 16-byte MD5 used in the XOR passes.
     */
    private static final int PROGRAM_OFFSET = 0;
    private static final int EXPIRE_OFFSET = PROGRAM_OFFSET + PROGRAM_LENGTH;
    private static final int UPGRADE_OFFSET = EXPIRE_OFFSET + EXPIRE_LENGTH;
    private static final int MAXUSER_OFFSET = UPGRADE_OFFSET + UPGRADE_LENGTH;
    private static final int SEQUENCE_OFFSET = MAXUSER_OFFSET + MAXUSER_LENGTH;
    private static final int MACHINE_OFFSET = SEQUENCE_OFFSET + SEQUENCE_LENGTH;
    private static final int CHECKSUM_OFFSET = MACHINE_OFFSET + MACHINE_LENGTH;
    private static final int TOTAL_LENGTH = CHECKSUM_OFFSET + CHECKSUM_LENGTH;

    /**
     * Expects the record returned by a successful decode; each field is read at its fixed offset
     * and width.
     */
    public static LicenseData createDataFromBytes(String token, byte[] licenseBytes)
            throws LicenseDecodingException {
        LicenseData data = new LicenseData();
        data.setToken(token);
        data.setSeats(getIntegerFromBytes(licenseBytes, MAXUSER_OFFSET, MAXUSER_LENGTH));
        data.setGeneration(getIntegerFromBytes(licenseBytes, SEQUENCE_OFFSET, SEQUENCE_LENGTH));
        data.setProduct(getIntegerFromBytes(licenseBytes, PROGRAM_OFFSET, PROGRAM_LENGTH));
        data.setMachine(getIntegerFromBytes(licenseBytes, MACHINE_OFFSET, MACHINE_LENGTH));
        data.setExpiration(getDateFromBytes(licenseBytes, EXPIRE_OFFSET, EXPIRE_LENGTH));
        data.setUpgradeExpiration(getDateFromBytes(licenseBytes, UPGRADE_OFFSET, UPGRADE_LENGTH));
        return data;
    }

    /**
     * Throws for an empty token, a wrong length or non-hex digits, but returns null when the bytes
     * parse and the checksum does not match.
     */
    public static byte[] decode(String token, String licenseCode) throws LicenseDecodingException {
        token = normalizeInputs(token);
        licenseCode = normalizeInputs(licenseCode);

        if (StringUtils.isEmpty(token)) {
            throw new LicenseDecodingException("License token must not be empty.");
        }

        // The length is checked after normalization, so separators and spaces in the input do not
        // count toward the 32 digits.
        if (licenseCode.length() != 32) {
            throw new LicenseDecodingException("License code must be exactly 32 hexadecimal characters; found only " +
                    licenseCode.length() + ".  License code was: " + licenseCode);
        }

        byte[] licenseBytes = Hashing.getBytesFromHex(licenseCode);

        if (licenseBytes == null) {
            throw new LicenseDecodingException("License code must contain only characters A-F and 0-9. License code was: " + licenseCode);
        }
        byte[] tokenMD5 = Hashing.getMD5Bytes(token.getBytes(StandardCharsets.UTF_8));

        // first XOR applied
        xorArray(licenseBytes, 0, tokenMD5, 0, TOTAL_LENGTH);

        // The checksum is copied after the token XOR but before the second XOR. That second pass
        // also changes the checksum bytes, and they are then zeroed so the record is hashed the
        // same way it was when the checksum was made.
        byte[] savedChecksum = new byte[CHECKSUM_LENGTH];
        System.arraycopy(licenseBytes, CHECKSUM_OFFSET, savedChecksum, 0, CHECKSUM_LENGTH);
        byte[] checkSumMD5 = getMd5OfBytesAsHexDigits(savedChecksum);
        xorArray(licenseBytes, 0, checkSumMD5, 0, TOTAL_LENGTH);

        Arrays.fill(licenseBytes, CHECKSUM_OFFSET, CHECKSUM_OFFSET + CHECKSUM_LENGTH, (byte) 0);

        // Only the first four bytes of the 16-byte digest are compared.
        byte[] myChecksum = ArrayUtils.subarray(getMd5OfBytesAsHexDigits(licenseBytes), 0, CHECKSUM_LENGTH);

        if (!Arrays.equals(myChecksum, savedChecksum)) {
            return null;
        }

        return licenseBytes;
    }

    /**
     * Runs Adler32 over the MD5 of the data and clears the sign bit, so the result is never
     * negative.
     */
    public static int getNodeIdFromBytes(byte[] data) {
        Adler32 checksum = new Adler32();
        checksum.update(Hashing.getMD5Bytes(data));
        int result = (int) checksum.getValue();
        result &= 0X7FFFFFFF;

        return result;
    }

    /**
     * Keeps only letters and digits, lowercased; for example "AB-12 cd" becomes "ab12cd", and null
     * or empty input becomes "".
     */
    static String normalizeInputs(String input) {
        if (StringUtils.isEmpty(input)) {
            return "";

        }

        StringBuilder result = new StringBuilder(input.length());

        for (int k = 0; k < input.length(); k++) {
            char ch = input.charAt(k);

            if (Character.isLetterOrDigit(ch)) {
                result.append(Character.toLowerCase(ch));
            }
        }

        return result.toString();
    }

    static void xorArray(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length) {
        for (int k = 0; k < length; k++) {
            dst[dstOffset + k] ^= src[srcOffset + k];
        }
    }

    /**
     * Little-endian and unsigned: the bytes {0x34, 0x12} give 0x1234, and a byte of -1 is lifted
     * to 255 before shifting.
     */
    static int getIntegerFromBytes(byte[] data, int offset, int length) {
        int result = 0;

        for (int k = 0; k < length; k++) {
            int x = (data[offset + k]);

            if (x < 0) {
                x += 256;
            }

            result |= x << (8 * k);
        }

        return result;
    }

    /**
     * Inverse of getIntegerFromBytes; any bits above 8 * length are dropped.
     */
    static void setBytesByInteger(int x, byte[] data, int offset, int length) {
        for (int k = 0; k < length; k++) {
            data[offset + k] = (byte) ((x >> (8 * k)) & 0xff);
        }
    }

    /**
     * The value packs ((yearOffset * 12 + month) * 40 + day). For example, 1000 gives day 0, then
     * 25 gives month 1, leaving a year offset of 2. The day range is 0 to 39, and the month is
     * passed on as 0 to 11.
     */
    static Date getDateFromBytes(byte[] data, int offset, int length) {
        int x = getIntegerFromBytes(data, offset, length);

        int day = x % 40;
        x /= 40;
        int month = x % 12;
        x /= 12;
        int year = LICENSE_YEAR_EPOCH + x;

        return UtcDateUtils.UTC(UtcDateUtils.createYear(year), month, day);
    }

    /**
     * Inverse of getDateFromBytes; with two bytes the packed value can be at most 65535, which
     * allows a year offset of up to 136.
     */
    static void setBytesByDate(Date d, byte[] data, int offset, int length) {
        UtcDateUtils.UtcDateFields dateFields = UtcDateUtils.toFields(d);
        int year = dateFields.year - LICENSE_YEAR_EPOCH;
        int month = dateFields.month;
        int day = dateFields.day;

        setBytesByInteger(((year * 12 + month) * 40) + day, data, offset, length);
    }
    
    /**
     * Hashes the uppercase hex text of the bytes, not the raw bytes themselves.
     */
    static byte[] getMd5OfBytesAsHexDigits(byte[] data) {
    	return Hashing.getMD5Bytes(Hashing.getHexFromBytes(data).toUpperCase().getBytes(StandardCharsets.UTF_8));
    }
}
