package com.welvitro.ccollab.datamodel.client;

/**
 * How the diff viewer compares lines, and whether the user just changed that.
 */
public interface IDiffViewerOptions {
	boolean isIgnoreWhitespaces();

	boolean isIgnoreCapitalization();

	/**
	 * Whether sequence numbers are left out when lines are compared.
	 */
	boolean isIgnoreSequenceNumber();

	/** whether the user changed the options, so they are to be saved as the user's preference */
	boolean isOptionChanged();
}
