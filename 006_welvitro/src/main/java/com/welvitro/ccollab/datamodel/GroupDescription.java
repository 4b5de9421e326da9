package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.util.SmartBearUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class GroupDescription extends EngineObjectBase<GroupDescription, GroupDescriptionData> implements IDropDownItem
{
  public static final GroupDescription[] EMPTY_ARRAY = {};
  public static final String DEFAULT_GROUP_TITLE = "Untitled Group";

  private Engine engine;

  public static final Function<GroupDescription, String> TO_GUID = new Function<GroupDescription, String>()
  {
    @Override
    public String apply(@Nonnull GroupDescription from)
    {
      return from.getGuid();
    }
  };

  public static final Function<GroupDescription, Integer> TO_ID = new Function<GroupDescription, Integer>()
  {
    @Override
    public Integer apply(@Nonnull GroupDescription from)
    {
      return from.getId();
    }
  };

  public static final Predicate<GroupDescription> IS_BUILTIN = new Predicate<GroupDescription>()
  {
    @Override
    public boolean apply(@Nonnull GroupDescription group)
    {
      return group.getType().isBuiltIn();
    }
  };

  /**
   * An enumeration that describes the various implemented group types.
   */
  public enum GroupType
  {
    /**
     * The group contains user information that identifies users who have administrator privileges to modify
     * elements belonging to another group.
     */
    ADMIN('A',false),
    
    /**
     * The group contains user information that matches a role defined in another system.
     */
    SYNC('S',false),
    
    
    
    /**
     * A group containing all users
     */
    ALL_USERS('E', true);
    
    /**
     * Filled once when the enum loads; a repeated code fails class loading rather than letting one
     * type hide another.
     */
    private static final Map<Character, GroupType> typesByCode = new HashMap<Character, GroupType>();
    static
    {
      for (GroupType type: GroupType.values())
      {
        if (typesByCode.containsKey(type.code))
        {
          throw new RuntimeException("Each group type must have a unique elementType code");
        }
        typesByCode.put(type.code, type);
      }
    }

    private final char code;
    private final boolean builtIn;  //is this group part of core system

    GroupType(char code, boolean builtIn)
    {
      this.code = code;
      this.builtIn = builtIn;
    }
    
    
    public char getCode()
    {
      return code;
    }

    public boolean isBuiltIn()
    {
      return builtIn;
    }

    /**
     * Returns null for a code with no matching type.
     */
    public static GroupType fromCode(char code)
    {
      return typesByCode.get(code);
    }
  }
  
  /**
   * An enumeration that describes the various possible sources of a group.
   */
  public enum GroupSource
  {
    NONE('N'),
    CROWD('C'),
    SAML('S'),
    LDAP('L'),
    REMOTE_SYSTEM('R');

    private static final Map<Character, GroupSource> sourcesByCode = new HashMap<Character, GroupSource>();
    static
    {
      for (GroupSource source: GroupSource.values())
      {
        if (sourcesByCode.containsKey(source.code))
        {
          throw new RuntimeException("Each group source must have a unique elementSource code");
        }
        sourcesByCode.put(source.code, source);
      }
    }

    private final char code;

    GroupSource(char code)
    {
      this.code = code;
    }
    
    
    public char getCode()
    {
      return code;
    }

    /**
     * Returns null for a code with no matching source.
     */
    public static GroupSource fromCode(char code)
    {
      return sourcesByCode.get(code);
    }
  }

  /**
   * Creates a new object from a data assembly
   * @param engine owningEngine
   * @param data dataContainer
   */
  public GroupDescription( Engine engine, GroupDescriptionData data )
  {
    super(engine, data);
    this.engine=engine;
  }

  /**
   * @return this object's guid (canonical unique identifier)
   */
  public String getGuid()
  {
    return data.guid;
  }

  /**
   * @return this object's type
   */
  public GroupType getType()
  {
    // Null if the stored code matches no GroupType.
    return GroupType.fromCode(data.type);
  }

  /**
   * @return this object's human friendly title
   */
  public String getTitle()
  {
    return data.title;
  }

  /**
   *
   * @param title human friendly title to be updated to now.
   * in case title is blank/null - the current title is kept
   */
  public void setTitle( String title )
  {
    // Blank or null input is ignored, so a title can never be cleared through this setter.
    if (StringUtils.isNotBlank( title ))
    {
      data.title = title;
    }
  }

  public int getDefaultReviewTemplateId()
  {
    return data.defaultTemplateId;
  }

  public ReviewTemplate getDefaultReviewTemplate()
  {
    return getEngine().loadEngineObjectById(ReviewTemplate.class, getDefaultReviewTemplateId() );
  }

  public List<ReviewTemplate> getEnabledTemplates()
  {
    // 1000 caps how many templates are returned in either branch.
    if ( isAllTemplates())
      return engine.templatesEnabledByUniqueName(true, 1000);
    return Lists.newArrayList(engine.templatesEnabledByUniqueNameAndGroup(true, 1000, this));
  }

  public boolean hasTemplate(ReviewTemplate template)
  {
    // Loads the whole enabled list on each call.
    return getEnabledTemplates().contains(template);
  }

  public ReviewTemplate setDefaultReviewTemplate( ReviewTemplate reviewTemplate )
  {
    // Throws if reviewTemplate is null.
    data.defaultTemplateId = reviewTemplate.getId();
    return reviewTemplate;
  }

  public void setDefaultReviewTemplateId( Integer reviewTemplateId )
  {
    data.defaultTemplateId = reviewTemplateId;
  }

  /**
   * return group's description
   */
  public String getDescription()
  {
    return data.description;
  }

  /**
   *
   * @param description group's description. In case null is passed - an empty string will be set instead!
   */
  public void setDescription( String description )
  {
    data.description = StringUtils.defaultString( description );
  }

  public String getLdapDN()
  {
    return data.ldapDN;
  }

  public void setLdapDN(final String dn)
  {
    data.ldapDN = StringUtils.defaultString(dn);
  }

  /**
   * Get groups source (where the group was created from; enum - N|C|S|L|R)
   */
  public GroupSource getSource()
  {
    return GroupSource.fromCode(data.source);
  }

  /**
   * Set group source (where the group was created from; enum - N|C|S|L|R)
   */
  public void setSource(GroupSource groupSource)
  {
    // Throws if groupSource is null.
    data.source = groupSource.getCode();
  }

  /**
   * indicates whether this group is reporting only
   * @return true if reporting only
   */
  public boolean isReportingOnly()
  {
    // Any stored value other than Engine.CHAR_Y reads as false.
    return Engine.CHAR_Y.equals(data.reportingOnly);
  }

  /**
   *
   * @param reportingOnly sets whether this group is reporting only or not.
   */
  public void setReportingOnly( boolean reportingOnly )
  {
    data.reportingOnly = reportingOnly ? Engine.CHAR_Y : Engine.CHAR_N;
  }

  /**
   * @return whether this group is active
   */
  public boolean isActive()
  {
    return Engine.CHAR_Y.equals(data.active);
  }

  /**
   * set group as active or disabled
   * @param active true if this group is active (disabled otherwise)
   */
  public void setActive( boolean active )
  {
    data.active = active ? Engine.CHAR_Y : Engine.CHAR_N;
  }

  public boolean isReviewPool()
  {
    return Engine.CHAR_Y.equals(data.reviewPool);
  }

  public void setReviewPool(boolean isReviewPool)
  {
    data.reviewPool = isReviewPool ? Engine.CHAR_Y : Engine.CHAR_N;
  }

  public boolean isAllTemplates()
  {
    return Engine.CHAR_Y.equals(data.allTemplates);
  }

  public void setAllTemplates(boolean isAllTemplates)
  {
    data.allTemplates = isAllTemplates ? Engine.CHAR_Y : Engine.CHAR_N;
  }

  /**
  * @param engine A valid Engine object.
  * @param actor A valid Engine User object representing the current user.
  * @return null if this Group can be deleted, otherwise, the return value should
  * be displayed as an error message as to why it can't be deleted.
  */
  public String getWhyCanNotDelete(Engine engine, User actor)
  {

	  // Non-administrators must be a group admin here and may not delete a group with children;
	  // full administrators skip both checks but still hit the review and pool checks below.
	  if (!actor.isAdministrator())
		  {
			  if(!engine.usersGroupAdmins(this).contains(actor))
				  return "You are not a Group Administrator of this group";
			  if(engine.groupsByParentGroup(this).size() > 0)
				  return "Only a full Administrator can delete a group that has child groups";
		  }

    // Only up to 50 reviews are listed, so the count in the message is capped at 50.
    List<Review> reviews = engine.reviewsFind( 50, null, null, null, null, null, this );
    if ( !SmartBearUtils.isEmpty( reviews ))
    {
      StringBuilder builder = new StringBuilder();

      builder.append("Group ").append('\'').append( getTitle() ).append('\'').append(" is associated with ").
        append(reviews.size()).append(reviews.size() == 1 ? " Review" : " Reviews").append(":\n");
      for (Review review : reviews)
      {
        builder.append(review.getDisplayText(true)).append("\n");
      }

      return builder.toString();
    }

    List<Assignment> unassigned = engine.assignmentsFindReviewPools(this, false, 100000);
    if (!SmartBearUtils.isEmpty(unassigned))
    {
      // A linked set drops repeated reviews while keeping the order the assignments came in.
      Set<Review> blockingReviews = new LinkedHashSet<Review>();
      for (Assignment assignment : unassigned)
      {
        Review r = assignment.getReview();
        if (r != null)
          blockingReviews.add(r);
      }

      StringBuilder sb = new StringBuilder();
      sb.append("Cannot delete a Group used by Review Pool assignments in Review");
      // With no non-null review found the message still ends in " #" and an empty list.
      if (blockingReviews.size() > 1)
        sb.append("s: #");
      else
        sb.append(" #");
      sb.append(Joiner.on(',').join(Collections2.transform(blockingReviews, new Function<Review, String>()
                                                                            {
                                                                              @Override
                                                                              public String apply(Review r)
                                                                              {
                                                                                return String.valueOf(r.getId());
                                                                              }
                                                                            })));
      return sb.toString();
    }

    return null;
  }
  
  /*
   * delegates to 
   *   getWhyCanNotDelete( Engine engine, User actor )
   */
  public String getWhyCanNotDelete( User actor )
  {
    return getWhyCanNotDelete(getEngine(), actor);
  }

  @Override
  protected void deleteParts( )
  {
    super.deleteParts( );
    Engine engine = getEngine( );

    // Links to parents, admins, children and users are removed before the ancestry rows and pool
    // assignments so no membership row still names this group.
    for ( GroupDescription parent : engine.groupsByChildGroup( this ) )
      engine.groupMemberRemove( parent, this );

    for ( User admin : engine.usersGroupAdmins( this ) )
      engine.groupMemberAdminRemove( this, admin );

    for ( GroupDescription child : engine.groupsByParentGroup( this ) )
      engine.groupMemberRemove( this, child );

    for ( User user : engine.usersByGroup( this ) )
      engine.groupMemberRemove( this, user );

    engine.getImplData( ).getStoredProcedures( ).removeGroupAncestry( getId( ), getId( ) );

    List<Assignment> reviewPoolAssignments = engine.assignmentsFindReviewPools(this, true, 100000);

    for (Assignment assignment : reviewPoolAssignments)
    {
      assignment.removePoolGroupAssociation();
      assignment.save( true );
    }
    // Runs last so the cached parent graph is rebuilt after every link above is gone.
    Engine.clearGroupParentsCache();
  }

  @Override
  public String toString()
  {
    return super.toString() + " (" + getTitle() + ")";
  }

  /**
   * Returns object's audit log
   * @return  list with audit log information
   */
  @Override
  public AuditLogBuilder getAuditLogBuilder()
  {
    return
      new AuditLogBuilder(GroupDescriptionData.Fields.ID, getId())
        .append(GroupDescriptionData.Fields.GUID, getGuid())
        .append(GroupDescriptionData.Fields.TYPE, getType() )
        .append(GroupDescriptionData.Fields.TITLE, getTitle() )
        .append(GroupDescriptionData.Fields.DESCRIPTION, getDescription() )
        .append(GroupDescriptionData.Fields.REPORTING_ONLY, data.reportingOnly)
        .append(GroupDescriptionData.Fields.ACTIVE, data.active)
        .append(GroupDescriptionData.Fields.REVIEW_POOL, data.reviewPool)
        .append(GroupDescriptionData.Fields.DEFAULT_TEMPLATE_ID, getDefaultReviewTemplate())
        .append(GroupDescriptionData.Fields.ALL_TEMPLATES, data.allTemplates)
        .append(GroupDescriptionData.Fields.LDAP_DN, getLdapDN())
        .append(GroupDescriptionData.Fields.SOURCE,  getSource());
  }

  @Override
  public String getDisplayName()
  {
    return getTitle();
  }

  @Override
  public String getHelpText()
  {
    return getDescription();
  }

  @Override
  public String getValue()
  {
    // The id as text is what drop-down lists submit as this item's value.
    return Integer.toString(getId());      
  }

  /**
   * <p>A tree structure is common to group data.  This method iterates over the internal
   * group-parent graph and reconstructs an object-to-children tree.  The tree is represented
   * as a HashMap whose keys are the group objects themselves and the values are sets of
   * the children of that group node.  Note that, by convention, the tree root has key
   * {@code null}, and so to iterate over all children of the root, one basically
   * calls {@code HashMap.get(null)}.</p>
   *
   * @return An object to children {@link java.util.HashMap} of all groups.
   */
  public static HashMap<GroupDescription, Set<GroupDescription>> toTree(Map<GroupDescription, Set<GroupDescription>> parentGraph,
                                                                        boolean alwaysIncludeReportingOnly,
                                                                        boolean alwaysIncludeDisabled,
                                                                        GroupDescription alwaysIncludeGroup,
                                                                        Comparator<GroupDescription> comparator)
  {
    // Start from always-true so each filter can be and-ed on; with both flags true every group
    // passes.
    Predicate<GroupDescription> predicate = Predicates.alwaysTrue();

    if (!alwaysIncludeReportingOnly)
      predicate = Predicates.and(predicate, new Predicate<GroupDescription>()
      {
        @Override
        public boolean apply(@Nonnull GroupDescription group)
        {
          return !group.isReportingOnly();
        }
      });
    if (!alwaysIncludeDisabled)
      predicate = Predicates.and(predicate, new Predicate<GroupDescription>()
      {
        @Override
        public boolean apply(@Nonnull GroupDescription group)
        {
          return group.isActive();
        }
      });

    // Or-ing outside the other filters lets this one group pass even if it is reporting only or
    // inactive.
    if (alwaysIncludeGroup != null)
      predicate = Predicates.or(Predicates.equalTo(alwaysIncludeGroup), predicate);

    return toTree(parentGraph, predicate, comparator);
  }

  /**
   * Returns child sets keyed by parent, with null as the root; only groups passing include start a
   * walk, but their ancestors enter the tree whether or not they pass.
   */
  public static HashMap<GroupDescription, Set<GroupDescription>> toTree(Map<GroupDescription, Set<GroupDescription>> parentGraph,
                                                                        Predicate<GroupDescription> include,
                                                                        Comparator<GroupDescription> comparator)
  {
    // Deep copy all parent sets into TreeSets
    Map<GroupDescription, Set<GroupDescription>> dup = new HashMap<GroupDescription, Set<GroupDescription>>();
    for (Map.Entry<GroupDescription, Set<GroupDescription>> entry : parentGraph.entrySet())
    {
      Set<GroupDescription> parents = new TreeSet<GroupDescription>(comparator);
      parents.addAll(entry.getValue());
      dup.put(entry.getKey(), parents);
    }
    parentGraph = dup;

    /* Wrap the graph in a tree root and traverse depth first to produce a tree.  Keep in mind
    * that the NULL key is the tree root for this structure. */
    HashMap<GroupDescription, Set<GroupDescription>> forest = new HashMap<GroupDescription, Set<GroupDescription>>();
    forest.put(null, new TreeSet<GroupDescription>(comparator));

    Set<GroupDescription> visited = new HashSet<GroupDescription>();

    for (final GroupDescription group : parentGraph.keySet())
    {
      // Skip groups not matched by the include predicate.
      if (!include.apply(group))
        continue;

      // Traverse removes what it adds, so the set must be empty between top-level walks; clear
      // only matters when assertions are off.
      assert (visited.isEmpty());
      visited.clear();
      traverse(group, visited, parentGraph, forest, comparator);
    }

    return forest;
  }

  /**
   * This is a repeated form of the standard depth-first search (DFS) algorithm. A set of
   * groups are tracked in the current traversal since we may have loops in the input.
   * All non-traversed directed edges in the input graph are added to the output tree.
   * All traversed edges represent would-result-in-loop associations and are omitted
   * from the tree.
   *
   * @param vertex
   * @param visited
   * @param graph
   * @param forest
   */
  private static void traverse(GroupDescription vertex, Set<GroupDescription> visited, Map<GroupDescription,
          Set<GroupDescription>> graph, HashMap<GroupDescription, Set<GroupDescription>> forest,
                               Comparator<GroupDescription> comparator)
  {
    // A vertex with no parents has no entry unless the parent graph holds every group as a key;
    // get would then return null and this line throws, so every group reachable as a parent must
    // also be a key of the graph.
    Iterator<GroupDescription> itr = graph.get(vertex).iterator();
    while (itr.hasNext())
    {
      GroupDescription parent = itr.next();
      // Visited holds only the vertices on the current path, not every vertex ever seen, so a
      // group reached by two routes is walked twice and added under each parent.
      if (visited.contains(parent))
      {
        // Removing the edge changes the graph copy for all later traversals, so a loop is broken
        // once and stays broken; break stops this vertex's remaining parents from being walked on
        // this pass.
        itr.remove(); // a loop was broken, throw away the edge
        break;
      }

      if (!forest.containsKey(parent))
      {
        forest.put(parent, new TreeSet<GroupDescription>(comparator));
      }

      forest.get(parent).add(vertex);

      // Mark before recursing and unmark after, so the set reflects only the current path and is
      // empty again when the top-level call returns.
      visited.add(vertex);
      traverse(parent, visited, graph, forest, comparator);
      visited.remove(vertex);
    }

    // This is a root.  Add an edge to the tree-root (NULL).
    if (graph.get(vertex).isEmpty())
    {
      forest.get(null).add(vertex);
    }
  }

  public boolean syncedFromRemoteSystem()
  {
    return GroupSource.REMOTE_SYSTEM.equals(getSource());
  }

  /**
   * Ties on title fall back to natural ordering, so two groups with the same title are not merged
   * when this is used by a TreeSet.
   */
  public static final Comparator<GroupDescription> ALPHA_BY_TITLE = Ordering.from(new Comparator<GroupDescription>()
  {
    @Override
    public int compare(GroupDescription group1, GroupDescription group2)
    {
      return group1.getTitle().compareTo(group2.getTitle());
    }

  }).compound(Ordering.natural());

}
