/*
 * Collects decoded licenses for one token and one license type, then merges those that apply to a
 * given machine. addLicenses splits text into lines, decodes each non-blank line and keeps those
 * whose product is relevant to the list's type, recording each accepted raw line.
 * getLicenseDataForMachine looks only at the highest generation among all stored licenses,
 * whatever their machine.
 */
package com.welvitro.license;

import com.welvitro.util.CompareUtils;
import com.welvitro.util.Strings;

import java.util.HashSet;
import java.util.Objects;

public class LicenseCodeList
{
    private final String licenseToken;
    private final HashSet<LicenseData> licenses;
    private StringBuilder licenseCodes;
    private LicenseType licenseType;

    public LicenseCodeList( String licenseToken, LicenseType licenseType)
    {
        this.licenseToken = licenseToken;
        this.licenses = new HashSet<>();
        this.licenseCodes = new StringBuilder();
        this.licenseType = licenseType;
    }

    public String getLicenseToken()
    {
        return licenseToken;
    }
    public String getLicenseCodes()
    {
        return licenseCodes.toString();
    }

    /**
     * Stored in a HashSet, so an entry equal to one already held is not added again.
     */
    public void addLicense( LicenseData data )
    {
        licenses.add( data );
    }

    public void addLicenses(String licenses) throws LicenseDecodingException
    {
        String[] lines = Strings.breakIntoLines( licenses );
        for (String line : lines)
        {
            if( line.trim().length() > 0)
            {
                String token = getLicenseToken();
                // A line that fails the checksum comes back null and is skipped silently. A
                // malformed line throws, which stops the remaining lines, while licenses already
                // added stay.
                byte[] decodeResult = LicenseCode40.decode(token, line);
                if ( Objects.nonNull(decodeResult))
                {
                    LicenseData licenseData = LicenseCode40.createDataFromBytes( token, decodeResult);
                    if( LicenseType.isRelevantToProduct(licenseType, licenseData.getProduct() ) )
                    {
                        addLicense(LicenseCode40.createDataFromBytes(token, decodeResult));
                        // Accepted lines are joined with CRLF, with no separator before the first.
                        licenseCodes.append(licenseCodes.toString().isEmpty() ? line : "\r\n" + line);
                    }
                }
            }
        }
    }

    /**
     * If the machine holds only older-generation codes, the result is null. Matching codes merge
     * into one record: the earliest expiration and upgrade dates win and seats add up, so codes
     * for 5 and 10 seats give 15. Codes for different products throw.
     */
    public LicenseData getLicenseDataForMachine(int machine) throws LicenseDecodingException
    {
        int generation = getLatestGeneration();
        if( generation < 0)
            return null;

        LicenseData summary = new LicenseData();
        summary.setToken(getLicenseToken());
        summary.setGeneration(generation);
        summary.setMachine(machine);

        boolean foundOne = false;
        for (LicenseData data : licenses)
        {
            if (data.getGeneration() == generation && data.getMachine() == machine)
            {
                if (!foundOne)
                {
                    summary.setExpiration( data.getExpiration() );
                    summary.setUpgradeExpiration(data.getUpgradeExpiration());
                    summary.setSeats( data.getSeats() );
                    summary.setProduct(data.getProduct());
                    foundOne = true;
                }
                else
                {
                    if( summary.getProduct() != data.getProduct() )
                        throw new LicenseDecodingException( "Found license codes for more than one product matching this node ID." );
                    summary.setExpiration(CompareUtils.getEarlierDate(summary.getExpiration(), data.getExpiration()));
                    summary.setUpgradeExpiration(CompareUtils.getEarlierDate(summary.getUpgradeExpiration(), data.getUpgradeExpiration()));
                    summary.setSeats( summary.getSeats() + data.getSeats() );
                }
            }
        }

        return foundOne ? summary : null;
    }

    /**
     * Returns -1 when no license is stored, which the caller treats as nothing to report.
     */
    private int getLatestGeneration()
    {
        int generation = -1;

        for (LicenseData data : licenses)
        {
            generation = Math.max( generation, data.getGeneration() );
        }

        return generation;
    }
}
