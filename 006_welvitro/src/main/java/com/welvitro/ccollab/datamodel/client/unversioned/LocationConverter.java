/*
 * Turns a client-side locator into the matching service-layer Location by visiting it with an
 * anonymous visitor that captures the review and version IDs. Each supported locator kind creates
 * its own Location subtype, stamps the IDs and copies that locator's own fields, while deleted and
 * annotation locators always throw IllegalArgumentException. A null review ID is rejected for
 * every kind. A null version ID is rejected for all kinds but the overall locator, where it
 * selects a review-level location instead.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.service.api.v7001.data.CellLocation;
import com.welvitro.ccollab.service.api.v7001.data.CoordLocation;
import com.welvitro.ccollab.service.api.v7001.data.LabelLocation;
import com.welvitro.ccollab.service.api.v7001.data.LineLocation;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.OverallLocation;
import com.welvitro.ccollab.service.api.v7001.data.ReviewLocation;

public enum LocationConverter
{
	/**
	 * With no constants the enum cannot be instantiated, so it only serves as a holder for the
	 * static convert method.
	 */
	;

	public static Location convert(final Integer reviewID, final Integer versionID, final ILocator locator)
	{
		return locator.accept(new ILocator.ILocatorVisitor<Location>()
		{
			// Unboxes a required ID, turning null into an IllegalArgumentException with a clear
			// message instead of a NullPointerException from auto-unboxing.
			private int requireReview(Integer reviewID)
			{
				if(reviewID == null)
					throw new IllegalArgumentException("reviewID is required.");
				return reviewID;
			}

			private int requireVersion(Integer versionID)
			{
				if(versionID == null)
					throw new IllegalArgumentException("versionID is required.");
				return versionID;
			}

			@Override
			public Location visit(CoordinateLocator locator)
			{
				CoordLocation loc = new CoordLocation();
				loc.setReviewID(requireReview(reviewID));
				loc.setVersionID(requireVersion(versionID));
				loc.setId(locator.getId());
				loc.setPage(locator.getPage());
				loc.setX(locator.getX());
				loc.setY(locator.getY());
				loc.setXx(locator.getXx());
				loc.setYy(locator.getYy());
				loc.setPinNumber(locator.getPinNumber());
				return loc;
			}

			@Override
			public Location visit(CellLocator locator)
			{
				CellLocation loc = new CellLocation();
				loc.setReviewID(requireReview(reviewID));
				loc.setVersionID(requireVersion(versionID));
				loc.setSheet(locator.getSheet());
				loc.setRow(locator.getRow());
				loc.setColumn(locator.getColumn());
				return loc;
			}

			@Override
			public Location visit(LineLocator locator)
			{
				LineLocation loc = new LineLocation();
				loc.setReviewID(requireReview(reviewID));
				loc.setVersionID(requireVersion(versionID));
				loc.setLineNumber(locator.getLineNumber());
				loc.setLineNumberEnd(locator.getLineNumberEnd());
				return loc;
			}

			@Override
			public Location visit(OverallLocator locator)
			{
				// A null version ID is accepted only in this branch: it yields a ReviewLocation
				// carrying just the review ID, while a non-null one yields an OverallLocation
				// carrying both IDs.
				if(versionID == null)
				{
					// review level
					ReviewLocation loc = new ReviewLocation();
					loc.setReviewID(requireReview(reviewID));
					return loc;
				}
				else
				{
					// version level
					OverallLocation loc = new OverallLocation();
					loc.setReviewID(requireReview(reviewID));
					// No requireVersion call is needed here because this branch is only reached
					// when versionID is non-null.
					loc.setVersionID(versionID);
					return loc;
				}
			}

			@Override
			public Location visit(LabelLocator locator)
			{
				LabelLocation loc = new LabelLocation();
				loc.setReviewID(requireReview(reviewID));
				loc.setVersionID(requireVersion(versionID));
				loc.setLabel(locator.getLabel());
				return loc;
			}

			@Override
			public Location visit(DeletedLocator locator)
			{
				// Deleted locators have no Location counterpart, so conversion fails outright
				// instead of returning null.
				throw new IllegalArgumentException("DeletedLocator can not be converted to a SOAP Location");
			}

			@Override
			public Location visit(AnnotationLocator locator)
			{
				throw new IllegalArgumentException("AnnotationLocator can not be converted to a SOAP Location");
			}
		});
	}

}
