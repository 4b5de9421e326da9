package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ICustomFieldTarget;
import com.welvitro.ccollab.datamodel.client.listener.ICustomFieldListener;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs custom field changes at debug level; created by TraceConversationListener for each defect.
 */
class TraceCustomFieldListener implements ICustomFieldListener
{
	private static final Log LOG = LogFactory.getLog(TraceCustomFieldListener.class);

	@Override
	public void customFieldValueChanged(ICustomFieldTarget target, ICustomField customField, Set<String> values)
	{
		// The target prints through toString and the values as a set, for example [a, b] for two
		// values.
		LOG.debug(target + " custom field '" + customField.getTitle() + "' changed to " + values);
	}
}
