/*
 * Holds the fields of a comment before it is stored: type and publish state start as the codes of
 * USER_COMMENT and SENT, relationId starts at 0, and getValidators registers one validator per
 * field name in Fields on top of those the base class adds. initialize copies only the non-null
 * arguments over these defaults and then hands the shared context to initializeBase.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;
import java.util.Set;

public final class CommentData extends VersionLocatableDataObjectBase<Comment, CommentData>
{
	/**
	 * Field names used as the keys of the validator map filled in getValidators.
	 */
	public static class Fields
	{
		public static final String ID = "id";
		public static final String TYPE = "type";
		public static final String TEXT = "text";
		public static final String PUBLISH_STATE = "publishState";
		public static final String RELATION_ID = "relationId";
	}
	
	public String type = CommentType.USER_COMMENT.getCode();
	public String publishState = PublishState.SENT.getCode();
	public Integer relationId = null;
	
	/**
	 * Replaces the null from the field initializer, so a newly built object reports a relationId
	 * of 0.
	 */
	public CommentData() 
	{
		relationId = 0;
	}
	
	@Override
    protected Set<String> getFieldsForHTMLEscaping() {
	    return null;
    }

	@Override
	public void getValidators(Map<String, DataValidator> validators)
	{
		// Runs first so that the entries put below replace any the base class registered under the
		// same key.
		super.getValidators(validators);
		DataValidator textFieldValidator = new DataValidator(0, 65535);
		textFieldValidator.setShouldCtxIndex(true);
		validators.put(Fields.TEXT, textFieldValidator);
		validators.put(Fields.TYPE, new DataValidator(4, 4, true).setSince(35));
		validators.put(Fields.PUBLISH_STATE, Comment.PUBLISH_STATE_VALIDATOR);
		validators.put(Fields.RELATION_ID, new DataValidator(0, Integer.MAX_VALUE, true));
	}

	/**
	 * A null text, type or relationId keeps the current value, so passing null for type leaves the
	 * USER_COMMENT code in place.
	 */
	public void initialize(Engine engine, User currentUser, Review review, Version version,
	    ILocator locator, CommentType type, String text, Conversation conversation, Integer relationId)
	{
		if (text != null)
			this.text = text;
		if (type != null)
			this.type = type.getCode();
		if (relationId != null)
			this.relationId = relationId;
		initializeBase(engine, currentUser, review, version, locator, conversation);
	}
}
