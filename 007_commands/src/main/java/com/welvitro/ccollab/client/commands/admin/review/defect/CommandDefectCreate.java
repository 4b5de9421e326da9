/*
 * Command that creates a defect in a review at a location chosen by the inherited location
 * options, with a comment and optional custom fields. executeJson first turns the custom-field
 * arguments into CustomFieldImpl objects and fetches the review's template to check that every
 * required defect custom field was given. It then picks a request type that matches the runtime
 * class of the location, sends it, and saves the new defect's id as the last defect. The
 * deprecated buildCustomFieldsMap is a separate helper that fills a plain map from ICustomFieldRef
 * values through a MetaDataObject.
 */
package com.welvitro.ccollab.client.commands.admin.review.defect;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Joiner;
import com.google.common.collect.Sets;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.admin.review.AbstractVersionLocatableCommand;
import com.welvitro.ccollab.client.commands.argrefs.CustomFieldRefUtils;
import com.welvitro.ccollab.client.commands.argrefs.ICustomFieldRef;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.conversation.ConversationLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.Location;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CellDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ConversationDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CoordinateDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LabelDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LineDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ReviewDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.VersionDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.CellLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.CoordinateLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.LabelLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.LineLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ReviewLocation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.VersionLocation;
import com.welvitro.collaborator.json.interfaces.review.request.CustomField;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewTemplateRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplate;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettings;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class CommandDefectCreate extends AbstractVersionLocatableCommand
{
	/**
	 * The description combines fixed text, the shared location help from getLocationDescription,
	 * and command-line examples.
	 */
	public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor( CommandDefectCreate.class,
//@formatter:off
        /* commandName        */  "create",
		/* title              */  "Create a Defect",
        /* description        */  "You can specify various options to control the location where the defect is created.\n\n"
                                       + getLocationDescription( false )
                                       + "\nExample:\n"+

                                   "\tccollab admin review defect create 123 \"overall review defect\"\n" +
                                   "\tccollab admin review defect create 567 --file \"bizbaz.java\" \"overall file defect\"\n" +
                                   "\tccollab admin review defect create 567 --version 789 --line-number 36 \"defect on a line\"\n"
//@formatter:on
		);

	/**
	 * Defect text, taken as the second positional argument because of its Ordering annotation.
	 */
	private String comment;


    /**
     * Custom-field arguments; null when the option was not given.
     */
    private ICustomFieldRef[] customFields;

    @ValidateBean.Ordering( 2 )
    @Command.Argument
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
    @ValidateBean.Description("Setting for custom fields, in the form field-name=field-value (e.g. \"Severity=Major\");")
    public void setCustomFields( ICustomFieldRef... customFields)
    {
        this.customFields = customFields;
    }

    public ICustomFieldRef[] getCustomFields()
    {
        return customFields;
    }

    /**
     * Plain holder that sends a custom field's name and values in a defect request. Only name and
     * values are stored: user and review checklist item always read as null, and their setters do
     * nothing.
     */
    static class CustomFieldImpl implements CustomField{

        private String name;
        private Set<String> value;

        CustomFieldImpl(){
            this.name = "";
            this.value = new HashSet<>();
        }

        CustomFieldImpl(String name, Set<String> value){
            this.name = name;
            // The values are copied into a new set, so later changes to the caller's set do not
            // show here; a null set makes HashSet throw NullPointerException.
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
            // Refills the existing set rather than swapping it, so a set earlier returned by
            // getValue sees the new values.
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

    @Deprecated
    static void buildCustomFieldsMap(Map<String, Object> customFieldsMap, MetaDataObject defectCustomFields,  ICustomFieldRef[] customFields) throws CollabClientInvalidInputException
    {
        //save the original data
        final Map<String, Object> originalData = new HashMap<String, Object>();
        // Taken before any change so the object can be restored at the end.
        defectCustomFields.toMap( originalData );

        // CustomFieldRefUtils.setData may throw CollabClientInvalidInputException, which leaves
        // the method before the restore step.
        for ( ICustomFieldRef customField : customFields )
            CustomFieldRefUtils.setData(customField, defectCustomFields);

        final Map<String, Object> newData = new HashMap<String, Object>();
        defectCustomFields.toMap( newData );

        //rebuild map to avoid nulls
        for (Map.Entry<String, Object> el : newData.entrySet()) {
            if (el.getValue() != null) {
                customFieldsMap.put(el.getKey(), el.getValue());
            }
        }

        //restore all data to the original value
        defectCustomFields.fromMap(originalData);
    }

    @Override
    protected int executeJson( Integer reviewId, Location location, IProgressMonitor monitor) throws CollabClientException
    {

        ObjectMapper mapper = JsonUtils.MAPPER;

        ICustomFieldRef[] customFieldRefs = getCustomFields();
        ArrayList<CustomField> customFields = new ArrayList<>(  );
        Set<String> givenCustomFieldNames = new HashSet<>(  );
        if(customFieldRefs != null && customFieldRefs.length > 0 ){
            for(ICustomFieldRef cfr : customFieldRefs){
                // Uses getValues here; CommandDefectEdit reads getRawValues instead.
                customFields.add( new CustomFieldImpl( cfr.getTitle(), cfr.getValues() ) );
                // Names are gathered by title, the same key used for the template's required
                // fields, so a given field is matched to a required one only when the titles are
                // equal.
                givenCustomFieldNames.add( cfr.getTitle() );
            }
        }

        ReviewTemplateRequest reviewTemplateReq = JsonUtils.create(ReviewTemplateRequest.class);
        reviewTemplateReq.setReviewId( reviewId );
        reviewTemplateReq.setClientBuild( Product.current.getProductBuild() );
        final CollaboratorJsonApi jsonApiReviewTemplate = createJsonApi();
        // The template is fetched to learn which defect custom fields this review requires.
        ReviewTemplate reviewTemplate = jsonApiReviewTemplate.reviewApi().summaryApi().getReviewTemplate( reviewTemplateReq );
        Set<String> requiredCustomFieldNames = new HashSet<>(  );
        for( CustomFieldSettings cfs : reviewTemplate.getDefectCustomFields() ){
            if( cfs.isRequired() ){
                requiredCustomFieldNames.add( cfs.getTitle() );
            }
        }
        // Required titles that were not given, as a live view of the difference. Example: required
        // {Severity, Type} and given {Severity} gives {Type}.
        Sets.SetView<String> missingFields = Sets.difference( requiredCustomFieldNames, givenCustomFieldNames );

        if( !missingFields.isEmpty() )
        {
            // With the example above the message is "Missing required custom field(s): Type", and
            // no defect is created.
            throw new CollabClientInvalidInputException( "Missing required custom field(s): " + Joiner.on( ", " ).join( missingFields ) );
        }

        CollaboratorJsonApi jsonApi = createJsonApi();
        Integer response = null;
        // The first branch whose instanceof test passes is used. Each branch converts the location
        // into its request type with Jackson, adds the comment and custom fields, and calls the
        // matching create endpoint.
        if (location instanceof LineLocation)
        {
            LineDefectRequest request = mapper.convertValue(location, LineDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.diffViewerApi().conversationsApi().createLineDefect( request );
        }
        else if (location instanceof CoordinateLocation)
        {
            CoordinateDefectRequest request = mapper.convertValue(location,  CoordinateDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.diffViewerApi().conversationsApi().createCoordinateDefect( request );
        }
        else if (location instanceof CellLocation)
        {
            CellDefectRequest request = mapper.convertValue(location,  CellDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.diffViewerApi().conversationsApi().createCellDefect( request );
        }
        else if (location instanceof LabelLocation)
        {
            LabelDefectRequest request = mapper.convertValue(location,  LabelDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.diffViewerApi().conversationsApi().createLabelDefect( request );
        }
        else if (location instanceof VersionLocation)
        {
            VersionDefectRequest request = mapper.convertValue(location,  VersionDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.diffViewerApi().conversationsApi().createOverallDefect( request );
        }
        else if (location instanceof ReviewLocation)
        {
            ReviewDefectRequest request = mapper.convertValue(location,  ReviewDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.reviewApi().chatApi().createDefect( request );
        }
        else if (location instanceof ConversationLocation)
        {
            ConversationDefectRequest request = mapper.convertValue(location,  ConversationDefectRequest.class);
            request.setComment( getComment() );
            request.setCustomFields( customFields );
            response = jsonApi.diffViewerApi().conversationsApi().createDefectAtConversation( request );
        }

        // Sent whether or not a branch ran.
        monitor.subTask( getProgressMessage("created", "defect", reviewId, location) );
        if(response!=null){
            // Saves the id so later defect commands can refer to the last defect created.
            ConfigUtils.saveLastDefect( response  );
            return response;
        } else {
            return -1;
        }
    }
}
