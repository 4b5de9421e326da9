package com.welvitro.ccollab.datamodel.simulink.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One property of a Simulink model element as the model's inspector lists it.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class SimulinkInspector
{
	/**
	 * Filled by Jackson through the setters. Other JSON fields of a property are ignored.
	 */
	private String name;

	private String value;

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue( String value )
	{
		this.value = value;
	}
}
