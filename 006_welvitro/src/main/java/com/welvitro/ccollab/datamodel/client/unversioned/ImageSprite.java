/*
 * Enumerates icon identifiers for folders, files, review activity and defect states, plus rework
 * counters REWORK_0 to REWORK_9_PLUS, each labelled with a digit or "9+".
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * Image symbol constants; the rework counters carry a display text.
 */
public enum ImageSprite
{
	FOLDER,
	FOLDER_ADDED,
	FOLDER_INCLUDED_ONLY,
	FOLDER_INCLUDED,
	FOLDER_EXCLUDED,
	FILE,
	ACCEPTED,
	CHATTING,
	DEFECT_FIXED,
	DEFECT_REJECT,
	DEFECT_EXTERNAL,
	DEFECT_OPEN,
	UNREAD,
	ADD_NOTE,
	FILE_ADDED,
	FILE_INCLUDED,
	FILE_DELETED,
	FILE_EXCLUDED,
	FILE_REVERTED,
	FILE_REVIEWED,
	REWORK_0("0"),
	REWORK_1("1"),
	REWORK_2("2"),
	REWORK_3("3"),
	REWORK_4("4"),
	REWORK_5("5"),
	REWORK_6("6"),
	REWORK_7("7"),
	REWORK_8("8"),
	REWORK_9("9"),
	REWORK_9_PLUS("9+");

	private String displayText;

	/**
	 * Icon-only constants get an empty string, so getDisplayText returns "" for them rather than
	 * null.
	 */
	ImageSprite()
	{
		displayText = "";
	}

	ImageSprite(String displayText)
	{
		this.displayText = displayText;
	}

	public String getDisplayText()
	{
		return displayText;
	}
}
