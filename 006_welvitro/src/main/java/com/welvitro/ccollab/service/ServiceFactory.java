/*
 * Static factory that returns a new service implementation bound to the given engine on every
 * call; no instance is cached or shared, so callers may create one per use.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.service.usernotification.UserNotificationService;
import com.welvitro.ccollab.service.usernotification.UserNotificationServiceImpl;

public class ServiceFactory {
  /**
   * Each getter hands the engine straight to the implementation's constructor.
   */
  public static UserNotificationService getUserNotificationService(Engine engine) {
    return new UserNotificationServiceImpl(engine);
  }

  public static RemoteSystemAutoPullingService getRemoteSystemAutoPullingService(Engine engine) {
    return new RemoteSystemAutoPullingServiceImpl(engine);
  }

  public static IgnoredRepositoryService getIgnoredRepositoryService(Engine engine) {
    return new IgnoredRepositoryServiceImpl(engine);
  }

  public static ExternalLinkService getExternalLinkService(Engine engine) {
    return new ExternalLinkServiceImpl(engine);
  }

  public static ProjectService getProjectService(Engine engine) {
    return new ProjectServiceImpl(engine);
  }

  public static UserVersionStateService getUserVersionStateService(Engine engine) {
    return new UserVersionStateServiceImpl(engine);
  }

}
