package com.welvitro.ccollab.datamodel.client;

/**
 * System-wide settings a client needs, and the user it is connected as.
 */
public interface IClientSystemGlobals {
	/** the user the client is connected as */
	IUser getSelf();

	/** what the system calls a defect */
	String getDefectLabelSingular();

	/** what the system calls defects */
	String getDefectsLabelPlural();
}
