/*
 * Pairs a conversation's locator in the viewed version with its locator in an origin version and
 * that version's ID, as a GWT-serializable value. Sorting compares the viewed locator, then the
 * origin locator, then the origin version ID, which are the same fields equals and hashCode use.
 * getNext steps from a reference entry toward an optional bound through a sorted list, in either
 * direction. getNotOrderedNext does the same by list position, matching the reference by origin
 * label.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.collections.SortedLists;

import java.util.List;

public class QualifiedLocator implements Comparable<QualifiedLocator>, IsSerializable
{
	private ILocator locator;
	private ILocator originLocator;
	private int originVersionId;

    /**
     * beforeVersion serves as the origin, supplying the origin locator and ID, while afterVersion
     * supplies the viewed locator.
     */
    public QualifiedLocator(IReviewConversation convo, IVersion beforeVersion, IVersion afterVersion)
    {
        this(convo.getLocator(afterVersion), convo.getLocator(beforeVersion), beforeVersion.getId());
    }

	public QualifiedLocator(IReviewConversation convo, IVersion afterVersion)
	{
		this(convo.getLocator(afterVersion), convo.getOriginLocator(), convo.getOriginVersionId());
	}

    public QualifiedLocator(ILocator locator, ILocator originLocator, int originVersionId)
    {
        // equals, compareTo and toString dereference both locators, so they must be non-null;
        // these asserts check that only when assertions are enabled.
        assert locator != null;
        assert originLocator != null;

        this.locator = locator;
        this.originLocator = originLocator;
        this.originVersionId = originVersionId;
    }

	/** Constructor used by GWT to de-serialize a QualifiedLocator */
	private QualifiedLocator() {}

	/**
	 * @return the locator relative to the version being viewed
	 */
	public ILocator getLocator()
	{
		return locator;
	}

	/**
	 * @return the locator relative to the origin version of the conversation
	 */
	public ILocator getOriginLocator()
	{
		return originLocator;
	}

	public int getOriginVersionId()
	{
		return originVersionId;
	}

	public boolean isLocated(IReviewConversation conversation)
	{
		return originLocator.equals(conversation.getLocator(originVersionId));
	}

	@Override
	public int compareTo(QualifiedLocator other)
	{
		return ComparisonChain.start().
				compare(getLocator(), other.getLocator()).
				compare(getOriginLocator(), other.getOriginLocator()).
				compare(getOriginVersionId(), other.getOriginVersionId()).result();
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(locator, originLocator, originVersionId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof QualifiedLocator))
			return false;
		QualifiedLocator that = (QualifiedLocator)obj;
		return originVersionId == that.originVersionId &&
				locator.equals(that.locator) &&
				originLocator.equals(that.originLocator);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(locator.toString());
		builder.append(" (OV: ").append(originVersionId).append(" OL: ").append(originLocator.toString()).append(')');
		return builder.toString();
	}

	/**
	 * Expects sortedLocators in ascending natural order. Going backward reverses both the list and
	 * the ordering, so the same steps below find the previous entry instead of the next one.
	 */
	public static final QualifiedLocator getNext(List<QualifiedLocator> sortedLocators, QualifiedLocator relativeTo, QualifiedLocator bound, boolean forward)
	{
		Ordering<QualifiedLocator> ordering = Ordering.natural();

		if(!forward)
		{
			sortedLocators = Lists.reverse(sortedLocators);
			ordering = ordering.reverse();
		}

		if(relativeTo != null)
		{
			sortedLocators = SortedLists.subListGreaterThan(sortedLocators, relativeTo, ordering);

			// Only one entry is dropped here, so a second entry sharing the viewed locator stays
			// and can be returned.
			if(!sortedLocators.isEmpty() && sortedLocators.get(0).getLocator().equals(relativeTo.getLocator()))
			{
				// Skip the first entry when it has the same locator as relativeTo.
				sortedLocators = sortedLocators.subList(1, sortedLocators.size());
			}
		}

		if(bound != null)
		{
			sortedLocators = SortedLists.subListLessThan(sortedLocators, bound, ordering);
		}

		// Returns the first remaining entry other than relativeTo, or null when nothing else
		// remains.
		for(QualifiedLocator result : sortedLocators)
		{
			if(!result.equals(relativeTo))
			{
				return result;
			}
		}

		return null;
	}

	public static final QualifiedLocator getNotOrderedNext(List<QualifiedLocator> locators, QualifiedLocator relativeTo,
														   QualifiedLocator bound, boolean forward)
	{
		if(!forward)
		{
			locators = Lists.reverse(locators);
		}

		// Replace relativeTo with the list entry that has the same origin label
		if(relativeTo != null && relativeTo.originVersionId != 0)
		{
			// This matching and the trimming below run only when relativeTo is non-null with a
			// nonzero origin version ID; otherwise the search starts at the list head.
			for (QualifiedLocator locator : locators)
			{
				// Both casts require label origins on relativeTo and on every entry scanned, or a
				// ClassCastException is thrown.
				String locatorLabel = ((LabelLocator) locator.getOriginLocator()).getLabel();
				String relativeToLabel = ((LabelLocator) relativeTo.getOriginLocator()).getLabel();

				if (locatorLabel.equals(relativeToLabel))
				{
					relativeTo = locator;
					break;
				}
			}

			// If relativeTo is the last entry, no cut is made and the search wraps: for [A, B, C]
			// with relativeTo C, A is returned unless it shares C's viewed locator.
			if(locators.contains(relativeTo) && locators.indexOf(relativeTo) != locators.size() - 1)
			{
				int startIndex = locators.indexOf(relativeTo);
				locators = locators.subList(startIndex, locators.size());
			}

			// After a cut the head is relativeTo itself, so this drops it; in the wrap case it
			// drops the head only on a shared viewed locator.
			if(!locators.isEmpty() && locators.get(0).getLocator().equals(relativeTo.getLocator()))
			{
				// Skip the first entry when it has the same locator as relativeTo.
				locators = locators.subList(1, locators.size());
			}
		}

		// The bound itself is excluded, and a bound missing from the list imposes no limit.
		if(bound != null && locators.contains(bound))
		{
			locators = locators.subList(0, locators.indexOf(bound));
		}

		for(QualifiedLocator result : locators)
		{
			if(!result.equals(relativeTo))
			{
				return result;
			}
		}

		return null;
	}
}
