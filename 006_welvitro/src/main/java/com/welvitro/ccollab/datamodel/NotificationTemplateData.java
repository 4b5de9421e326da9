/*
 * Holds the stored fields of a notification template: the type code, title and message text, and a
 * Y or N suppression character. It also registers a validator for each field by name and offers an
 * initializer that fills the code and text from a template type.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

class NotificationTemplateData extends DataObjectBase<NotificationTemplate, NotificationTemplateData>
{
    public NotificationTemplateData() {
    }

    /**
     * Starts at 0, which matches no TemplateType, so getTemplateType returns null until a real
     * code is set.
     */
    public Integer templateCode = 0;
    public String titleTemplate = "";
    public String messageTemplate = "";
    public Character suppressed = Engine.CHAR_N;

    @Override
    public void getValidators( Map<String, DataValidator> validators )
    {
        validators.put( "templateCode", new DataValidator( 1, Integer.MAX_VALUE ).setSince(521) );
        validators.put( "titleTemplate", new DataValidator( 2, 1024 ).setSince(521) );
        validators.put( "messageTemplate", new DataValidator( 2, 32768 ).setSince(521) );
        validators.put( "suppressed", NotificationTemplate.SUPPRESSED_VALIDATOR );
    }

    /**
     * Sets the code and both texts but leaves suppressed untouched.
     */
    public void initialize( NotificationTemplate.TemplateType templateType, String titleTemplate, String messageTemplate ) {
        this.templateCode = templateType.getTypeCode();
        this.titleTemplate = titleTemplate;
        this.messageTemplate = messageTemplate;
    }

}
