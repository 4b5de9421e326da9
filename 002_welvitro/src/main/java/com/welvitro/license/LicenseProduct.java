/*
 * Enumerates licensed products by numeric id. The family checks group ids in blocks of ten, so
 * each block holds a fixed-seat and a floating-seat variant, and getProductToken turns an id's
 * family into a short name.
 */
package com.welvitro.license;

public enum LicenseProduct
{
    DEMO_SERVER (1),
    HOSTED_SERVER (2),
    COLLAB_FIXED (100),
    COLLAB_FLOATING (101),
    REVIEWER_FIXED (110),
    FREE_FIXED (130),
    SIMULINK_FIXED (140),
    SIMULINK_FLOATING(141),
    DOORS (150);

    /**
     * Kept as plain ints rather than constants, so no LicenseProduct carries these ids.
     */
    public static final int LEGACY_PEERREVIEW_FIXED = 120;
    public static final int LEGACY_PEERRREVIEW_FLOATING = 121;

    private final int productId;

    LicenseProduct( int productId )
    {
        this.productId = productId;
    }

    public int getProductId()
    {
        return productId;
    }

    /**
     * Covers ids 100 to 109, which here are COLLAB_FIXED and COLLAB_FLOATING.
     */
    public boolean isCollab()
    {
        return productId >= COLLAB_FIXED.productId && productId < COLLAB_FIXED.productId + 10;
    }

    public boolean isReviewer()
    {
        return productId >= REVIEWER_FIXED.productId && productId < REVIEWER_FIXED.productId + 10;
    }

    public boolean isFree()
    {
        return productId >= FREE_FIXED.productId && productId < FREE_FIXED.productId + 10;
    }

    public boolean isDemo()
    {
        return productId == DEMO_SERVER.productId;
    }

    public boolean isHosted()
    {
        return productId == HOSTED_SERVER.productId;
    }

    public boolean isSimulink() { return productId == SIMULINK_FIXED.productId || productId == SIMULINK_FLOATING.productId; }

    public boolean isDoors() {
        return productId == DOORS.productId;
    }

    /**
     * Tests whether the id ends in 1, for example 101 and 141.
     */
    public boolean isFloatingSeat() { return productId % 10 == 1; }

    /**
     * Branches are tried in order, and each current constant matches exactly one of them.
     */
    public String getProductToken()
    {
        if( isCollab() )
            return "collab";
        if( isReviewer() )
            return "reviewer";
        if( isFree() )
            return "free";
        if( isDemo() )
            return "demo";
        if( isHosted() )
            return "hosted";
        if ( isSimulink() )
            return "simulink";
        if ( isDoors() )
            return "doors";
        throw new IllegalStateException( "unknown product token" );
    }
}
