/*
 * Callbacks for a project's general info, each passing the project object and the changed title,
 * description or archive-refusal string.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IProjectGeneralInfo;

public interface IProjectGeneralInfoListener {

	void titleChanged(IProjectGeneralInfo projectGeneralInfo, String title);

	void descriptionChanged(IProjectGeneralInfo projectGeneralInfo,
			String description);

	void whyNotAllowedToArchiveChanged(IProjectGeneralInfo project,
			String whyNot);
}
