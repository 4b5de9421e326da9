/*
 * Command that changes the comment and, when custom-field arguments are given, the custom fields
 * of an existing defect. The inherited getDefect supplies the defect; one EditDefectRequest is
 * sent to the conversations API, and the defect id is then saved as the last defect used.
 */
package com.welvitro.ccollab.client.commands.admin.review.defect;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.argrefs.ICustomFieldRef;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.EditDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.request.CustomField;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandDefectEdit extends AbstractDefectCommand
{
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor( CommandDefectEdit.class,
		/* commandName        */  "edit",
		/* title              */  "Edit a Defect");

	/**
	 * Optional new text; sent as is, null included, when not given.
	 */
	private String comment;

	private ICustomFieldRef[] customFields;


	@ValidateBean.Optional
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public String getComment()
	{
		return comment;
	}

    @ValidateBean.Optional
    @ValidateBean.Token( "custom-field" )
    @ValidateBean.Description( "Setting for custom fields, in the form field-name=field-value (e.g. \"Severity=Major\")" )
	public void setCustomFields( ICustomFieldRef... customFields)
	{
		this.customFields = customFields;
	}

	public ICustomFieldRef[] getCustomFields()
	{
		return customFields;
	}

	@Override
    protected void executeJson(IProgressMonitor monitor) throws CollabClientException
    {
	    EditDefectRequest request = JsonUtils.create(EditDefectRequest.class);
	    Integer defectId = getDefect().getId();
	    request.setDefectId( defectId );
	    // The comment is set even when null; this method does not check whether the server skips a
	    // null comment.
	    request.setComment( getComment() );

	    ICustomFieldRef[] customFieldRefs = getCustomFields();
	    // Custom fields are put on the request only when at least one is given; otherwise the
	    // request carries none.
	    if(customFieldRefs != null && customFieldRefs.length > 0 ){
	        ArrayList<CustomField> customFields = new ArrayList<>( customFieldRefs.length );

            // Same shape as CommandDefectCreate.CustomFieldImpl: it stores a name and a copied
            // value set, and user and checklist item always read as null.
            class CustomFieldImpl implements CustomField{

                private String name;
                private Set<String> value;

                CustomFieldImpl(){
                    this.name = "";
                    this.value = new HashSet<>();
                }

                CustomFieldImpl(String name, Set<String> value){
                    this.name = name;
                    this.value = new HashSet<>( value );
                }

                public String getName()
                {
                    return name;
                }

                @Override
                public void setName( String name )
                {
                    this.name = name;
                }

                public Set<String> getValue()
                {
                    return value;
                }

                @Override
                public void setValue( Set<String> value )
                {
                    // Clears and refills the set it already holds, so the set returned by getValue
                    // stays the same object.
                    this.value.clear();
                    this.value.addAll( value );
                }

                public String getUser()
                {
                    return null;
                }

                @Override
                public void setUser( String user ) {}

                public Integer getReviewChecklistItemId(){
                    return null;
                }

                @Override
                public void setReviewChecklistItemId( Integer reviewChecklistItemId )
                {
                }
            }

	        for(ICustomFieldRef cfr : customFieldRefs){
                // Uses the raw values of each ref, not getValues as in defect creation.
                customFields.add( new CustomFieldImpl( cfr.getTitle(), cfr.getRawValues() ) );
	        }
	        request.setCustomFields( customFields );
	    }

	    CollaboratorJsonApi jsonApi = createJsonApi();
	    jsonApi.diffViewerApi().conversationsApi().editDefect( request );

	    monitor.subTask( "Edited Defect ID " + defectId );
	    // Recorded only after editDefect returns without throwing.
	    ConfigUtils.saveLastDefect( defectId  );
	}
}
