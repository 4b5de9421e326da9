package com.welvitro.ccollab.datamodel;

/**
 * The kind of client a product instance runs as; its id goes to the server with each session's
 * metadata (client string id).
 */
public enum ProductView {
	/**
	 * The id is what gets sent, not the ordinal, so ids must stay fixed when constants are added.
	 */
	UNKNOWN(0);

	private final int id;

	ProductView(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
