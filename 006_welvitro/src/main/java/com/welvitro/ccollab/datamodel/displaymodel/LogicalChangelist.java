/*
 * Groups a list of changelists and presents them as one logical changelist: it accumulates
 * authors, change ids, descriptions, review summary entries and the latest date through
 * package-private add methods, and builds one LogicalFileHistory per file path. In consolidated
 * mode the constructor pulls the first upstream changelist out of the list so it is processed last
 * when histories are built. getFileHistories walks the changelists in list order, groups versions
 * by path, follows renames for changelists without an SCM, and marks files that a later upload of
 * the same local changelist dropped as reverted or omitted. Histories and the path index are built
 * once on first use and then reused, so the changelist list must be complete before then.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class LogicalChangelist
{
    /**
     * Shared zero-length array; nothing can be stored in it.
     */
    public static final LogicalChangelist[] EMPTY_ARRAY = new LogicalChangelist[0];
    /**
     * Insertion-ordered sets for authors, change ids and descriptions: duplicates are dropped and
     * the order of first addition is kept.
     */
    private final LinkedHashSet<String> authors = new LinkedHashSet<String>();
    private final LinkedHashSet<String> changeIds = new LinkedHashSet<String>();
    private final LinkedHashSet<String> descriptions = new LinkedHashSet<String>();
    private final List<IReviewSummaryChange> reviewSummaryChangelists = new ArrayList<IReviewSummaryChange>();

    /**
     * Null until setHiddenRevertedFiles is called; nothing in this class reads it.
     */
    private Boolean hiddenRevertedFiles;
    /**
     * Latest date passed to setDateIfLater; null until a non-null date arrives.
     */
    private Date currentDate;
    private final Scm scm;
    private final List<Changelist> changelists;
    private final boolean consolidated;
    private final boolean notReviewedOnly;
    private Changelist changelistUpstream;
    /**
     * Built by getFileHistories and never reset; fileHistoriesByFilePath is a path index built
     * from it.
     */
    private List<LogicalFileHistory> fileHistoriesCache;
    private HashMap<String, LogicalFileHistory> fileHistoriesByFilePath;


    LogicalChangelist( Scm scm, List<Changelist> changelists, boolean consolidated, boolean notReviewedOnly )
    {
        this.scm = scm;
        // The list is kept, not copied, and computeChangelistUpstream removes from it, so in
        // consolidated mode the caller's list changes too.
        this.changelists = changelists;
        this.consolidated = consolidated;
        this.notReviewedOnly = notReviewedOnly;
        computeChangelistUpstream();
    }

    private void computeChangelistUpstream()
    {
        // Only the first upstream changelist is taken; any later ones stay in the list and are
        // processed as ordinary changelists.
        if( consolidated )
        {
            final Iterator<Changelist> iter = changelists.iterator();
            while( iter.hasNext() )
            {
                Changelist changelist = iter.next();
                if( changelist.isUpstream() )
                {
                    changelistUpstream = changelist;
                    iter.remove();
                    return;
                }
            }
        }
    }

    /**
     * @return parent Scm for this logical changelist.
     */
    public Scm getScm()
    {
        return scm;
    }

    public Boolean getHiddenRevertedFiles()
    {
        return hiddenRevertedFiles;
    }

    public void setHiddenRevertedFiles( Boolean hiddenRevertedFiles )
    {
        this.hiddenRevertedFiles = hiddenRevertedFiles;
    }

    public List<Changelist> getChangelists()
    {
        return changelists;
    }

    public List<Changelist> getChangelistsForFile( String file )
    {
        // Matches exact path keys in each changelist's path map; an entry mapped to null counts as
        // not containing the file.
        List<Changelist> result = Lists.newArrayList();
        for( Changelist changelist : changelists )
        {
            if( changelist.getPathToVersionMap().get( file ) != null )
            {
                result.add( changelist );
            }
        }
        return result;
    }

    public Set<Integer> getChangelistIds()
    {
        // The set drops duplicate ids; in consolidated mode the upstream changelist is not
        // included, since it was removed from the list.
        Set<Integer> result = new HashSet<Integer>();
        for( Changelist changelist : changelists )
        {
            result.add( changelist.getId() );
        }
        return result;
    }

    public Changelist getChangelistUpstream()
    {
        return changelistUpstream;
    }


    public boolean isConsolidated()
    {
        return consolidated;
    }

    public boolean isNotReviewedOnly()
    {
        return notReviewedOnly;
    }

    public Date getDate()
    {
        // Returns a copy so callers cannot change the stored date; throws NullPointerException if
        // no non-null date was ever set.
        return (Date) currentDate.clone();
    }

    public List<String> getAuthors()
    {
        return Lists.newArrayList( authors );
    }

    public String getDescription()
    {
        // Reversed so the most recently added description comes first: adding "A" then "B" gives
        // "B", a dashed separator line, then "A".
        List<String> copyDescriptions = new ArrayList<String>( descriptions );
        Collections.reverse( copyDescriptions );
        return StringUtils.join( copyDescriptions, "\n----------\n" );
    }

    public List<IReviewSummaryChange> getReviewSummaryChangelists()
    {
        return reviewSummaryChangelists;
    }

    /**
     * Change ids in the order first added, joined by Strings.joinHumanReadable.
     */
    public String getLongChangeId()
    {
        return Strings.joinHumanReadable( changeIds, false );
    }

    public List<LogicalFileHistory> getNonCanonicalFileHistories()
    {
        // When not consolidated, keeps only histories whose last version belongs to the final
        // changelist in the list, working on a copy so the cached list is untouched; an empty
        // changelist list throws here.
        if( !consolidated )
        {
            List<LogicalFileHistory> fileHistories = new ArrayList<LogicalFileHistory>( getFileHistories() );

            //filter versions by the last changelist
            filterVersionsByChangelist( fileHistories, changelists.get( changelists.size() - 1 ) );

            return fileHistories;
        }
        return getFileHistories();
    }

    /**
     * Folds one changelist into the state shared across getFileHistories. Versions are grouped by
     * file path, and a path touched again is removed from revertedVersions and omittedVersions, so
     * only the latest upload decides those marks. atomicLocalChangelists remembers the last local
     * changelist seen per SCM identifier, which is how a re-upload's dropped files are found.
     */
    private void getFileHistoriesForChangelist( Changelist changelist,
                                                HashMap<String, Changelist> atomicLocalChangelists,
                                                HashSet<String> revertedVersions, HashSet<String> omittedVersions,
                                                HashMap<String, ArrayList<Version>> versionsByFileIdentifier )
    {
        HashSet<String> versionTokens = new HashSet<String>( 30 );
        List<Version> versions = changelist.getVersions();

        // Previous versions are resolved only for changelists without an SCM, where they drive the
        // rename handling below.
        Map<Integer, Version> prevVersionsMap = Collections.EMPTY_MAP;
        if( changelist.isNoneScm() )
        {
            prevVersionsMap = Version.getPreviousVersions( versions );
        }

        for( Version version : versions )
        {
            String token = getVersionEquivalenceToken( version );
            revertedVersions.remove( token );
            omittedVersions.remove( token );

            versionTokens.add( token );
            ArrayList<Version> versionsForFile = versionsByFileIdentifier.get( token );

            // Rename: the first time a path appears, if its previous version had a different path,
            // the list collected under the old path moves to the new one. For example a.c holding
            // [v1] followed by v2 renamed to b.c gives one list [v1, v2] under b.c, and a.c is
            // gone.
            if( Objects.isNull( versionsForFile ) && changelist.isNoneScm() )
            {
                Version previousVersion = prevVersionsMap.get( version.getPreviousVersionId() );
                if( Objects.nonNull( previousVersion ) && !Objects.equals( getVersionEquivalenceToken( previousVersion ), token ) )
                {
                    String previousVersionToken = getVersionEquivalenceToken( previousVersion );

                    versionsForFile = versionsByFileIdentifier.get( previousVersionToken );
                    if( Objects.nonNull( versionsForFile ) )
                    {
                        versionsByFileIdentifier.remove( previousVersionToken );
                        versionsByFileIdentifier.put( token, versionsForFile );
                    }
                }
            }

            if( Objects.isNull( versionsForFile ) )
            {
                versionsForFile = new ArrayList<Version>();
                versionsByFileIdentifier.put( token, versionsForFile );
            }
            versionsForFile.add( version );
        }

        // For an atomic local changelist, paths in the previous upload with the same SCM
        // identifier but absent now are marked reverted; an upload of a.c and b.c followed by one
        // of only a.c marks b.c. The current changelist then becomes the reference for the next
        // upload.
        if( changelist.isAtomic() && changelist.isLocal() )
        {
            Changelist previousChangelist = atomicLocalChangelists.get( changelist.getScmIdentifier() );
            if( previousChangelist != null )
            {
                for( Version previousVersion : previousChangelist.getVersions() )
                {
                    String versionEquivalenceToken = getVersionEquivalenceToken( previousVersion );
                    if( !versionTokens.contains( versionEquivalenceToken ) )
                    {
                        revertedVersions.add( versionEquivalenceToken );
                    }
                }
            }
            atomicLocalChangelists.put( changelist.getScmIdentifier(), changelist );
        }
        else if( !consolidated && !changelist.isAtomic() && changelist.isLocal() )
        {
            // Unconsolidated, non-atomic local changelists mark dropped paths as omitted instead,
            // and getFileHistories then leaves those files out.
            Changelist previousChangelist = atomicLocalChangelists.get( changelist.getScmIdentifier() );
            if( previousChangelist != null )
            {
                for( Version previousVersion : previousChangelist.getVersions() )
                {
                    String versionEquivalenceToken = getVersionEquivalenceToken( previousVersion );
                    if( !versionTokens.contains( versionEquivalenceToken ) )
                    {
                        omittedVersions.add( versionEquivalenceToken );
                    }
                }
            }
            atomicLocalChangelists.put( changelist.getScmIdentifier(), changelist );
        }

    }

    public List<LogicalFileHistory> getFileHistories()
    {
        if( fileHistoriesCache == null )
        {
            HashMap<String, Changelist> atomicLocalChangelists = new HashMap<String, Changelist>( 30 );
            HashSet<String> revertedVersions = new HashSet<String>();
            HashSet<String> omittedVersions = new HashSet<String>();
            HashMap<String, ArrayList<Version>> versionsByFileIdentifier = new HashMap<String, ArrayList<Version>>( 30 );
            // Changelists are folded in list order, then the upstream one if any, so its versions
            // end each file's version list.
            for( Changelist changelist : changelists )
            {
                getFileHistoriesForChangelist( changelist, atomicLocalChangelists, revertedVersions,
                        omittedVersions, versionsByFileIdentifier );
            }
            if( changelistUpstream != null )
            {
                getFileHistoriesForChangelist( changelistUpstream, atomicLocalChangelists, revertedVersions,
                        omittedVersions, versionsByFileIdentifier );
            }

            // One history per remaining path, in HashMap iteration order rather than changelist
            // order; reverted files keep their history but are flagged.
            fileHistoriesCache = Lists.newArrayListWithExpectedSize( versionsByFileIdentifier.size() );
            for( Map.Entry<String, ArrayList<Version>> versions : versionsByFileIdentifier.entrySet() )
            {
                //omitted files are skipped unless the changelist is consolidated
                if( consolidated || !omittedVersions.contains( versions.getKey() ) )
                {
                    LogicalFileHistory history = LogicalFileHistory.fromVersionList( this, versions.getValue(),
                            revertedVersions.contains( versions.getKey() ) );
                    fileHistoriesCache.add( history );
                }
            }
        }
        return fileHistoriesCache;
    }

    /**
     * The token is just the file path, so all versions with the same path count as one file.
     */
    public static String getVersionEquivalenceToken( Version version )
    {
        return version.getFilePath();
    }

    public LogicalFileHistory getFileHistory( LogicalFileHistory lfh )
    {
        // LogicalChangelist does not override equals, so this is an identity check: a history
        // already owned by this changelist is returned unchanged, otherwise the one with the same
        // path here.
        if( equals( lfh.getChangelist() ) )
        {
            return lfh;
        }
        String filePath = lfh.getFilePath();

        return getFileHistory( filePath );
    }

    public LogicalFileHistory getFileHistory( Version version )
    {
        LogicalFileHistory fileHistory = getFileHistory( version.getFilePath() );

        // A history found by path is rejected when it has no logical version for this exact
        // version, so callers get null rather than a history that does not hold it.
        if( fileHistory != null && fileHistory.getLogicalVersion( version ) == null )
        {
            fileHistory = null;
        }

        return fileHistory;
    }

    public LogicalFileHistory getFileHistory( String filePath )
    {
        // Built once from getFileHistories and never refreshed.
        if( fileHistoriesByFilePath == null )
        {
            fileHistoriesByFilePath = new HashMap<String, LogicalFileHistory>();
            for( LogicalFileHistory history : getFileHistories() )
            {
                fileHistoriesByFilePath.put( history.getFilePath(), history );
            }
        }
        LogicalFileHistory result = fileHistoriesByFilePath.get( filePath );
        // Fallback for a path that is not a history's own path, such as the old name of a renamed
        // file: scans every history's real versions for one with that path. break leaves only the
        // inner loop, so if several histories match, the last one in map iteration order is
        // returned.
        if( Objects.isNull( result ) )
        {
            for( Map.Entry<String, LogicalFileHistory> entry : fileHistoriesByFilePath.entrySet() )
            {
                for( Version version : entry.getValue().getRealVersions() )
                {
                    if( Objects.equals( version.getFilePath(), filePath ) )
                    {
                        result = entry.getValue();
                        break;
                    }
                }
            }
        }

        return result;
    }

    void setDateIfLater( Date date )
    {
        // Keeps the latest date; null input is ignored.
        if( date != null && ( CompareUtils.compareDates( date, currentDate ) > 0 || currentDate == null ) )
        {
            currentDate = date;
        }
    }

    void addAuthor( String author )
    {
        // Null authors are skipped and duplicates are dropped by the set.
        if( author != null )
        {
            authors.add( author );
        }
    }

    void addDescription( String description )
    {
        descriptions.add( description );
    }

    void addReviewSummaryChangelist( IReviewSummaryChange change )
    {
        reviewSummaryChangelists.add( change );
    }

    void addChangeId( String changeId )
    {
        // Null, empty and whitespace-only ids are skipped.
        if( StringUtils.isNotBlank( changeId ) )
        {
            changeIds.add( changeId );
        }
    }

    @Override
    public String toString()
    {
        return "description: " + getDescription() + "  authors: " + authors;
    }

    private void filterVersionsByChangelist( List<LogicalFileHistory> fileHistories, Changelist changelist )
    {
        Iterator<LogicalFileHistory> logicalFileHistoriesIterator = fileHistories.iterator();
        while( logicalFileHistoriesIterator.hasNext() )
        {
            LogicalFileHistory fileHistory = logicalFileHistoriesIterator.next();
            // Histories with no real versions are kept; the rest stay only if their last version's
            // changelist id equals the given one, compared by value with equals.
            List<Version> versions = fileHistory.getRealVersions();

            if( versions.isEmpty() )
            {
                continue;
            }

            //Check the last version
            Version current = versions.get( versions.size() - 1 );
            if( !current.getChangelist().getId().equals( changelist.getId() ) )
            {
                logicalFileHistoriesIterator.remove();
            }
        }

    }

    /**
     * Find changelist with last merge if there was any.
     * Only valid merges can be selected.
     *
     * @return changelist with merge or null if there was none
     */
    Changelist getLastMergeChangelist()
    {
        // Scans from the end so the latest valid merge in list order wins.
        for( int i = changelists.size() - 1; i >= 0; i-- )
        {
            Changelist changelist = changelists.get( i );
            if( changelist.isValid() && changelist.isMerge() )
            {
                return changelist;
            }
        }
        return null;
    }

    /**
     * True if any changelist in the list is a valid merge, unlike isMergeChangelist, which looks
     * at a single matching changelist.
     */
    boolean containsMergeChangelist()
    {
        for( Changelist changelist : changelists )
        {
            if( changelist.isValid() && changelist.isMerge() )
            {
                return true;
            }
        }
        return false;
    }

    boolean isMergeChangelist()
    {
        // The first changelist whose SCM identifier, with null read as empty, equals the joined
        // change id string decides the result; if none matches, the group is not treated as a
        // merge.
        for( Changelist changelist : changelists )
        {
            //find first changelist where it's identifier equals to longChangeId
            if( Strings.nullToEmpty( changelist.getScmIdentifier() ).equals( getLongChangeId() ) )
            {
                //once we found changelist which is identical to changelist group
                //return its merge flag
                return changelist.isValid() && changelist.isMerge();
            }
        }

        return false;
    }

}
