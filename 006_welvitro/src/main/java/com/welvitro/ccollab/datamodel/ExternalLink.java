/*
 * Wraps an external link record and exposes its title, match regex, URL format, tooltip, case flag
 * and remote-system id through getters and setters that write straight into the shared data
 * object. The title and URL-format setters ignore blank input, while the regex and tooltip setters
 * turn null into empty text. A link that lacks a regex or a URL format counts as trivial. The
 * audit builder reads most fields through the same getters.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

import org.apache.commons.lang.StringUtils;

/**
 * This class represents an External Link 
 * 
 */
public class ExternalLink extends EngineObjectBase<ExternalLink, ExternalLinkData>
{

  public ExternalLink( Engine engine, ExternalLinkData externalLinkData )
  {
    super( engine, externalLinkData );
  }

  public String getTitle()
  {
    return data.title;
  }

  public void setTitle( String newValue )
  {
    // A blank or null title is dropped, so the previous title stays.
    if ( !StringUtils.isBlank( newValue ) )
    {
      data.title = newValue;
    }
  }

  public String getRegex()
  {
    return data.regex;
  }

  public void setRegex( String newValue )
  {
    data.regex = StringUtils.defaultString( newValue );
  }

  public String getUrlFormat()
  {
    return data.urlFormat;
  }

  public void setUrlFormat( String newValue )
  {
    if ( !StringUtils.isBlank( newValue ) )
    {
      data.urlFormat = newValue;
    }
  }

  public String getTooltip()
  {
    // An empty or null stored tooltip yields the URL format instead.
    return StringUtils.defaultIfEmpty( data.toolTip, data.urlFormat );
  }

  public void setTooltip( String newValue )
  {
    data.toolTip = StringUtils.defaultString( newValue );
  }

  public boolean isCaseSensitive()
  {
    return Engine.CHAR_Y.equals( data.caseSensitive );
  }

  public void setCaseSensitive( boolean newValue )
  {
    data.caseSensitive = newValue ? Engine.CHAR_Y : Engine.CHAR_N;
  }

  public Integer getRemoteSystemId()
  {
    return data.remoteSystemId;
  }

  public RemoteSystem getRemoteSystem()
  {
    // Any failure while loading is logged and turned into a null result instead of being thrown.
    try
    {
      return getEngine().loadEngineObjectById( RemoteSystem.class, data.remoteSystemId );
    } catch ( Exception e )
    {
      getLog().error( e.getMessage(), e );
    }

    return null;
  }

  public void setRemoteSystemId( Integer newValue )
  {
    data.remoteSystemId = newValue;
  }

  public boolean isTrivial()
  {
    return StringUtils.isBlank( getUrlFormat() ) || StringUtils.isBlank( getRegex() );
  }

  public String toString()
  {
    return super.toString() + " (" + getTitle() + ")";
  }

  public AuditLogBuilder getAuditLogBuilder()
  {
    return new AuditLogBuilder( "id", getId() )
    .append( "title", getTitle() )
    .append( "regex", getRegex() )
    .append( "caseSensitive", data.caseSensitive )
    .append( "urlFormat", getUrlFormat() )
    .append( "toolTip", getTooltip() )
    .append( "remoteSystemId", getRemoteSystem() );
  }

  public static final ExternalLink[] EMPTY_ARRAY = new ExternalLink[] {};

  /** Returns project key for regex used for issue tracking system links */
  public String getJiraProjectKey()
  {
    // Both replacements match literal text, not regex: (^|[^a-zA-Z])(ABC-\d+) first becomes
    // ABC-\d+) and then ABC, while a regex of any other shape comes back only partly trimmed.
    String key = getRegex().replace( "(^|[^a-zA-Z])(", "" );
    key = key.replace( "-\\d+)", "" );
    return key;
  }
}
