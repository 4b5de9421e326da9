/*
 * Enum of spreadsheet diff zoom steps, from 300% down to 25%, each pairing a scale factor with its
 * label. The default is 100%, and fromLabel maps a label back to its step.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.Objects;

public enum SpreadsheetDiffZoomLevel
{
	THREE_HUNDRED( 3.0, "300%" ),
	TWO_HUNDRED( 2.0, "200%" ),
	ONE_HUNDRED_SEVENTY_FIVE( 1.75, "175%" ),
	ONE_HUNDRED_FIFTY( 1.50, "150%" ),
	ONE_HUNDRED_TWENTY_FIVE( 1.25, "125%" ),
	ONE_HUNDRED( 1.0, "100%" ),
	SEVENTY_FIVE( 0.75, "75%" ),
	FIFTY( 0.5, "50%" ),
	TWENTY_FIVE( 0.25, "25%" );

	public static final SpreadsheetDiffZoomLevel DEFAULT_ZOOM_LEVEL = ONE_HUNDRED;

	private final double value;
	private final String label;

	SpreadsheetDiffZoomLevel( double value, String label )
	{
		this.value = value;
		this.label = label;
	}

	public double getValue()
	{
		return value;
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * Exact match on the label text: "150%" gives ONE_HUNDRED_FIFTY with factor 1.5, while "1.5"
	 * or null gives null.
	 */
	public static SpreadsheetDiffZoomLevel fromLabel( String label )
	{
		SpreadsheetDiffZoomLevel result = null;

		for( SpreadsheetDiffZoomLevel current : SpreadsheetDiffZoomLevel.values() )
		{
			if( Objects.equals(current.getLabel(), label) )
			{
				result = current;
				break;
			}
		}
		return result;
	}
}
