/*
 * Client-side defect record holding text, state, assignee, external name, custom field values and
 * per-action refusal reasons, kept in step with newer copies from the server. updateFrom is the
 * sync path: it writes each changed field into this object at once and returns deferred IUpdate
 * tasks that notify the registered IDefectListener objects when the caller runs them. Custom field
 * changes go through CustomFieldTargetHelper, which also holds the per-field listeners. Listeners
 * and the helper are GWT-transient, so they belong to this instance only and are neither
 * serialized nor carried into a copy.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;
import com.welvitro.ccollab.datamodel.client.listener.IDefectListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

@Convertible
public class DMDefect extends AbstractDMVersionLocatable implements IDefect, IUpdateable<DMDefect>, IsSerializable
{
	/**
	 * Excluded from GWT serialization; field initializers run in every constructor, including the
	 * private no-arg one, so a deserialized or copied defect starts with an empty listener list.
	 */
	private final @GwtTransient ListenerList<IDefectListener> listeners = new ListenerList<IDefectListener>();
	/**
	 * Built around this defect so custom field changes are reported for it; being transient, each
	 * instance gets its own fresh helper.
	 */
	private final @GwtTransient CustomFieldTargetHelper customFieldsHelper = new CustomFieldTargetHelper(this);

    @Convert
    private Integer id;

    @Convert
    private Boolean outdated;

    @Convert
    private String text;

    @Convert
    private DefectState state;

	@Convert(since = 7001)
    private String externalName;

	@Convert(since = 7001)
	private DMUser assignee;

	@Convert
	private String whyNotAllowedToFix;

	@Convert
	private String whyNotAllowedToReject;

	@Convert
	private String whyNotAllowedToModify;

	@Convert
	private String whyNotAllowedToDelete;

	/**
	 * Keyed by string; whyNotAllowedToModifyDefectCustomFields returns it as-is, and updateFrom
	 * never changes it.
	 */
	@Convert
	private HashMap<String,String> whyNotAllowedToModifyDefectCustomField;

	/**
	 * Maps a custom field's title to its set of selected values; getCustomFieldValue looks entries
	 * up by ICustomField.getTitle().
	 */
	@Convert
	private HashMap<String, HashSet<String>> customFieldValues;

	public DMDefect(AbstractDMVersionLocatable.InitData superInitData, final Integer id, final String text, final DefectState state,
			final DMUser assignee, final String externalName, final String whyNotAllowedToFix,
			final String whyNotAllowedToReject, final String whyNotAllowedToModify, final String whyNotAllowedToDelete,
			Boolean outdated, HashMap<String, HashSet<String>> customFieldValues,
			HashMap<String, String> whyNotAllowedToModifyDefectCustomField)
    {
        super(superInitData);
        this.id = id;
        this.text = text;
        this.state = state;
        this.assignee = assignee;
        this.externalName = externalName;
		this.whyNotAllowedToFix = whyNotAllowedToFix;
		this.whyNotAllowedToReject = whyNotAllowedToReject;
		this.whyNotAllowedToModify = whyNotAllowedToModify;
		this.whyNotAllowedToDelete = whyNotAllowedToDelete;
		// The caller's maps are stored by reference, so later changes to them show through this
		// defect.
		this.customFieldValues = customFieldValues;
        this.outdated = outdated;
		this.whyNotAllowedToModifyDefectCustomField = whyNotAllowedToModifyDefectCustomField;
    }

    /**
     * Returns {@code true} iff this defect's id is lower than the given defect's id.
     *
     * @param otherDefect The defect.
     *
     * @return True if this defect's id is lower than the given defect's id.
     */
    public boolean isBefore(final DMDefect otherDefect)
	{
        // Both ids are unboxed through getId, so each defect needs a non-null id; equal ids give
        // false, e.g. 5 vs 5 is not before.
        return getId() < otherDefect.getId();
    }

    @Override
    @SuppressWarnings({"RedundantIfStatement"})
    public ArrayList<IUpdate> updateFrom(final DMDefect other)
	{
		// Each differing field is overwritten right away, while the listener calls are wrapped in
		// IUpdate tasks for the caller to run later. A task reads the field when it runs, not when
		// it is built, so if the field changes again first, listeners see the later value. id,
		// outdated and whyNotAllowedToModifyDefectCustomField are never touched here.
		ArrayList<IUpdate> updates = Lists.newArrayList();

        if (!Objects.equal(text, other.text))
		{
            text = other.text;
			updates.add(new IUpdate()
			                       {
				                       public void run()
				                       {
					                       for (IDefectListener listener : listeners.getListeners())
					                       {
						                       listener.textChanged(DMDefect.this, text);
					                       }
				                       }
			                       });
        }

		// Enum compared by identity, so null versus a non-null state counts as a change.
		if (state != other.state)
		{
            state = other.state;
			updates.add(new IUpdate()
			                       {
				                       public void run()
				                       {
					                       for (IDefectListener listener : listeners.getListeners())
						                       listener.stateChanged(DMDefect.this, state);
				                       }
			                       });
        }

		// Objects.equal treats two nulls as equal and otherwise relies on DMUser.equals.
		if (!Objects.equal(assignee, other.assignee))
		{
			assignee = other.assignee;
			updates.add(new IUpdate()
			                       {
				                       public void run()
				                       {
					                       for (IDefectListener listener : listeners.getListeners())
					                       {
						                       listener.assigneeChanged(DMDefect.this, assignee);
					                       }
				                       }
			                       });
		}

		if (!Objects.equal(externalName, other.externalName))
		{
			externalName = other.externalName;
			updates.add(new IUpdate()
			                       {
				                       public void run()
				                       {
					                       for (IDefectListener listener : listeners.getListeners())
					                       {
						                       listener.externalNameChanged(DMDefect.this, externalName);
					                       }
				                       }
			                       });
		}

		// The four refusal-reason strings follow the same pattern; text on one side and null on
		// the other counts as a change.
		if (!Objects.equal(other.whyNotAllowedToFix, whyNotAllowedToFix))
		{
			whyNotAllowedToFix = other.whyNotAllowedToFix;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (IDefectListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToFixChanged(DMDefect.this, whyNotAllowedToFix);
					}
				}
			});
		}

		if (!Objects.equal(other.whyNotAllowedToReject, whyNotAllowedToReject))
		{
			whyNotAllowedToReject = other.whyNotAllowedToReject;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (IDefectListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToRejectChanged(DMDefect.this, whyNotAllowedToReject);
					}
				}
			});
		}

		if (!Objects.equal(other.whyNotAllowedToModify, whyNotAllowedToModify))
		{
			whyNotAllowedToModify = other.whyNotAllowedToModify;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (IDefectListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToModifyChanged(DMDefect.this, whyNotAllowedToModify);
					}
				}
			});
		}

		if (!Objects.equal(other.whyNotAllowedToDelete, whyNotAllowedToDelete))
		{
			whyNotAllowedToDelete = other.whyNotAllowedToDelete;
			updates.add(new IUpdate()
			{
				public void run()
				{
					for (IDefectListener listener : listeners.getListeners())
					{
						listener.whyNotAllowedToDeleteChanged(DMDefect.this, whyNotAllowedToDelete);
					}
				}
			});
		}

		// A null incoming map leaves the local custom field values as they are; otherwise the
		// helper compares the current map with the new one and its update tasks are appended after
		// the field tasks above.
		if (other.customFieldValues != null)
		{
			updates.addAll(customFieldsHelper.update(customFieldValues, other.customFieldValues));
		}

		// Empty when no field differs and other carries no custom field map.
		return updates;
    }

    public int getId()
    {
        // Unboxes id, so this throws NullPointerException on an instance from the no-arg
        // constructor until id is filled in.
        return id;
    }

    public String getText()
    {
        return text;
    }

    public DefectState getState()
    {
        return state;
    }

    @Override
    public String getExternalName()
    {
        return externalName;
    }

	public DMUser getAssignee()
	{
		return assignee;
	}

	public String getWhyNotAllowedToFix()
	{
		return whyNotAllowedToFix;
	}

	public String getWhyNotAllowedToReject()
	{
		return whyNotAllowedToReject;
	}

	public String getWhyNotAllowedToModify()
	{
		return whyNotAllowedToModify;
	}

	public String getWhyNotAllowedToDelete()
	{
		return whyNotAllowedToDelete;
	}

	@Override
	public boolean isOutdated()
	{
		// Unboxes outdated, so the stored value must be non-null.
		return outdated;
	}

    // No-arg constructor used by GWT serialization.
    private DMDefect()
    {
        super();
        
        // id stays null until serialization fills the fields in.
        this.id = null;
    }

    public DMDefect copy()
	{
		// Passes the same map objects, so the copy shares customFieldValues and
		// whyNotAllowedToModifyDefectCustomField with this defect; neither listener set is carried
		// over.
		DMDefect newDefect = new DMDefect(getInitData(), id, text, state, assignee, externalName, whyNotAllowedToFix,
		                                  whyNotAllowedToReject, whyNotAllowedToModify, whyNotAllowedToDelete, outdated,
		                                  customFieldValues, whyNotAllowedToModifyDefectCustomField);
		// The cast needs the conversation provider to be an AbstractDMReviewConversationProvider,
		// or this throws ClassCastException.
		newDefect.initBackReferences((AbstractDMReviewConversationProvider)getConversationProvider());
		return newDefect;
	}

    public Integer getIdentityToken()
    {
        // Identity is the numeric id, e.g. defect 42 has token 42.
        return getId();
    }

	public void addDefectListener(IDefectListener listener)
	{
		listeners.add(listener);
	}

	public void removeDefectListener(IDefectListener listener)
	{
		listeners.remove(listener);
	}

	public String getDebugName()
	{
		return "Defect " + getId();
	}

	public void addCustomFieldListener(ICustomField customField, ICustomFieldListener listener)
	{
		// Delegated to the same helper that updateFrom uses for custom field changes.
		customFieldsHelper.addCustomFieldListener(customField, listener);
	}

	public void removeCustomFieldListener(ICustomField customField, ICustomFieldListener listener)
	{
		customFieldsHelper.removeCustomFieldListener(customField, listener);
	}

	public void setCustomFieldValue(ICustomField customField, HashSet<String> values)
	{

	}

	public HashSet<String> getCustomFieldValue(ICustomField customField)
	{
		// Looks up by title, so custom fields with the same title read one entry; a title with no
		// entry gives null.
		return customFieldValues.get(customField.getTitle());
	}


	@Override
	public HashMap<String,String> whyNotAllowedToModifyDefectCustomFields()
	{
		// Returns the stored map itself, not a copy.
		return whyNotAllowedToModifyDefectCustomField;
	}

	@Override
	public HashMap<String, HashSet<String>> getCustomFieldValues()
	{
		return customFieldValues;
	}

	@Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()",super.toString());
        builder.append("id",id);
        builder.append("text",text);
        builder.append("state",state);
        builder.append("assignee", assignee);
        builder.append("externalName",externalName);
        builder.append("whyNotAllowedToFix",whyNotAllowedToFix);
        builder.append("whyNotAllowedToModify",whyNotAllowedToModify);
        builder.append("whyNotAllowedToDelete",whyNotAllowedToDelete);
        builder.append("customFieldValues",customFieldValues);
        builder.append("outdated",outdated);
        builder.append("whyNotAllowedToModifyDefectCustomField",whyNotAllowedToModifyDefectCustomField);
        return builder.toString();
    }
}
