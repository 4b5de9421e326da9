package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Meta data holding class
 * 
 */
public class ExternalLinkData extends DataObjectBase<ExternalLink, ExternalLinkData>
{
  /** Title of the External Link */
  public String title = "";

  /** The regex to match. Links will be placed around substrings matched. */
  public String regex = "";

  /** Will matching take into account uppercase/lowercase? */
  public Character caseSensitive = Engine.CHAR_N;

  /**
   * The link URL format that will be filled in with $0 ... $9 references to
   * matched substrings.
   */
  public String urlFormat = "";

  /**
   * Additional text shown when hovering over the link, if blank then urlFormat
   * is used instead.
   */
  public String toolTip = "";

  /** remote_system id this link relates to */
  public Integer remoteSystemId = 0;

  public static class Fields
  {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String REGEX = "regex";
    public static final String CASE_SENSITIVE = "caseSensitive";
    public static final String URL_FORMAT = "urlFormat";
    public static final String TOOLTIP = "toolTip";
    public static final String REMOTE_SYSTEM_ID = "remoteSystemId";
  }

  @Override
  public void getValidators( Map<String, DataValidator> validators )
  {
    super.getValidators( validators );

    // Every text column is capped at 255 characters; only the case flag must be exactly one
    // character.
    validators.put( Fields.TITLE, new DataValidator( 0, 255 ).setSince( 39 ) );
    validators.put( Fields.REGEX, new DataValidator( 0, 255 ).setSince( 39 ) );
    validators.put( Fields.CASE_SENSITIVE, new DataValidator( 1, 1 ).setSince( 39 ) );
    validators.put( Fields.URL_FORMAT, new DataValidator( 0, 255 ).setSince( 39 ) );
    validators.put( Fields.TOOLTIP, new DataValidator( 0, 255 ).setSince( 39 ) );
    // Accepts 0 up to Integer.MAX_VALUE; the false argument is passed through to DataValidator.
    validators.put( Fields.REMOTE_SYSTEM_ID, new DataValidator( 0, Integer.MAX_VALUE, false ).setSince( 848 ) );
  }

  @Override
  protected Set<String> getFieldsForHTMLEscaping()
  {
    // No field here is listed for HTML escaping.
    return null;
  }

  public void initialize( String newTitle, String newRegEx, boolean newCaseSensitive, String newUrlFormat,
      String newTooltip, Integer newRemoteSystemId )
  {
    title = StringUtils.defaultString( newTitle );
    regex = StringUtils.defaultString( newRegEx );
    caseSensitive = newCaseSensitive ? Engine.CHAR_Y : Engine.CHAR_N;
    urlFormat = StringUtils.defaultString( newUrlFormat );
    // Falls back to the raw argument, so a null tooltip with a null URL format leaves toolTip null
    // rather than "".
    toolTip = StringUtils.defaultIfEmpty( newTooltip, newUrlFormat );
    // Stored as given, so null replaces the default of 0.
    remoteSystemId = newRemoteSystemId;
  }
}
