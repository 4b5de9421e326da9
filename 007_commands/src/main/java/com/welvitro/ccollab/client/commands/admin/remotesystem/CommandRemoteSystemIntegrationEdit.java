/*
 * Defines the admin command that changes the title, config or review template of an existing
 * remote system integration chosen by ID. Only the ID is positional; title and config are named
 * tokens, and the template ID is optional. validate demands a non-blank title or config. After the
 * admin check, executeJson fills an edit request with the ID plus only the non-blank fields, so
 * blank fields are left out of the request rather than sent as empty values.
 */
package com.welvitro.ccollab.client.commands.admin.remotesystem;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.ccollab.client.commands.admin.config.AbstractConfigCommand;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationEditRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemIntegrationEdit extends AbstractConfigCommand {

  public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
      CommandRemoteSystemIntegrationEdit.class, "edit",
      "Edit an existing remote system integration (e.g. " + RemoteSystemToken.titlesToString() + ")");

  private Integer remoteSystemID;
  private String title;
  private String config;
  /**
   * Held as text and converted with Integer.valueOf only when non-blank, while the request is
   * being built.
   */
  private String reviewTemplateId;

  @Command.Argument
  @ValidateBean.Ordering(1)
  @ValidateBean.Description("ID of remote system integration to edit (see output of list for IDs)")
  public void setRemoteSystemId(Integer id) {
    this.remoteSystemID = id;
  }

  public Integer getRemoteSystemId() {
    return remoteSystemID;
  }

  @ValidateBean.Optional
  @ValidateBean.Token("title")
  @ValidateBean.Description("Title of remote system")
  public void setRemoteSystemTitle(String title) {
    this.title = title;
  }

  public String getRemoteSystemTitle() {
    return title;
  }

  @ValidateBean.Optional
  @ValidateBean.Token("config")
  @ValidateBean.Description("System configuration json")
  public void setRemoteSystemConfig(String config) {
    this.config = config;
  }

  public String getRemoteSystemConfig() { return config; }

  @ValidateBean.Optional
  @ValidateBean.Description("Id of review template used by this remote system")
  public void setReviewTemplateId(String reviewTemplateId) { this.reviewTemplateId = reviewTemplateId; }

  public String getReviewTemplateId() { return this.reviewTemplateId; }

  @Override
  public void validate() throws ValidateBean.ValidationException {
    super.validate();

    // A review template ID alone does not satisfy this check; the title or the config must be
    // non-blank.
    if (StringUtils.isBlank(title) && StringUtils.isBlank(config))
      throw new ValidateBean.ValidationException(
          "At least one of title or config must be given for this to be a meaningful edit operation.");
  }

  @Override
  protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
    if (!getCurrentUserInfo().getRemoteSystemAdmin())
      throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");

    final Integer rsID = getRemoteSystemId();
    monitor.beginTask("Editing remote system integration ID #" + rsID, 1);

    RemoteSystemIntegrationEditRequest request = JsonUtils.create(RemoteSystemIntegrationEditRequest.class);
    // The ID is always set, and each later field is added only when non-blank. For example, giving
    // only a new title sends the ID and title and leaves config unset in the request.
    request.setId(getRemoteSystemId());
    if (StringUtils.isNotBlank(getRemoteSystemTitle()))
      request.setTitle(getRemoteSystemTitle());
    if (StringUtils.isNotBlank(getRemoteSystemConfig()))
      request.setConfig(getRemoteSystemConfig());
    if (StringUtils.isNotBlank(getReviewTemplateId()))
      request.setReviewTemplateId(Integer.valueOf(getReviewTemplateId()));

    createJsonApi().systemAdminApi()
        .remoteSystemIntegrationApi()
        .edit(request);

    // Reached only if the edit call returns without throwing.
    monitor.worked(1);
    monitor.subTask("Edits complete for remote system integration ID #" + rsID);
    monitor.done();
  }
}
