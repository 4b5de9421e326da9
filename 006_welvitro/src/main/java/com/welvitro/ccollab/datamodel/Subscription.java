/*
 * Wraps one stored subscription record and answers what kind it is and whether it applies to a
 * review. The kind comes from the record's fields: a positive author id, a non-empty file pattern,
 * a positive template id or a positive group id. The author, file-pattern and template setters
 * each clear the other two of those three. Subscriber, role, author, template and groups are
 * looked up through the engine by id on every call rather than held. File matching compiles the
 * pattern into an expression cached on the instance, which refresh and setFilePattern discard so
 * the next match recompiles it.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.util.AntExpression;
import com.welvitro.util.CompareUtils;
import com.welvitro.util.SmartBearUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Subscription of a user or group, in a given role, to reviews matched by
 * author, file pattern, review template or group.
 */
public final class Subscription
    extends EngineObjectBase<Subscription, SubscriptionData>
{
  
  private static final Log LOG = LogFactory.getLog(Subscription.class);
  
  public static final Subscription[] EMPTY_ARRAY = new Subscription[0];
  //Cache for the compiled file pattern
  private AntExpression antExpressionCache;

  /**
   * Returns a new list holding only the author subscriptions, in input order. A null or empty
   * input yields the immutable empty list, so callers must not add to that result.
   */
  public static List<Subscription> getAuthorSubscriptions(List<Subscription> subscriptions) {
    if (SmartBearUtils.isEmpty(subscriptions)) {
      return Collections.emptyList();
    }
    List<Subscription> authorSubscriptions = new ArrayList<Subscription>(subscriptions.size());
    for (Subscription subscription : subscriptions) {
      if (subscription.isAuthorSubscription()) {
        authorSubscriptions.add(subscription);
      }
    }
    return authorSubscriptions;
  }
  
  /**
   * Same filter as getAuthorSubscriptions, keeping subscriptions with a non-empty file pattern.
   */
  public static List<Subscription> getFileSubscriptions(List<Subscription> subscriptions) {
    if (SmartBearUtils.isEmpty(subscriptions)) {
      return Collections.emptyList();
    }
    List<Subscription> fileSubscriptions = new ArrayList<Subscription>(subscriptions.size());
    for (Subscription subscription : subscriptions) {
      if (subscription.isFileSubscription()) {
        fileSubscriptions.add(subscription);
      }
    }
    return fileSubscriptions;
  }
  
  /**
   * Same filter, keeping subscriptions with a positive template id.
   */
  public static List<Subscription> getTemplateSubscriptions(List<Subscription> subscriptions) {
    if (SmartBearUtils.isEmpty(subscriptions)) {
      return Collections.emptyList();
    }
    List<Subscription> templateSubscriptions = new ArrayList<Subscription>(subscriptions.size());
    for (Subscription subscription : subscriptions) {
      if (subscription.isTemplateSubscription()) {
        templateSubscriptions.add(subscription);
      }
    }
    return templateSubscriptions;
  }
  
  /**
   * Same filter, keeping subscriptions with a positive group id.
   */
  public static List<Subscription> getGroupSubscriptions(List<Subscription> subscriptions) {
    if (SmartBearUtils.isEmpty(subscriptions)) {
      return Collections.emptyList();
    }
    List<Subscription> groupSubscriptions = new ArrayList<Subscription>(subscriptions.size());
    for (Subscription subscription : subscriptions) {
      if (subscription.isGroupSubscription()) {
        groupSubscriptions.add(subscription);
      }
    }
    return groupSubscriptions;
  }

  public Subscription(Engine engine, SubscriptionData data)
  {
    super(engine, data);
  }

  /**
   * Author subscriptions sort before file subscriptions. Two author subscriptions compare by
   * author; any other pair compares by file pattern. A tie, or a null author or pattern on either
   * side, falls back to the id, so records with different ids never compare equal. Example: an
   * author subscription against a file subscription returns -1 at the first check.
   */
  @Override
  public int compareTo(Subscription s)
  {
    int cmp = 0;

    if (this.isAuthorSubscription())
    {
      if (s.isFileSubscription())
        return -1;

      // Compare Author
      User thisAuthor = this.getAuthor();
      User otherAuthor = s.getAuthor();
      if (thisAuthor != null && otherAuthor != null)
        cmp = thisAuthor.compareTo(otherAuthor);
    }
    else
    {
      // Mirror of the author-first rule: this one is not an author subscription, so it goes after
      // an author one.
      if (s.isAuthorSubscription())
        return 1;

      // Compare file pattern.
      String thisFilePattern = this.getFilePattern();
      String otherFilePattern = s.getFilePattern();
      if (thisFilePattern != null && otherFilePattern != null)
        cmp = thisFilePattern.compareTo(otherFilePattern);
    }

    // If subscriptions compares equal, compare the id to be able to distinguish them.
    if (cmp == 0)
      cmp = this.getId().compareTo(s.getId());

    // Done
    return cmp;
  }

  /**
   * Reloads state through the base class, then drops the compiled pattern, because the reloaded
   * pattern may differ from the cached one.
   */
  @Override
  public void refresh()
  {
    super.refresh();
    
    // Clear up the cache.
    antExpressionCache = null;
  }

  /**
   * Orders by subscriber user, then role id, then subscription id. A single stateless instance is
   * shared.
   */
  static Comparator<Subscription> getComparatorBySubscriberAndRole()
  {
    return COMPARATOR_BY_SUBSCRIBER_AND_ROLE;
  }

  private static final ComparatorBySubscriberAndRole COMPARATOR_BY_SUBSCRIBER_AND_ROLE = new ComparatorBySubscriberAndRole();

  private static final class ComparatorBySubscriberAndRole
      implements Comparator<Subscription>, Serializable
  {

    @Override
    public int compare(Subscription left, Subscription right)
    {
      // The subscriber user's own ordering is the primary key; role id and subscription id only
      // break ties.
      int cmp = left.getSubscriber().compareTo(right.getSubscriber());

      if (cmp == 0)
      {
        cmp = CompareUtils.compare(left.getRole().getId(), right.getRole().getId());

        if (cmp == 0)
        {
          cmp = CompareUtils.compare(left.getId(), right.getId());
        }
      }

      return cmp;
    }
  }

  /**
   * Same three-step ordering as getComparatorBySubscriberAndRole, but keyed first on the
   * subscriber group.
   */
  static Comparator<Subscription> getComparatorBySubscriberGroupAndRole()
  {
    return COMPARATOR_BY_SUBSCRIBER_GROUP_AND_ROLE;
  }

  private static final ComparatorBySubscriberGroupAndRole COMPARATOR_BY_SUBSCRIBER_GROUP_AND_ROLE = new ComparatorBySubscriberGroupAndRole();

  private static final class ComparatorBySubscriberGroupAndRole
      implements Comparator<Subscription>, Serializable
  {

    @Override
    public int compare(Subscription left, Subscription right)
    {
      int cmp = left.getSubscriberGroup().compareTo(right.getSubscriberGroup());

      if (cmp == 0)
      {
        cmp = CompareUtils.compare(left.getRole().getId(), right.getRole().getId());

        if (cmp == 0)
        {
          cmp = CompareUtils.compare(left.getId(), right.getId());
        }
      }

      return cmp;
    }
  }

  /**
   * Resolved from the engine on each call, so a change to the stored id is seen at once.
   */
  public User getSubscriber()
  {
    return getEngine().loadEngineObjectById(User.class, data.subscriberId);
  }

  public GroupDescription getSubscriberGroup()
  {
    return getEngine().loadEngineObjectById(GroupDescription.class, data.subscriberGroupId);
  }

  /**
   * Returns false and leaves the record unchanged when given null; only the user's id is stored.
   */
  public boolean setSubscriber(User subscriber)
  {
    if (subscriber != null)
    {
      data.subscriberId = subscriber.getId();
      return true;
    }
    else
      return false;
  }

  /**
   * Delegates to the resolved role. A role id that no longer resolves is logged as an error and
   * treated as not a reviewer.
   */
  public boolean isReviewer()
  {
    Role role = getRole();
    if (role != null)
    {
      return role.isReviewer();
    } else {
      LOG.error("Can't find role with id " + data.roleId);
      return false;
    }
  }
  
  /**
   * Same lookup and error fallback as isReviewer, reading the observer flag.
   */
  public boolean isObserver()
  {
    Role role = getRole();
    if (role != null)
    {
      return role.isObserver();
    } else {
      LOG.error("Can't find role with id " + data.roleId);
      return false;
    }
  }

  /**
   * Same lookup and error fallback as isReviewer, reading the moderator flag.
   */
  public boolean isModerator()
  {
    Role role = getRole();
    if (role != null)
    {
      return role.isModerator();
    } else {
      LOG.error("Can't find role with id " + data.roleId);
      return false;
    }
  }

  public Role getRole()
  {
    return getEngine().loadEngineObjectById(Role.class, data.roleId);
  }
  
  /**
   * Finds the role of the given template that fits this subscription:
   * the observer role for observer subscriptions (or when the template has no reviewer role),
   * the moderator role for moderator subscriptions, and the reviewer role otherwise.
   * 
   * @param template to get all possible roles
   * @return Role which is possible for subscription, or null if the template has no such roles
   */
  public Role getResolvedRole (ReviewTemplate template) {
    List<Role> possibleRoles = template.getRoles(true);
    Role reviewer = Role.findReviewer(possibleRoles);
    Role observer = Role.findObserver(possibleRoles);
    Role moderator = Role.findModerator(possibleRoles);
    
    if (reviewer == null && observer == null && moderator == null) {
      getLog().error("No roles found for subscriptions");
      return null;
    }
    
    // Example: a template with reviewer and moderator roles and no observer, with this
    // subscription a moderator: the first test fails because a reviewer exists and there is no
    // observer, so the moderator branch picks the moderator.
    Role role = reviewer;
    if (reviewer == null || (observer != null && isObserver())) {
      role = observer;
    }  else if (moderator != null && isModerator()) {
      role = moderator;
    }
    return role;
  }
  
  /**
   * Checks this subscription's own role kind in the order moderator, reviewer, observer. The
   * template must offer a role of that same kind. Unlike getResolvedRole, there is no fallback to
   * another kind, and a role that is none of the three gives false.
   */
  boolean canBeAddedToReview (ReviewTemplate reviewTemplate) {
    List<Role> possibleRoles = reviewTemplate.getRoles(true);

    if (isModerator()) {
      Role moderator = Role.findModerator(possibleRoles);
      return (moderator != null);
    } else if (isReviewer()) {
      Role reviewer = Role.findReviewer(possibleRoles);
      return (reviewer != null);
    } else if (isObserver()) {
      Role observer = Role.findObserver(possibleRoles);
      return (observer != null);
    } 
    return false;
  }

  /**
   * The role must be non-null because its id is read directly; only the id is kept.
   */
  public void setRole(Role role)
  {
    data.roleId = role.getId();
  }

  /**
   * A null or 0 (unassigned) author id both mean there is no author filter.
   */
  public boolean isAuthorSubscription()
  {
    return data.authorId != null && data.authorId > 0;
  }
  
  /**
   * A null or 0 group id both mean there is no group filter.
   */
  public boolean isGroupSubscription()
  {
    return data.groupId != null && data.groupId > 0;
  }

  /**
   * Some subscriptions use an Author to identify the subscribed files.
   */
  public User getAuthor()
  {
    return getEngine().loadEngineObjectById(User.class, data.authorId);
  }

  /**
   * Makes this an author subscription by clearing the file pattern and template id. The group id
   * is left as it is.
   */
  public boolean setAuthor(User author)
  {
    if (author != null)
    {
      data.authorId = author.getId();
      data.filePattern = "";
      data.templateId = 0;
      return true;
    }
    else
      return false;
  }
  
  /**
   * Unlike the other setters, this clears nothing, so a group filter can sit alongside an author,
   * pattern or template.
   */
  public boolean setGroup(GroupDescription groupDescription)
  {
    if (groupDescription != null)
    {
      data.groupId = groupDescription.getId();
      return true;
    }
    else
      return false;
  }
  

  /**
   * True for any non-empty pattern. A new record starts with an empty pattern, so this is false
   * until one is set.
   */
  public boolean isFileSubscription()
  {
    return (data.filePattern.length() > 0);
  }

  /**
   * Besides an Author pattern, Subscriptions can also specify a File Pattern in
   * order to select which files the reviewer should be subscribed to. The File
   * Pattern is typically set in the form <tt>&quot;path/to/actions/*&quot;</tt>
   */
  public String getFilePattern()
  {
    return data.filePattern;
  }

  /**
   * Count of leading pattern characters before the first '*', computed when the pattern is set
   * through SubscriptionData.setFilePattern.
   */
  public int getPrefixLength()
  {
    return data.prefixLen;
  }

  /**
   * The cache is cleared even when the pattern is rejected. A null or empty pattern returns false
   * and keeps the stored pattern. A valid one goes through the data object's setter so the prefix
   * length is recomputed, and author and template are cleared.
   */
  public boolean setFilePattern(String pattern)
  {
    // Clear the patterns cache.
    antExpressionCache = null;
    if (!StringUtils.isEmpty(pattern))
    {
      data.setFilePattern(pattern);
      data.authorId = 0;
      data.templateId = 0;
      return true;
    }
    else
      return false;
  }

  /**
   * Returns true at the first path the compiled pattern accepts. An empty array gives false. A
   * subscription with no file pattern also gives false, before anything is compiled.
   */
  public boolean matchesFiles(String[] paths)
  {
    if (!isFileSubscription())
      return false;

    // Initialize the patterns cache if needed.
    initializeAntExpressionCache();

    // Loop over all paths and try to match.
    for (String path : paths)
    {
      if (antExpressionCache.matches(path))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * In this kind of matching repo name will be added to file path for applying matching.
   */
  public boolean matchesFilesWithRepoName(String[] filePaths, String[] repoNames)
	{
	  if (!isFileSubscription())
	    return false;
	
	  // Initialize the patterns cache if needed.
	  initializeAntExpressionCache();

	  // Every repo/file pair is tried, so a pattern that begins with a repository name can match.
	  // If either array is empty, the list is empty and the result is false.
	  final List<String> fullFilePaths = buildPossibleFilePathes(filePaths, repoNames);
	  // Loop over all paths and try to match.
	  return fullFilePaths.stream().anyMatch(filePath -> antExpressionCache.matches(filePath));
	}

  
  /**
   * Compiles the pattern only when no compiled form is cached; refresh and setFilePattern reset it
   * so the next call recompiles.
   */
  private void initializeAntExpressionCache() {
    if (antExpressionCache == null)
    {
      antExpressionCache = new AntExpression();
      antExpressionCache.setPattern(getFilePattern(), true, true);
    }
  }
  
  /**
   * Builds repo-major combinations, presized to the product of the two lengths. Example: repos
   * {r1, r2} and files {f1, f2} give r1/f1, r1/f2, r2/f1, r2/f2.
   */
  private List<String> buildPossibleFilePathes (String[] filesAdded, String[] repoNames) {
    List<String> list = new ArrayList<String> (filesAdded.length * repoNames.length);
    for (String repo : repoNames) {
      for (String file : filesAdded) {
        list.add(repo + "/" + file);
      }
    }
    return list;
  }

  /**
   * A null or 0 template id means this is not a template subscription.
   */
  public boolean isTemplateSubscription()
  {
    return data.templateId != null && data.templateId > 0;
  }

  public ReviewTemplate getTemplate()
  {
    return getEngine().loadEngineObjectById(ReviewTemplate.class, data.templateId);
  }
  
  public GroupDescription getGroup()
  {
    return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
  }

  /**
   * Makes this a review template subscription, clearing the author and file pattern.
   */
  public boolean setTemplate(ReviewTemplate template)
  {
    if (template != null)
    {
      data.authorId = 0;
      data.filePattern = "";
      data.templateId = template.getId();
      return true;
    }
    else
      return false;
  }
  
  /**
   * Treats two subscriptions as duplicates when subscriber group, role and subscriber user are all
   * equal and both share a kind with an equal target. Kinds are checked in the order file, author,
   * group, template, and the first kind both share decides. The boxed result is never null.
   */
  public Boolean matches(Subscription subscription) {
    if (subscription == null) {
      return false;
    }

    // Null-aware equality: both groups absent also counts as equal.
    boolean subscriberGroup = (getSubscriberGroup() == null && subscription.getSubscriberGroup() == null) ||(getSubscriberGroup() != null && getSubscriberGroup().equals(subscription.getSubscriberGroup()));
    boolean roles = getRole().equals(subscription.getRole());
    boolean subscriber = (getSubscriber() == null && subscription.getSubscriber() == null) || (getSubscriber() != null && getSubscriber().equals(subscription.getSubscriber()));
    
    if (subscriberGroup && roles && subscriber) {
      if (isFileSubscription() && subscription.isFileSubscription()) {
        return getFilePattern().equals(subscription.getFilePattern());
      } else if (isAuthorSubscription () && subscription.isAuthorSubscription()) {
        return getAuthor().equals(subscription.getAuthor());
      } else if (isGroupSubscription () && subscription.isGroupSubscription()) {
        return getGroup().equals(subscription.getGroup());
      } else if (isTemplateSubscription() && subscription.isTemplateSubscription()) {
        return getTemplate().equals(subscription.getTemplate());
      } else {
        // Subscriptions of different kinds never match, even with the same owner and role.
        return false;
      }
    }
    
    return false;
  }

  /**
   * Appends the resolved objects under the id field names, so each getter here performs an engine
   * lookup.
   */
  @Override
  public AuditLogBuilder getAuditLogBuilder()
  {
    return new AuditLogBuilder("id", getId())
        .append("subscriberId", getSubscriber())
        .append("authorId", getAuthor())
        .append("roleId", getRole())
        .append("templateId", getTemplate())
        .append("groupId", getGroup())
        .append("subscriberGroupId", getSubscriberGroup())
        .append("filePattern", getFilePattern());
  }

}
