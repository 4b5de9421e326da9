package PrinoDex;

import system.ClrByte;
import system.ClrUInt32Array;
import system.ClrUInt64;
import system.ClrUInt64Array;
import system.ClrUInt8Array;

/**
 * The default instruction code table of VCDIFF (RFC 3284, 5.6) with its address cache, and the
 * lookup tables the encoder uses to find opcodes in it. Instruction types: 0 NOOP, 1 ADD, 2 RUN,
 * 3 COPY; address modes: 0 absolute, 1 back from here, 2..5 near cache, 6..8 same cache. The
 * tables indexed by "type + mode" have one slot for ADD (1), RUN (2) and each COPY mode (3..11).
 */
public class PrinoDexCodeTable extends system.Object {
    public static final int NOOP = 0;
    public static final int ADD = 1;
    public static final int RUN = 2;
    public static final int COPY = 3;

    /** The largest size with its own single-instruction opcode, by type. */
    public static final ClrUInt32Array MaxSize = new ClrUInt32Array(new int[] { 0, 17, 0, 18 });
    /** The first sized single-instruction opcode, by type + mode. */
    public static final ClrUInt32Array StartSearch = new ClrUInt32Array(
            new int[] { 0, 2, 0, 20, 36, 52, 68, 84, 100, 116, 132, 148 });
    /** How many sized single-instruction opcodes follow StartSearch, by type. */
    public static final ClrUInt32Array SearchLength = new ClrUInt32Array(new int[] { 0, 17, 0, 15 });
    /** The opcode with no implied size, by type + mode. */
    public static final ClrUInt32Array UnsizedInstruction = new ClrUInt32Array(
            new int[] { 0, 1, 0, 19, 35, 51, 67, 83, 99, 115, 131, 147 });
    /** The largest first size of a paired opcode, by the first instruction's type. */
    public static final ClrUInt32Array SquashLastSize = new ClrUInt32Array(new int[] { 0, 4, 0, 4 });
    /** The largest second size of a paired opcode, by the second instruction's type. */
    public static final ClrUInt32Array SquashNextSize = new ClrUInt32Array(new int[] { 0, 1, 0, 6 });
    /** The first paired opcode whose second instruction has this type + mode. */
    public static final ClrUInt32Array SquashStartSearch = new ClrUInt32Array(
            new int[] { 0, 247, 0, 163, 175, 187, 199, 211, 223, 235, 239, 243 });
    /** How many paired opcodes to search from SquashStartSearch, by the second type. */
    public static final ClrUInt32Array SquashSearchLength = new ClrUInt32Array(new int[] { 0, 9, 0, 12 });

    /**
     * These are the default VCDIFF cache sizes. The near modes 2..5 and same modes 6..8 follow
     * from them, and Same has 3 * 256 = 768 slots.
     */
    public final int NearSize = 4;
    public final int SameSize = 3;

    /**
     * Each of the 256 opcodes has a first instruction and a second one (NOOP when the opcode is
     * single). Size 0 means the size follows separately in the instruction data.
     */
    public final ClrUInt8Array Type1 = new ClrUInt8Array(256);
    public final ClrUInt8Array Size1 = new ClrUInt8Array(256);
    public final ClrUInt8Array Mode1 = new ClrUInt8Array(256);
    public final ClrUInt8Array Type2 = new ClrUInt8Array(256);
    public final ClrUInt8Array Size2 = new ClrUInt8Array(256);
    public final ClrUInt8Array Mode2 = new ClrUInt8Array(256);

    /** The near cache: the last NearSize addresses, filled round-robin. */
    public final ClrUInt64Array Near = new ClrUInt64Array(NearSize);
    /** The same cache: SameSize * 256 slots, an address at (address mod its size). */
    public final ClrUInt64Array Same = new ClrUInt64Array(SameSize * 256);
    /**
     * The next near slot to overwrite; it cycles 0, 1, 2, 3.
     */
    private int nextSlot;

    /**
     * The opcode order must match the default table, because the lookup tables above hold fixed
     * opcode numbers. The layout is 0 RUN, 1..18 ADD, 19..162 COPY, 163..246 ADD+COPY and 247..255
     * COPY+ADD; i ends at 256.
     */
    public PrinoDexCodeTable() {
        int i = 0;
        set(i++, RUN, 0, 0, NOOP, 0, 0);
        set(i++, ADD, 0, 0, NOOP, 0, 0);
        for (int size = 1; size <= 17; size++) {
            set(i++, ADD, size, 0, NOOP, 0, 0);
        }
        // Mode m has its unsized COPY at opcode 19 + 16m, followed by sizes 4..18. For mode 1 that
        // is 35, then 36..50.
        for (int mode = 0; mode <= 8; mode++) {
            set(i++, COPY, 0, mode, NOOP, 0, 0);
            for (int size = 4; size <= 18; size++) {
                set(i++, COPY, size, mode, NOOP, 0, 0);
            }
        }
        // 6 modes x 4 ADD sizes x 3 COPY sizes = 72 opcodes, 163..234, with each mode starting 12
        // later (mode 1 at 175).
        for (int mode = 0; mode <= 5; mode++) {
            for (int addSize = 1; addSize <= 4; addSize++) {
                for (int copySize = 4; copySize <= 6; copySize++) {
                    set(i++, ADD, addSize, 0, COPY, copySize, mode);
                }
            }
        }
        // The same-cache modes pair only with COPY size 4, giving opcodes 235..246, four per mode.
        for (int mode = 6; mode <= 8; mode++) {
            for (int addSize = 1; addSize <= 4; addSize++) {
                set(i++, ADD, addSize, 0, COPY, 4, mode);
            }
        }
        // COPY size 4 in each mode followed by ADD size 1 gives opcodes 247..255.
        for (int mode = 0; mode <= 8; mode++) {
            set(i++, COPY, 4, mode, ADD, 1, 0);
        }
    }

    private void set(int opcode, int type1, int size1, int mode1, int type2, int size2, int mode2) {
        Type1.setValue(opcode, type1);
        Size1.setValue(opcode, size1);
        Mode1.setValue(opcode, mode1);
        Type2.setValue(opcode, type2);
        Size2.setValue(opcode, size2);
        Mode2.setValue(opcode, mode2);
    }

    /**
     * Whether a cache mode addresses address: the same cache exactly (a one-byte address), or
     * the near cache with a distance below the address itself. mode and addr receive the choice.
     */
    public boolean CheckCache(long address, ClrByte mode, ClrUInt64 addr) {
        // Example: address 1000 gives slot 232, so mode 6 with byte 232; address 1800 gives slot
        // 264, so mode 7 with byte 8.
        int slot = (int) Long.remainderUnsigned(address, SameSize * 256L);
        if (Same.getValue(slot) == address) {
            mode.setValue(NearSize + 2 + slot / 256);
            addr.setValue(slot % 256);
            return true;
        }
        // best starts at the address itself, so a near mode wins only with a distance smaller than
        // the address. Modes 0 and 1 are never chosen here. Example: Near[2] = 900 and address
        // 1000 give mode 4, addr 100.
        long best = address;
        int bestMode = -1;
        for (int i = 0; i < NearSize; i++) {
            long distance = address - Near.getValue(i);
            // A near address above address gives a negative distance and is skipped; on a tie the
            // lower slot is kept.
            if (distance >= 0 && Long.compareUnsigned(distance, best) < 0) {
                best = distance;
                bestMode = 2 + i;
            }
        }
        if (bestMode < 0) {
            return false;
        }
        mode.setValue(bestMode);
        addr.setValue(best);
        return true;
    }

    /** Records address in the near and same caches after a COPY. */
    public void UpdateCache(long address) {
        // The cache contents depend on the order of updates, so addresses must be recorded in the
        // order of the COPYs.
        Near.setValue(nextSlot, address);
        nextSlot = (nextSlot + 1) % NearSize;
        Same.setValue((int) Long.remainderUnsigned(address, SameSize * 256L), address);
    }
}
