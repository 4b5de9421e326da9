/*
 * Holds the stored fields of one group as public values that GroupDescription reads and writes
 * directly, with defaults for a new record: an empty guid, the ADMIN type code, the "Untitled
 * Group" title, active, not reporting-only and not a review pool. Flags are kept as single
 * characters, and type and source as one-character enum codes. getValidators maps field names to
 * length validators, and initialize sets the identity of a new record while leaving every other
 * default in place.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * Data container for {@link GroupDescription}
 */
public class GroupDescriptionData extends DataObjectBase<GroupDescription, GroupDescriptionData>
{
  public String guid = "";
  /**
   * Holds the code, not the enum, so GroupType.fromCode turns it back; a code with no matching
   * type gives null there.
   */
  public Character type = GroupDescription.GroupType.ADMIN.getCode();
  public String title = GroupDescription.DEFAULT_GROUP_TITLE;
  public String description = "";
  public Character reportingOnly  = Engine.CHAR_N;
  public Character active =  Engine.CHAR_Y;
  public Character reviewPool = Engine.CHAR_N;
  /**
   * Zero means no template has been picked yet; GroupDescription loads the template by this id.
   */
  public Integer  defaultTemplateId = 0;
  /**
   * Defaults to Y, so a new group reports every enabled template rather than only those tied to
   * it.
   */
  public Character allTemplates = Engine.CHAR_Y;
  public String ldapDN = "";
  public Character source = GroupDescription.GroupSource.NONE.getCode();

  /**
   * Initializes validators
   * @param validators map to be updated
   */
  @Override
  public void getValidators( Map<String, DataValidator> validators )
  {
    // The base entries go in first, so any key put again below replaces the base validator for
    // that field.
    super.getValidators( validators );

    validators.put(Fields.GUID, Validators.GUID );
    validators.put(Fields.TYPE, Validators.TYPE );
    validators.put(Fields.SOURCE, Validators.SOURCE );
    validators.put(Fields.TITLE, Validators.TITLE );
    validators.put(Fields.DESCRIPTION, Validators.DESCRIPTION );
    validators.put(Fields.REPORTING_ONLY, Validators.REPORTING_ONLY );
    validators.put(Fields.ACTIVE, Validators.ACTIVE );
    validators.put(Fields.REVIEW_POOL, Validators.REVIEW_POOL );
    validators.put(Fields.LDAP_DN,  Validators.LDAP_DN );
  }

  /**
   * Only guid and type are set here, with the type stored as its one-character code; for example,
   * ALL_USERS stores 'E'.
   */
  void initialize( String guid, GroupDescription.GroupType type )
  {
    this.guid = guid;
    this.type = type.getCode();
  }

  /**
   * Database field names
   */
  public static class Fields
  {
    public static final String GUID = "guid";
    public static final String TYPE = "type";
    public static final String SOURCE = "source";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String REPORTING_ONLY = "reportingOnly";
    public static final String ACTIVE = "active";
    public static final String REVIEW_POOL = "reviewPool";
    public static final String LDAP_DN = "ldapDN";

    /**
     * These three names appear in the audit log built by GroupDescription, but getValidators gives
     * them no validator.
     */
    public static final String ID = "id";
    public static final String DEFAULT_TEMPLATE_ID = "defaultTemplateId";
    public static final String ALL_TEMPLATES = "allTemplates";

  }

  /**
   * Lengths initialization class
   */
  private static class Lengths
  {
    static final int GUID_MIN = 0;
    static final int GUID_MAX = 255;
    /**
     * The fixed length of 1 matches the one-character codes and flags kept in the matching fields.
     */
    static final int TYPE_FIX = 1;
    static final int SOURCE_FIX = 1;
    static final int TITLE_MIN = 0;
    static final int TITLE_MAX = 255;
    static final int DESCRIPTION_MIN = 0;
    static final int DESCRIPTION_MAX = 255;
    static final int REPORTING_ONLY_FIX = 1;
    static final int ACTIVE_FIX = 1;
    static final int REVIEW_POOL_FIX = 1;
    static final int LDAP_DN_MIN = 0;
    static final int LDAP_DN_MAX = 255;

  }

  /**
   * Validators initialization class
   */
  public static class Validators
  {
    /**
     * The same validator objects are shared by every data instance, since getValidators puts these
     * static values into each map it is given.
     */
    public static final DataValidator GUID = new DataValidator( Lengths.GUID_MIN, Lengths.GUID_MAX, true )
                                                  .setSince( 518 );
    public static final DataValidator TYPE = new DataValidator( Lengths.TYPE_FIX, Lengths.TYPE_FIX )
                                                  .setSince( 518 );
    public static final DataValidator SOURCE = new DataValidator( Lengths.SOURCE_FIX, Lengths.SOURCE_FIX )
                                                  .setSince( 869 );
    public static final DataValidator TITLE = new DataValidator( Lengths.TITLE_MIN, Lengths.TITLE_MAX )
                                                  .setSince( 518 );
    public static final DataValidator DESCRIPTION = new DataValidator( Lengths.DESCRIPTION_MIN, Lengths.DESCRIPTION_MAX )
                                                  .setSince( 518 );
    public static final DataValidator REPORTING_ONLY = new DataValidator( Lengths.REPORTING_ONLY_FIX, Lengths.REPORTING_ONLY_FIX )
                                                  .setSince( 518 );
    public static final DataValidator ACTIVE = new DataValidator( Lengths.ACTIVE_FIX, Lengths.ACTIVE_FIX )
                                                  .setSince( 530 );
    public static final DataValidator REVIEW_POOL = new DataValidator( Lengths.REVIEW_POOL_FIX, Lengths.REVIEW_POOL_FIX )
                                                  .setSince( 726 );
    public static final DataValidator LDAP_DN = new DataValidator( Lengths.LDAP_DN_MIN, Lengths.LDAP_DN_MAX, true )
                                                  .setSince(853);
  }
}
