/*
 * Moves a line locator from one logical version of a file to another by mapping its start and end
 * lines through a diff of the two real versions. Diff arrays are cached in one DifferenceCache per
 * combination of the three ignore options, keyed by the ordered (from, to) pair, so promote
 * computes a diff only on a cache miss. preloadDiffs fills the same cache in one batch for a
 * version against the other versions of its history, so later promote calls from that version find
 * their diffs cached. The static mapLocator does the line arithmetic and clamps results to the
 * target length, returning the deleted locator when the target version is empty but the source was
 * not.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.impl.DMDiffViewerOptions;
import com.welvitro.ccollab.datamodel.diff.VersionDiffUtils;
import com.welvitro.collections.Pair;
import com.welvitro.diffs.Diff;
import com.welvitro.diffs.DiffUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class LineLocatorPromoter
{
    /**
     * Diff arrays keyed by the ordered (from, to) pair, so (a, b) and (b, a) are separate entries.
     */
    static class DifferenceCache extends HashMap<Pair<LogicalVersion, LogicalVersion>, Diff[]>
    {
    }

    /**
     * One cache per option combination, keyed by getOptionKey; with three bits there are at most
     * eight entries, created on first use and never removed.
     */
    private HashMap<BitSet, DifferenceCache> optionsHash = new HashMap<BitSet, DifferenceCache>();

    private BitSet getOptionKey( IDiffViewerOptions diffViewerOptions )
    {
        boolean ignoreWhitespace = DMDiffViewerOptions.getIgnoreWhitespaces( diffViewerOptions );
        boolean ignoreCapitalization = DMDiffViewerOptions.getIgnoreCapitalization( diffViewerOptions );
        boolean ignoreSequenceNumber = DMDiffViewerOptions.getIgnoreSequenceNumber( diffViewerOptions );
        // Bit 0 is sequence numbers, bit 1 capitalization, bit 2 whitespace. BitSet equality
        // compares the set bits, so options objects with the same three flags share one cache, and
        // a diff computed while ignoring whitespace is never reused for a view that does not
        // ignore it.
        BitSet key = new BitSet( 3 );
        key.set( 0, ignoreSequenceNumber );
        key.set( 1, ignoreCapitalization );
        key.set( 2, ignoreWhitespace );
        return key;
    }

    private DifferenceCache getDifferenceCache( IDiffViewerOptions diffViewerOptions )
    {
        BitSet optionKey = getOptionKey( diffViewerOptions );
        // Creates the cache for an option combination on first request, so callers always get a
        // non-null map.
        if( !optionsHash.containsKey( optionKey ) )
        {
            optionsHash.put( optionKey, new DifferenceCache() );
        }
        return optionsHash.get( optionKey );
    }

    LineLocatorPromoter()
    {
    }

    private Diff[] getDifferencesArray( IDiffViewerOptions diffViewerOptions, Version fromVersion, Version toVersion ) throws IOException
    {
        boolean ignoreWhitespace = DMDiffViewerOptions.getIgnoreWhitespaces( diffViewerOptions );
        boolean ignoreCapitalization = DMDiffViewerOptions.getIgnoreCapitalization( diffViewerOptions );
        boolean ignoreSequenceNumber = DMDiffViewerOptions.getIgnoreSequenceNumber( diffViewerOptions );

        // Reads the same three flags as getOptionKey, so the result matches the cache it is stored
        // in.
        return VersionDiffUtils.versionDiffs( fromVersion, toVersion, null, ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber );
    }

    private Diff[] getCachedDifferencesArray( IDiffViewerOptions diffViewerOptions, LogicalVersion fromVersion, LogicalVersion toVersion ) throws IOException
    {
        DifferenceCache diffCache = getDifferenceCache( diffViewerOptions );

        Pair<LogicalVersion, LogicalVersion> key = Pair.of( fromVersion, toVersion );
        Diff[] diffs = diffCache.get( key );

        // A miss computes the diff on the real versions and stores it under the logical pair;
        // later calls return the stored array as is.
        if( diffs == null )
        {
            diffs = getDifferencesArray( diffViewerOptions, fromVersion.getRealVersion(), toVersion.getRealVersion() );
            diffCache.put( key, diffs );
        }
        return diffs;
    }

    /**
     * Maps the locator from fromVersion into toVersion using the cached diff for the current
     * options and the physical line counts of both real versions, which mapLocator uses for
     * clamping. The IOException comes from computing a diff on a cache miss.
     */
    public ILocator promote( LogicalVersion fromVersion, LogicalVersion toVersion, LineLocator locator,
                             IDiffViewerOptions diffViewerOptions ) throws IOException
    {
        int lineNumber = locator.getLineNumber();
        //binary and remote versions cannot be diffed, so keep the line number as is
        if( toVersion.isBinary() || fromVersion.isBinary() || toVersion.isRemoteUrl() || fromVersion.isRemoteUrl() )
        {
            // Only the start line is kept here, capped at Integer.MAX_VALUE - 3, the same ceiling
            // mapLocator applies.
            return new LineLocator( Math.min( lineNumber, Integer.MAX_VALUE - 3 ) );
        }

        Diff[] diffs = getCachedDifferencesArray( diffViewerOptions, fromVersion, toVersion );
        int toLength = countLines( toVersion );
        int fromLength = countLines( fromVersion );

        return mapLocator( locator, diffs, fromLength, toLength );
    }

    private int countLines( LogicalVersion lv )
    {
        Version version = lv.getRealVersion();
        return version.physicalLineCount();
    }

    /**
     * Lists the real versions this version still needs diffs against, skipping any pair
     * (logicalVersion, other) already cached. An upstream version is paired with every version
     * walked forward from the history's base; any other version with all older versions walked
     * back from its predecessor, then all newer ones walked forward from its successor.
     */
    private ArrayList<Version> getOtherVersions( LogicalVersion logicalVersion, DifferenceCache diffCache )
    {
        LogicalFileHistory canonicalHistory = logicalVersion.getHistory();
        ArrayList<Version> otherVersions = new ArrayList<Version>();
        if( canonicalHistory.getUpstreamLogicalVersions().contains( logicalVersion ) )
        {
            for( LogicalVersion lv : canonicalHistory.forwardOrder( canonicalHistory.getBase() ) )
            {
                Pair<LogicalVersion, LogicalVersion> key = Pair.of( logicalVersion, lv );
                if( !diffCache.containsKey( key ) )
                {
                    otherVersions.add( lv.getRealVersion() );
                }
            }
        }
        else
        {
            for( LogicalVersion older : canonicalHistory.reverseOrder( canonicalHistory.getPrevious( logicalVersion ) ) )
            {
                Pair<LogicalVersion, LogicalVersion> key = Pair.of( logicalVersion, older );
                if( !diffCache.containsKey( key ) )
                {
                    otherVersions.add( older.getRealVersion() );
                }
            }
            for( LogicalVersion newer : canonicalHistory.forwardOrder( canonicalHistory.getNext( logicalVersion ) ) )
            {
                Pair<LogicalVersion, LogicalVersion> key = Pair.of( logicalVersion, newer );
                if( !diffCache.containsKey( key ) )
                {
                    otherVersions.add( newer.getRealVersion() );
                }
            }
        }
        return otherVersions;
    }

    /**
     * Runs one batched diff from this version's real version to each uncached other version with
     * the current ignore flags; the returned map is keyed by an Integer id.
     */
    private Map<Integer, Diff[]> getVersionsDifferences( LogicalVersion logicalVersion, DifferenceCache diffCache,
                                                         IDiffViewerOptions diffViewerOptions )
    {
        ArrayList<Version> otherVersions = getOtherVersions( logicalVersion, diffCache );
        boolean ignoreWhitespace = DMDiffViewerOptions.getIgnoreWhitespaces( diffViewerOptions );
        boolean ignoreCapitalization = DMDiffViewerOptions.getIgnoreCapitalization( diffViewerOptions );
        boolean ignoreSequenceNumber = DMDiffViewerOptions.getIgnoreSequenceNumber( diffViewerOptions );
        Map<Integer, Diff[]> versionDifferences =
                VersionDiffUtils.versionDiffs( logicalVersion.getRealVersion(), otherVersions, ignoreWhitespace, ignoreCapitalization, ignoreSequenceNumber );
        return versionDifferences;
    }

    /**
     * Walks the same versions as getOtherVersions and looks each up in the batch result by its
     * logical version id. A version whose id is absent from the map, or whose pair is already
     * cached, is left alone, so entries are only added, never replaced.
     */
    private void loadDiffs( LogicalVersion logicalVersion, DifferenceCache diffCache, Map<Integer, Diff[]> versionDifferences )
    {
        LogicalFileHistory canonicalHistory = logicalVersion.getHistory();
        if( canonicalHistory.getUpstreamLogicalVersions().contains( logicalVersion ) )
        {
            for( LogicalVersion lv : canonicalHistory.forwardOrder( canonicalHistory.getBase() ) )
            {
                Pair<LogicalVersion, LogicalVersion> key = Pair.of( logicalVersion, lv );
                Integer id = lv.getId();
                if( !diffCache.containsKey( key ) && versionDifferences.containsKey( id ) )
                {
                    diffCache.put( key, versionDifferences.get( id ) );
                }
            }
        }
        else
        {
            for( LogicalVersion older : canonicalHistory.reverseOrder( canonicalHistory.getPrevious( logicalVersion ) ) )
            {
                Pair<LogicalVersion, LogicalVersion> key = Pair.of( logicalVersion, older );
                Integer olderId = older.getId();
                if( !diffCache.containsKey( key ) && versionDifferences.containsKey( olderId ) )
                {
                    diffCache.put( key, versionDifferences.get( olderId ) );
                }
            }
            for( LogicalVersion newer : canonicalHistory.forwardOrder( canonicalHistory.getNext( logicalVersion ) ) )
            {
                Pair<LogicalVersion, LogicalVersion> key = Pair.of( logicalVersion, newer );
                Integer newerId = newer.getId();
                if( !diffCache.containsKey( key ) && versionDifferences.containsKey( newerId ) )
                {
                    diffCache.put( key, versionDifferences.get( newerId ) );
                }
            }
        }
    }

    /**
     * Fills the cache for this version against its history in one batch and returns the newly
     * computed diffs; pairs already cached are neither recomputed nor returned.
     */
    public Map<Integer, Diff[]> preloadDiffs( LogicalVersion logicalVersion, IDiffViewerOptions diffViewerOptions )
    {
        DifferenceCache diffCache = getDifferenceCache( diffViewerOptions );
        Map<Integer, Diff[]> versionDifferences = getVersionsDifferences( logicalVersion, diffCache, diffViewerOptions );
        loadDiffs( logicalVersion, diffCache, versionDifferences );
        return versionDifferences;
    }

    public static ILocator mapLocator( LineLocator locator, Diff[] diffs, int fromLength, int toLength )
    {
        int lineNumber = locator.getLineNumber();
        int zeroBasedLineNumber = lineNumber - 1;
        // The cap keeps the later +1 from overflowing: zero-based Integer.MAX_VALUE - 4 becomes at
        // most Integer.MAX_VALUE - 3.
        int zeroBasedMaxLine = Integer.MAX_VALUE - 4;
        int zeroBasedMappedLine =
                Math.min( DiffUtils.createLineNumberMapping( diffs, zeroBasedLineNumber ), zeroBasedMaxLine );
        lineNumber = zeroBasedMappedLine + 1;
        // A negative mapping result is pulled up to the first line.
        if( lineNumber < 1 )
        {
            lineNumber = 1;
        }

        // When toLength is 0 but fromLength is not, the line becomes 0, which the check below
        // turns into the deleted locator; when both are 0 the mapped line is kept.
        int lastActiveLineNumber = toLength;
        if( lineNumber > lastActiveLineNumber )
        {
            if( lastActiveLineNumber > 0 )
            {
                lineNumber = lastActiveLineNumber;
            }
            else if( fromLength != 0 )
            {
                lineNumber = lastActiveLineNumber;
            }
        }

        // lineNumber is at least 1 after the clamp above, so 0 here only arises from an empty
        // target with a non-empty source.
        if( lineNumber == 0 )
        {
            return DeletedLocator.INSTANCE;
        }

        int lineNumberEnd = locator.getLineNumberEnd();
        // An end of 0 marks a single-line locator, so there is no end to map.
        if( lineNumberEnd == 0 )
        {
            return new LineLocator( lineNumber );
        }

        // The end line is mapped and capped like the start but is neither raised to 1 nor checked
        // for 0; it is only clamped to toLength.
        int zeroBasedLineNumber1 = lineNumberEnd - 1;
        int zeroBasedMaxLine1 = Integer.MAX_VALUE - 4;
        int zeroBasedMappedLine1 =
                Math.min( DiffUtils.createLineNumberMapping( diffs, zeroBasedLineNumber1 ), zeroBasedMaxLine1 );
        lineNumberEnd = zeroBasedMappedLine1 + 1;

        int lastActiveLineNumberEnd = toLength;
        if( lineNumberEnd > lastActiveLineNumberEnd )
        {
            if( lastActiveLineNumberEnd > 0 )
            {
                lineNumberEnd = lastActiveLineNumberEnd;
            }
            else if( fromLength != 0 )
            {
                lineNumberEnd = lastActiveLineNumberEnd;
            }
        }

        return new LineLocator( lineNumber, lineNumberEnd );
    }

}
