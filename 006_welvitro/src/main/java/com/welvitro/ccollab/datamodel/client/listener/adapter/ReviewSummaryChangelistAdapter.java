/*
 * Provides an abstract no-op base for changelist summary listeners, plus two static helpers that
 * bring a listener in step with an IReviewSummaryChangelist. init replays the changelist's current
 * state as if each piece had just changed or been added. deInit sends the matching removal events
 * for the collection-valued parts, authors and files, so init followed by deInit on an unchanged
 * changelist pairs each add with a delete.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Declared abstract although every method has an empty body, so it cannot be instantiated directly
 * and needs a subclass, even an empty one.
 */
public abstract class ReviewSummaryChangelistAdapter implements IReviewSummaryChangelistListener
{
	public void idsChanged(IReviewSummaryChangelist reviewSummaryChangelist, Set<Integer> newIds)
	{

	}
    
    public void authorsAdded(IReviewSummaryChangelist reviewSummaryChangelist, ArrayList<String> addedAuthors)
    {

    }

    public void authorsDeleted(IReviewSummaryChangelist reviewSummaryChangelist, ArrayList<String> deletedAuthors)
    {

    }
	
    public void dateChanged(IReviewSummaryChangelist reviewSummaryChangelist, Date newDate)
    {

    }
    
    public void dateStringChanged(IReviewSummaryChangelist reviewSummaryChangelist, String newDateString)
    {

    }

    public void descriptionChanged(IReviewSummaryChangelist reviewSummaryChangelist, String newDescription)
    {
    	
    }
    
    public void filesAdded(IReviewSummaryChangelist reviewSummaryChangelist, ArrayList<? extends IReviewSummaryFile> addedFiles)
    {

    }

    public void filesDeleted(IReviewSummaryChangelist reviewSummaryChangelist, ArrayList<? extends IReviewSummaryFile> deletedReviewFiles)
    {
    	
    }
    
    public void nameChanged(IReviewSummaryChangelist reviewSummaryChangelist, String newName)
    {

    }

    public void changelistChanged(IReviewSummaryChangelist reviewSummaryChangelist, List<? extends IReviewSummaryChange>changelist) 
    {
    	
    }
    
	public static void init(IReviewSummaryChangelist summaryChangelist, IReviewSummaryChangelistListener listener) {
		listener.idsChanged(summaryChangelist, summaryChangelist.getIds());
		ArrayList<String> authors = summaryChangelist.getAuthors();
		// Authors are reported only when the list is non-empty, so init never sends an empty
		// authorsAdded: authors [a, b] give one call carrying both, and an empty list gives none.
		if (!authors.isEmpty()) {
			listener.authorsAdded(summaryChangelist, authors);
		}
		listener.dateChanged(summaryChangelist, summaryChangelist.getDate());
		listener.dateStringChanged(summaryChangelist, summaryChangelist.getDateString());
		listener.descriptionChanged(summaryChangelist, summaryChangelist.getDescription());
		// Files, unlike authors, are announced even when the list is empty.
		listener.filesAdded(summaryChangelist, summaryChangelist.getFiles());
		listener.nameChanged(summaryChangelist, summaryChangelist.getName());
		listener.changelistChanged(summaryChangelist, summaryChangelist.getChanges());
	}
	
	public static void deInit(IReviewSummaryChangelist summaryChangelist, IReviewSummaryChangelistListener listener) {
		// Only authors and files are withdrawn; ids, date, description, name and changes get no
		// reset event, so a listener keeps those last values after deInit.
		ArrayList<String> authors = summaryChangelist.getAuthors();
		if (!authors.isEmpty()) {
			listener.authorsDeleted(summaryChangelist, authors);
		}
		listener.filesDeleted(summaryChangelist, summaryChangelist.getFiles()); 
	}

	
}
