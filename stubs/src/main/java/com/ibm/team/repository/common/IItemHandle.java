package com.ibm.team.repository.common;

/**
 * Stand-in for IItemHandle of the IBM Rational Team Concert (Jazz) client SDK: a reference to a
 * repository item by its id.
 */
public interface IItemHandle
{
	String getItemId();
}
