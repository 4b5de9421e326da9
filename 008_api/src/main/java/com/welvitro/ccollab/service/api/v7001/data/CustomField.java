package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The value of a custom field, named by its key. A field with several values (multi-select) has
 * one list entry per value.
 */
public class CustomField implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String key;
    /**
     * A new field has an empty list, not null; setValue may still replace it with null.
     */
    private List<String> value = new ArrayList<String>();

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public List<String> getValue()
    {
        return value;
    }

    public void setValue(List<String> value)
    {
        // Keeps the caller's list, not a copy, so the caller's later changes show here.
        this.value = value;
    }
}
