/*
 * Defines the admin command that creates one remote system integration from a type token, a title,
 * a JSON config string and an optional review template ID. The setters store the three ordered
 * arguments and the optional template ID. validate requires the first three to be non-blank and
 * the type to resolve as a RemoteSystemToken. executeJson then checks the caller's remote-system
 * admin flag, copies the values into a create request, sends it through the system admin JSON API
 * and reports one unit of progress.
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
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationCreateRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandRemoteSystemIntegrationCreate extends AbstractConfigCommand {

  /**
   * Registered under the name "create"; the help text lists the titles from RemoteSystemToken.
   */
  public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
      CommandRemoteSystemIntegrationCreate.class, "create",
      "Create a new remote system integration (e.g. " + RemoteSystemToken.titlesToString() + ")");

  private String typeToken;
  private String title;
  private String config;
  /**
   * Kept as text and converted to an integer only when the request is built; a blank value means
   * no template ID is sent.
   */
  private String reviewTemplateId;

  @Command.Argument
  @ValidateBean.Ordering(1)
  @ValidateBean.Description("Type of remote system, e.g. github, gitlab, bitbucket, bitbucket_server, azure_git, jira, tfs")
  public void setRemoteSystemType(String typeToken) {
    this.typeToken = typeToken;
  }

  public String getRemoteSystemType() {
    return typeToken;
  }

  @Command.Argument
  @ValidateBean.Ordering(2)
  @ValidateBean.Description("Title of remote system")
  public void setRemoteSystemTitle(String title) {
    this.title = title;
  }

  public String getRemoteSystemTitle() {
    return title;
  }

  @Command.Argument
  @ValidateBean.Ordering(3)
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
    // The base checks run first, so their errors take precedence over the blank-field checks
    // below.
    super.validate();

    if (StringUtils.isBlank(typeToken))
      throw new ValidateBean.ValidationException(
          "Remote system type must be given; e.g. " + RemoteSystemToken.tokensToString());

    if (StringUtils.isBlank(title))
      throw new ValidateBean.ValidationException("Remote system title must be given");

    if (StringUtils.isBlank(config))
      throw new ValidateBean.ValidationException("Remote system config must be given (json formatted string, depends on system type)");

    // The lookup upper-cases the input, so "github" is checked as "GITHUB". Any exception from the
    // lookup becomes a validation error that lists the allowed tokens. The request later receives
    // the type in its original casing, not the upper-cased form.
    try {
      RemoteSystemToken.valueOf(typeToken.toUpperCase());
    } catch (Exception e) {
      throw new ValidateBean.ValidationException(
          "Remote system type must be one of: " + RemoteSystemToken.tokensToString());
    }
  }

  @Override
  protected void executeJson(IProgressMonitor monitor) throws CollabClientException {
    // The admin check comes before beginTask, so a refused caller never starts progress reporting.
    if (!getCurrentUserInfo().getRemoteSystemAdmin())
      throw new CollabClientMustBeAdminException("You must be an administrator to use this command.");

    monitor.beginTask("Creating new remote system integration", 1);

    RemoteSystemIntegrationCreateRequest request = JsonUtils.create(RemoteSystemIntegrationCreateRequest.class);
    request.setToken(getRemoteSystemType());
    request.setTitle(getRemoteSystemTitle());
    request.setConfig(getRemoteSystemConfig());
    if(StringUtils.isNotBlank(getReviewTemplateId())){
      // Integer.valueOf throws NumberFormatException for text such as "12a"; it is not caught
      // here, so the request is not sent.
      request.setReviewTemplateId(Integer.valueOf(reviewTemplateId));
    }

    createJsonApi().systemAdminApi()
        .remoteSystemIntegrationApi()
        .create(request);

    monitor.worked(1);
    monitor.subTask("New remote system integration created");
    monitor.done();
  }
}
