/*
 * Turns a list of changelists into the logical changelists shown for a review. The list is first
 * reordered with getOrderedChangelists, then split into groups by the visitor method that the
 * consolidation method picks, and each group becomes one LogicalChangelist through
 * createLogicalChangelist. Grouping compares SCMs or their shared SCM configuration, and the
 * consolidation choice decides whether a logical changelist carries the descriptions, summary
 * entries and change ids of every member or only of its last member. Several paths sort the
 * caller's list in place.
 */
package com.welvitro.ccollab.datamodel.displaymodel;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryChange;
import com.welvitro.util.SmartBearUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang.StringUtils;

public class LogicalChangelistFactory
{
    /**
     * The consolidated flag is true for every method except CONSOLIDATE_NONE, and the not-reviewed
     * flag is true only for NOT_REVIEWED_ONLY. Groups are turned into logical changelists in the
     * order the visitor returns them.
     */
    public LinkedHashSet<LogicalChangelist> createLogicalChangelists(User currentUser, ScmConsolidationMethod method, ScmDisplayFileMode displayFileMode, List<Changelist> changelists)
    {
    	// Ordering happens before grouping, so each visitor sees changelists in their display
    	// order and fills its groups in that order.
    	changelists = getOrderedChangelists(changelists);
    	
        LinkedHashSet<LogicalChangelist> result = new LinkedHashSet<LogicalChangelist>(30);

        ChangelistGroupsFactory groups = new ChangelistGroupsFactory(changelists);

        // The visitor call runs visitAll, visitNonAtomic or visitNone on the factory, depending on
        // the method.
        LinkedHashSet<ArrayList<Changelist>> changelistGroups = method.accept(groups);

        for(ArrayList<Changelist> group : changelistGroups)
        {
            result.add(createLogicalChangelist(currentUser, method != ScmConsolidationMethod.CONSOLIDATE_NONE, displayFileMode == ScmDisplayFileMode.NOT_REVIEWED_ONLY, group));
        }
        return result;
    }

    public LinkedHashSet<LogicalChangelist> createLogicalChangelists(User currentUser, ScmConsolidationMethod method, List<Changelist> changelists)
    {
        ScmDisplayFileMode displayFileMode = ScmDisplayFileMode.ALL;
        return createLogicalChangelists(currentUser, method, displayFileMode, changelists);
    }

    /**
     * Each visit method builds its groups from the one list passed to the constructor, and group
     * membership is always tested against the group's first element.
     */
    static class ChangelistGroupsFactory implements  ScmConsolidationMethod.IScmConsolidationMethodVisitor<LinkedHashSet<ArrayList<Changelist>>>
    {
       
        private final List<Changelist> changelists;

		ChangelistGroupsFactory(List<Changelist> changelists) {
		    this.changelists = changelists;
		}

        /**
         * A changelist joins the first existing group whose head shares its SCM or SCM
         * configuration, or else starts a new group, so members keep their relative order.
         */
        public LinkedHashSet<ArrayList<Changelist>> visitAll()
        {
            // place changelists in groups based on SCM. This is done by comparing the SCM objects.
            LinkedHashSet<ArrayList<Changelist>> changelistGroups = new LinkedHashSet<ArrayList<Changelist>>(30);

            changelist_loop:
            for(Changelist c: changelists)
            {
                for(ArrayList<Changelist> group: changelistGroups)
                {
                    if(isSameScmOrScmConfig(group.get(0), c))
                    {
                        group.add(c);
                        continue changelist_loop;
                    }
                }
                ArrayList<Changelist> group = new ArrayList<Changelist>(30);
                group.add(c);
                changelistGroups.add(group);
            }
            return changelistGroups;
        }

        /**
         * Like visitAll, except that a changelist may join a group only when it and the group's
         * head are both non-atomic, so every atomic changelist ends up alone in its own group.
         */
        public LinkedHashSet<ArrayList<Changelist>> visitNonAtomic()
        {
            LinkedHashSet<ArrayList<Changelist>> changelistGroups = new LinkedHashSet<ArrayList<Changelist>>(30);

            changelist_loop:
            for(Changelist c: changelists)
            {
                for(ArrayList<Changelist> group: changelistGroups)
                {
                    if(isSameScmOrScmConfig(group.get(0), c) && !group.get(0).isAtomic() && !c.isAtomic())
                    {
                        group.add(c);
                        continue changelist_loop;
                    }
                }
                ArrayList<Changelist> group = new ArrayList<Changelist>(30);
                group.add(c);
                changelistGroups.add(group);
            }
            return changelistGroups;

        }

        /**
         * Every changelist heads its own group, which also holds each earlier changelist with the
         * same SCM. With A, B, C in order and one SCM, the reversed pass builds [C], then [C,B]
         * and [B], then [C,B,A], [B,A] and [A]; reversing the list gives [A], [B,A], [C,B,A].
         */
        public LinkedHashSet<ArrayList<Changelist>> visitNone()
        {
            ArrayList<ArrayList<Changelist>> changelistGroups = new ArrayList<ArrayList<Changelist>>(30);

            for(Changelist c : Lists.reverse(changelists))
            {
                for(ArrayList<Changelist> group : changelistGroups)
                {
                    // No break here: the changelist is added to every matching group, not just the
                    // first one.
                    if(isSameScmOrScmConfig(group.get(0), c))
                    {
                        group.add(c);
                    }
                }
                // A new group is started even after matches, which gives each changelist a group
                // of its own.
                ArrayList<Changelist> group = new ArrayList<Changelist>(30);
                group.add(c);
                changelistGroups.add(group);
            }
            return new LinkedHashSet<ArrayList<Changelist>>(Lists.reverse(changelistGroups));
        }
        
        /**
         * Two changelists match when their Scm objects are equal or, failing that, when both Scms
         * have a non-null configuration and the configurations are equal.
         */
        private static boolean isSameScmOrScmConfig(Changelist c1, Changelist c2)
        {
            Scm scm1 = c1.getScm();
            Scm scm2 = c2.getScm();

            if(scm1.equals(scm2))
                return true;

            // maybe they share the same ScmConfig, but have different Scm's
            ScmConfig config1 = scm1.getScmConfig();
            ScmConfig config2 = scm2.getScmConfig();
            if(config1 != null && config2 != null)
                return config1.equals(config2);

            return false;
        }
    }


    /**
     * Builds one logical changelist for a group, which must not be null or empty. When
     * consolidated, every member adds its description and summary entry in order. Otherwise only
     * the last member of the reordered group supplies these, and they are added after the loop.
     */
    public LogicalChangelist createLogicalChangelist(User currentUser, boolean consolidated, boolean notReviewedOnly, List<Changelist> group)
    {
        if(SmartBearUtils.isEmpty(group))
            throw new IllegalArgumentException("Must have at least one changelist");

        // The SCM is taken from the first element before reordering, so it comes from the group as
        // passed in.
        Scm scm = group.get(0).getScm();
        group = getOrderedChangelists(group);
        
        LogicalChangelist result = new LogicalChangelist(scm, group, consolidated, notReviewedOnly);
        String description = null;
        IReviewSummaryChange change = null;

        for(Changelist changelist: group)
        {
            result.addAuthor(changelist.getAuthor());
            Date date = changelist.getDate();
            // Without a current user the formatted date is an empty string; the raw date is still
            // stored.
            String dateString = currentUser == null? "" : currentUser.getFormattedDateTime(date);
            if(consolidated)
            {
                result.addDescription(changelist.getComment());
                result.addReviewSummaryChangelist(new DMReviewSummaryChange(changelist.getId(), changelist.getAuthor(),changelist.getScmIdentifier(), date, dateString, changelist.getComment(), changelist.getStatus(),changelist.isCommonChangelist()));
            }
            else
            {
                // Overwritten on each pass, so only the last changelist's comment and summary
                // entry remain.
                description = changelist.getComment();
                change = new DMReviewSummaryChange(changelist.getId(), changelist.getAuthor(),changelist.getScmIdentifier(), date, dateString, changelist.getComment(), changelist.getStatus(), changelist.isCommonChangelist());
            }
            result.setDateIfLater(date);
        }
        setChangeId(consolidated, group, result);

        // A null comment on the last changelist leaves the logical changelist without a
        // description.
        if(description != null)
            result.addDescription(description);

        if(change != null)
            result.addReviewSummaryChangelist(change);

        return result;
    }
    
    /**
     * The first changelist decides the strategy for the whole list. A list with no SCM, or one
     * whose first changelist has no log, is sorted by date. Changelists created by a pull request
     * are sorted by id. Otherwise the first changelist's log gives the order.
     */
    public List<Changelist> getOrderedChangelists(List<Changelist> changelists)
    {
    	// If there are no changelists, just return the list.
    	if (changelists.isEmpty())
    	{
    		return changelists;
    	}

    	Changelist firstChangelist = SmartBearUtils.getFirstObject(changelists);
        boolean isCreatedByPR = firstChangelist.isCreatedByPR();

        // A null log is treated as empty, which leads to date ordering.
        List<String> changelistLog = ListUtils.emptyIfNull(firstChangelist.getChangelistLog());

    	// If no SCM, sort by creation date.
    	if (firstChangelist.isNoneScm())
    	{
    		return getDefaultOrderedChangelists(changelists);
    	}

        // If created by PR, sort by id
        if (isCreatedByPR) {
            Collections.sort(changelists, Changelist.BY_ID);
            return changelists;
        }

    	// If metadata is not available, sort by creation date.
    	if (changelistLog.isEmpty())
    	{
    		return getDefaultOrderedChangelists(changelists);
    	}

        // Identifiers map to their changelists; if two changelists share an identifier, the later
        // one wins.
        Map<String,Changelist> scmIdentifierToChangelist = new HashMap<String, Changelist>();
        for (Changelist changelist : changelists)
        {
            scmIdentifierToChangelist.put(changelist.getScmIdentifier(), changelist);
        }

        // Log entries that name none of these changelists are removed.
        changelistLog.retainAll(scmIdentifierToChangelist.keySet());

        // Check whether every changelist is listed in the metadata.
        if (changelistLog.size() == changelists.size())
        {
            // If all changelists are correct, we can order its properly, using changelist metadata.
            List<Changelist> orderedChangelists = new ArrayList<Changelist>();
            for (String scmIdentifier : changelistLog)
            {
                orderedChangelists.add(scmIdentifierToChangelist.get(scmIdentifier));
            }
            // The log is read in reverse. A filtered log of [c3, c2, c1] gives c3, c2, c1, which
            // this reverses to c1, c2, c3.
            Collections.reverse(orderedChangelists);
            return orderedChangelists;
        } else {
            // If some changelist ids, which are listed in metadata, do not exist in changelists list
            // (there are more or less changelist than specified in metadata)
            // we must sort changelist by creation date.
            return getDefaultOrderedChangelists(changelists);
        }
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private List<Changelist> getDefaultOrderedChangelists(List<Changelist> changelists) {
        Collections.sort(changelists, Changelist.BY_DATE);
        return changelists;
    }

    /**
     * Consolidated groups get one change id per member, in group order. Otherwise only the last
     * member's id is used. Every id is formatted with the SCM system of the group's first
     * changelist.
     */
    private void setChangeId(boolean consolidated, List<Changelist> group, LogicalChangelist result)
    {
        Scm scm = group.get(0).getScm();        
        if(consolidated)
        {
            for(Changelist changelist : group)
            {
                result.addChangeId(getChangeIdFromChangelist(changelist, scm));                
            }
        }
        else
        {
            result.addChangeId(getChangeIdFromChangelist(group.get(group.size()-1), scm));
        }
    }

    /**
     * A null or empty SCM identifier gives an empty string instead of being formatted.
     */
    private String getChangeIdFromChangelist(Changelist changelist, Scm scm)
    {
        String scmId = changelist.getScmIdentifier();
        if(StringUtils.isNotEmpty(scmId))
        {
            scmId = scm.getScmSystem().formatChangelist(scmId);
            return scmId;
        }
        return "";
    }
}
