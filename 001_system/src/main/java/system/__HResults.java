package system;

/**
 * The HRESULT codes the runtime's exceptions carry (the values .NET assigns to them).
 */
public final class __HResults {
    /**
     * Each value has its high bit set, so as a Java int it is negative; compare with ==, not by
     * sign or size.
     */
    public static final int COR_E_APPLICATION = 0x80131600;
    public static final int COR_E_ARGUMENT = 0x80070057;
    public static final int COR_E_ARGUMENTOUTOFRANGE = 0x80131502;
    public static final int COR_E_ARITHMETIC = 0x80070216;
    public static final int COR_E_ARRAYTYPEMISMATCH = 0x80131503;
    public static final int COR_E_MISSINGFIELD = 0x80131511;
    public static final int COR_E_MISSINGMEMBER = 0x80131512;
    public static final int COR_E_MISSINGMETHOD = 0x80131513;
    public static final int COR_E_MULTICASTNOTSUPPORTED = 0x80131514;

    private __HResults() {
    }
}
