/*
 * Holds one Simulink model element as read from JSON by Jackson. It carries string identifiers and
 * names, inspector entries and untyped viewer data, each with a plain getter and setter that does
 * no checks and sets no defaults.
 */
package com.welvitro.ccollab.datamodel.simulink.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra input fields are
 * dropped.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class SimulinkModel
{
	private String sid;
	private String esid;
	private String name;
	private String label;
	private String parent;
	/**
	 * A single inspector object in the JSON is wrapped into a one-element list, so both shapes
	 * arrive as a list.
	 */
	@JsonFormat( with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY )
	private List<SimulinkInspector> inspector;
	/**
	 * Read from the "obj_viewer" key. With element type Object, Jackson fills it with maps, lists,
	 * strings or numbers as found.
	 */
	@JsonFormat( with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY )
	@JsonProperty( "obj_viewer" )
	private List<Object> objViewer;

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel( String label )
	{
		this.label = label;
	}

	public String getSid()
	{
		return sid;
	}

	public void setSid( String sid )
	{
		this.sid = sid;
	}

	public List<SimulinkInspector> getInspector()
	{
		return inspector;
	}

	public void setInspector( List<SimulinkInspector> inspector )
	{
		this.inspector = inspector;
	}

	public List<Object> getObjViewer()
	{
		return objViewer;
	}

	public void setObjViewer( List<Object> objViewer )
	{
		this.objViewer = objViewer;
	}

	public String getEsid()
	{
		return esid;
	}

	public void setEsid( String esid )
	{
		this.esid = esid;
	}

	public String getParent()
	{
		return parent;
	}

	public void setParent( String parent )
	{
		this.parent = parent;
	}
}
