package com.welvitro.ccollab.datamodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

/**
 * A meeting invitation for a review sent to chosen participants; stored as JSON in the
 * notification. Without an end date the event lasts the whole day.
 */
public class NotificationICal extends NotificationEmailAll
{
	private String location;

	private Date startDate;

	private Date endDate;

	public String getLocation()
	{
		return location;
	}

	public void setLocation( String location )
	{
		this.location = location;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate( Date startDate )
	{
		this.startDate = startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate( Date endDate )
	{
		this.endDate = endDate;
	}

	/**
	 * Left out of the JSON because it is derived from endDate rather than stored.
	 */
	@JsonIgnore
	public boolean isAllDayEvent()
	{
		// Only endDate is checked, so a start date with no end still gives an all-day event.
		return endDate == null;
	}
}
