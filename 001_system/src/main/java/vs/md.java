package vs;

import clr.compiler.ITypeable;

/**
 * Message-digest skeleton of the MD4/MD5 family: the input is padded (a 1 bit, zeros, the bit
 * length as a little-endian 64-bit number) to whole 64-byte blocks held as little-endian words
 * in d; calc runs the four rounds of the subclass over every block from the standard initial
 * state A, B, C, D.
 */
public abstract class md extends system.Object {
    public int A;
    public int B;
    public int C;
    public int D;
    public int[] d;
    /** Number of 64-byte blocks in d. */
    public int numwords;

    /** A digest of the string's characters, each taken as one byte (its low eight bits). */
    public md(String s) {
        byte[] in = new byte[s.length()];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) (s.charAt(i) & 0xFF);
        }
        mdinit(in);
    }

    public md(byte[] in) {
        mdinit(in);
    }

    /**
     * Leaves d unset and numwords 0, so calc runs no blocks until the state is filled in.
     */
    public md(ITypeable typeable) {
        super(typeable);
    }

    private void mdinit(byte[] in) {
        // Room for the 0x80 byte and the 8-byte length: 55 bytes pad to one 64-byte block, 56
        // bytes to two.
        int newlen = in.length + 9;
        int blocks = (newlen + 63) / 64;
        byte[] padded = new byte[blocks * 64];
        System.arraycopy(in, 0, padded, 0, in.length);
        padded[in.length] = (byte) 0x80;
        // The length in bits is a long, so inputs over 256 MB do not overflow it.
        long bits = (long) in.length * 8;
        for (int i = 0; i < 8; i++) {
            padded[padded.length - 8 + i] = (byte) (bits >>> (8 * i));
        }
        numwords = blocks;
        d = new int[blocks * 16];
        for (int i = 0; i < d.length; i++) {
            // Little-endian: the bytes 01 02 03 04 give the word 0x04030201.
            d[i] = (padded[4 * i] & 0xFF) | (padded[4 * i + 1] & 0xFF) << 8
                    | (padded[4 * i + 2] & 0xFF) << 16 | (padded[4 * i + 3] & 0xFF) << 24;
        }
        A = 0x67452301;
        B = 0xefcdab89;
        C = 0x98badcfe;
        D = 0x10325476;
    }

    /** Rotates val left by numbits. */
    public static int rotintlft(int val, int numbits) {
        // Shift counts are taken mod 32, so numbits 0 returns val unchanged.
        return (val << numbits) | (val >>> (32 - numbits));
    }

    public abstract void round1(int blk);

    public abstract void round2(int blk);

    public abstract void round3(int blk);

    public abstract void round4(int blk);

    /** Runs the rounds over each block, adding each block's result to the state. */
    public void calc() {
        for (int blk = 0; blk < numwords; blk++) {
            // The state before the block. The rounds change A to D in place, and the sums below
            // complete the block.
            int a = A;
            int b = B;
            int c = C;
            int dd = D;
            round1(blk);
            round2(blk);
            round3(blk);
            round4(blk);
            A += a;
            B += b;
            C += c;
            D += dd;
        }
    }
}
