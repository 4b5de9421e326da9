package com.welvitro.ccollab.datamodel.client;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * A product edition offered when the server is set up: its names, the licence product it uses
 * and what it includes.
 */
@SuppressWarnings("serial")
public class ProductInfo implements IsSerializable {
	/**
	 * Not final, so GWT serialization can fill the fields after the no-argument constructor.
	 */
	private String primaryName;
	private String secondaryName;
	private String licenseProduct;
	private String description;

	/**
	 * For serialization.
	 */
	@SuppressWarnings("unused")
	private ProductInfo() {
	}

	/**
	 * Values are kept as given, and null is not checked.
	 */
	public ProductInfo(String primaryName, String secondaryName, String licenseProduct, String description) {
		this.primaryName = primaryName;
		this.secondaryName = secondaryName;
		this.licenseProduct = licenseProduct;
		this.description = description;
	}

	public String getPrimaryName() {
		return primaryName;
	}

	public String getSecondaryName() {
		return secondaryName;
	}

	/** name of the licence product constant */
	public String getLicenseProduct() {
		return licenseProduct;
	}

	public String getDescription() {
		return description;
	}
}
