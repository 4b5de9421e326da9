/*
 * Builds 36-character GUID strings from four 32-bit values: the current time, the local host
 * address, a per-JVM identity hash and a random int. toHex renders each value as eight hex digits,
 * and generateGUID joins them and inserts dashes. The address and the random source are set once
 * at class load.
 */
package com.welvilix.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class GUIDGen {

    private final static Object OBJ = new Object();
    /**
     * Within one millisecond, its next int is the only part of a GUID that changes between calls,
     * since the address and the identity hash stay fixed.
     */
    private final static Random RANDOM = getRandomInstance();
    private final static int localAddress = getLocalAddress();

    private static Random getRandomInstance() {
        return new Random();
    }
    
    private static SecureRandom getSecureRandomInstance() {
        try{
            return SecureRandom.getInstance("");
        }catch(NoSuchAlgorithmException e) {
            try{
                return SecureRandom.getInstance("IBMSecureRandom");
            }catch(NoSuchAlgorithmException ee) {
                return new SecureRandom();
            }
        }
    }

    /**
     * Returns the first four bytes of the local host address packed into an int,
     * or 0 if the local host cannot be resolved.
     */
    private static int getLocalAddress() {
        byte address[] = null;
        try {
            address = InetAddress.getLocalHost().getAddress();
        } catch (UnknownHostException e) {
            return 0;
        }
        int addr = 0;
        int i = 0;
        // Reads four address bytes; masking with 0xff stops a negative byte from sign-extending
        // into the upper bits.
        addr += (address[i++] & 0xff) << 24;
        addr += (address[i++] & 0xff) << 16;
        addr += (address[i++] & 0xff) << 8;
        addr += (address[i++] & 0xff);
        return addr;
    }

    public static String generateGUID() {
        StringBuffer sb = new StringBuffer();
        // The cast keeps only the low 32 bits of the millisecond clock.
        sb.append(toHex((int) System.currentTimeMillis()));
        sb.append(toHex(localAddress));
        sb.append(toHex(System.identityHashCode(OBJ)));
        sb.append(toHex(RANDOM.nextInt()));
        // Each insert shifts the later characters right, so offsets 8, 13, 18 and 23 on the
        // 32-digit string give groups of 8-4-4-4-12.
        sb.insert(8, '-');
        sb.insert(13, '-');
        sb.insert(18, '-');
        sb.insert(23, '-');
        return sb.toString();
    }

    /**
     * Returns an integer as 8 hex digits.
     */
    private static String toHex(final int i) {
        final String s = Integer.toHexString(i);
        final int l = s.length();
        // Pads with leading zeros: 255 gives "ff", which becomes "000000ff"; negative ints already
        // give eight digits.
        return l == 8 ? s : ("00000000".substring(0, 8 - l) + s);
    }

    public static void main(String args[]) throws Exception {
        for (int i = 0; i < 10; i++) {
            System.out.println(generateGUID());
        }
        {
            final int i = 500000;
            System.out.println("generating " + i);
            final long t = System.currentTimeMillis();
            for (int j = 0; j < i; j++) generateGUID();
            final long tt = System.currentTimeMillis() - t;
            System.out.println("generated " + i + "" + tt);
        }
    }
}
