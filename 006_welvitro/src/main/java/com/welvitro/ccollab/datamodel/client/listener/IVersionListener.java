/*
 * Callbacks for a version, each passing the IVersion plus its changed title, version type or
 * error-content flag.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionType;

public interface IVersionListener
{
	public void titleChanged(IVersion version, String title);

	public void versionTypeChanged(IVersion version, VersionType versionType);

	public void errorContentChanged(IVersion version, boolean errorContent);
}
