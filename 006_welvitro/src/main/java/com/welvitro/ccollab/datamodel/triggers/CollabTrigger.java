/*
 * Represents a command-line trigger stored as metadata in the "AdminTriggerFields" category. Each
 * of nine fixed events has one description, whose big-string value holds the executable and its
 * arguments separated by newlines. loadSystemTriggers ensures the descriptions exist and builds
 * one instance per description, and save writes the arguments back under the same title.
 * getTrigger wraps the command in a TriggerWrapper enabled only for the event matching the
 * sequence number. The arguments array keeps the executable at index 0.
 */
package com.welvitro.ccollab.datamodel.triggers;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CollabTrigger
{
  private static final Log log = LogFactory.getLog(CollabTrigger.class);

  private static final String TRIGGER_METADATA_CATEGORY = "AdminTriggerFields";

  /**
   * TRIGGER_NAMES and TRIGGER_DESCRIPTIONS are parallel arrays, and index i gets sequence number i
   * + 1. getTrigger maps that number to an event flag, so reordering either array changes which
   * event a stored trigger runs for.
   */
  private static final String[] TRIGGER_NAMES =
    {"Review Created", "Review Deleted", "Review Phase Changed", "Added Files", "Deleted Files",
    "Notifications Sent", "Defect Activity", "User Created", "Role Changed"};

  private static final String[] TRIGGER_DESCRIPTIONS = {
      "Review created.  No files or participants yet.",
      "Review deleted.",
      "Review phase changed, e.g. Planning -> Inspection or Inspection -> Cancelled.",
      "Files and/or changelists attached to a review.",
      "Changelists deleted from a review.",
      "A notification (email, RSS, etc.) was sent to someone.",
      "A defect was added, modified, or marked open/fixed.  Use the defect unique ID to determine the difference.",
      "A new user was created.  This runs whether or not the creation was automated or manual.",
      "A participant was added, modified or removed from a review."};

  private String title;
  private int sequenceNumber;
  private String description;
  private String[] arguments;

  public CollabTrigger(MetaDataDescription desc)
  {
    title = desc.getTitle();
    sequenceNumber = desc.getSequenceNumber();
    description = desc.getDescription();
    MetaDataObject metaData = MetaDataObject.createFromFields(desc.getEngine(), Collections.singletonList(desc), null);
    String s = metaData.getString(title, "");

    // stored values may use HTML line breaks between arguments
    s = s.replaceAll("<br>", "\n");
    // StringUtils.split drops empty tokens, so "a\n\nb" gives two elements. An empty value gives
    // an empty array, which is replaced below by one empty executable so that index 0 always
    // exists.
    arguments = StringUtils.split(s, '\n');

    if (arguments == null || arguments.length == 0)
      arguments = new String[]{""};
  }

  /**
   * Finds the description by category and title and writes the arguments joined with newlines.
   * With several matches only the first is written; with none, nothing is stored and false is
   * returned.
   */
  public boolean save(Engine engine)
  {
    List<MetaDataDescription> hits =
      engine.metaDataDescriptionsFind(1, TRIGGER_METADATA_CATEGORY, title);
    if (!hits.isEmpty())
    {
      if (hits.size() > 1)
        log.error("error: " + hits.size() + " metadata entries found for trigger " + title);

      MetaDataObject metaData = MetaDataObject.createFromFields(engine, Collections.singletonList(hits.get(0)), null);

      metaData.setString(title, StringUtils.join(arguments, '\n'));

      return true;
    }
    else
    {
      log.error("error: no trigger metadata for " + title);
    }
    return false;
  }

  /**
   * Builds an unsaved trigger in which only the arguments are set. Its sequence number stays 0,
   * which getTrigger treats as unrecognized.
   */
  public CollabTrigger(String exe, String args)
  {
    arguments = parseArguments(exe, args);
  }

  public boolean isEmpty()
  {
    return getExecutable().length() == 0;
  }

  public String getTitle()
  {
    return title;
  }

  public String getDescription()
  {
    return description;
  }

  public int getSequenceNumber()
  {
    return sequenceNumber;
  }

  public String getExecutable()
  {
    return arguments[0];
  }

  public void setExecutable(String exe)
  {
    arguments[0] = exe;
  }

  /**
   * Rejoins everything after the executable with single spaces, so {"run.sh","-a","b"} gives "-a
   * b", and a lone executable gives "".
   */
  public String getArguments()
  {
    if(arguments.length < 2)
      return "";
    StringBuilder args = new StringBuilder(arguments[1]);
    for(int i=2;i<arguments.length;i++)
      args.append(" " + arguments[i]);
    return args.toString();
  }

  public void setArguments(String args)
  {
    arguments = parseArguments(getExecutable(), args);
  }

  public String[] getRawParameters()
  {
    // just strip trailing and leading double-quotes
    String[] rawParameters = new String[arguments.length];
    // StringUtils.strip removes every leading and trailing double quote from each element,
    // including the executable, so "\"my file\"" becomes my file.
    rawParameters[0] = arguments[0];
    for (int i = 0; i < arguments.length; ++i)
      rawParameters[i] = StringUtils.strip(arguments[i], "\"");
    return rawParameters;
  }

  public static String[] parseArguments(String exe, String args)
  {
    // The executable is inserted in front of the tokens, so it sits at index 0 even when args
    // yields no tokens.
    ArrayList<String> list = Strings.listStringTokens(args, true);
    list.add(0, exe);
    return list.toArray(new String[list.size()]);
  }

  public TriggerWrapper getTrigger()
  {
    TriggerWrapper trigger = new TriggerWrapper(new CommandLineTrigger(getRawParameters()));
    // setDoAll(false) runs before the switch, so afterwards only the flag chosen by sequenceNumber
    // is turned on; for example, 4 enables added files.
    trigger.setDoAll(false);
    switch (sequenceNumber)
    {
      case 1:
        trigger.setDoReviewCreated(true);
        break;

      case 2:
        trigger.setDoReviewDeleted(true);
        break;

      case 3:
        trigger.setDoReviewPhaseChanged(true);
        break;

      case 4:
        trigger.setDoAddedFiles(true);
        break;

      case 5:
        trigger.setDoDeletedFiles(true);
        break;

      case 6:
        trigger.setDoNotificationSent(true);
        break;

      case 7:
        trigger.setDoDefectActivity(true);
        break;

      case 8:
        trigger.setDoUserCreated(true);
        break;

      case 9:
        trigger.setDoRoleChanged(true);
        break;

      // For an unknown number the error is logged and the wrapper is still returned, with no event
      // flag turned on by this switch.
      default:
        log.error("unrecognized trigger index encountered");
        break;
    }
    return trigger;
  }

  /**
   * Compares the stored count with the nine names. On any mismatch it creates all nine
   * descriptions again with ordinals 1 to 9 and re-reads the category, removing nothing that
   * already exists. Each description then becomes one CollabTrigger, in the order the engine
   * returns them.
   */
  public static CollabTrigger[] loadSystemTriggers(Engine engine)
  {
    ArrayList<CollabTrigger> list = new ArrayList<CollabTrigger>();
    List<MetaDataDescription> triggers = engine.metaDataDescriptionsForCategory(TRIGGER_METADATA_CATEGORY);
    if (triggers.size() != TRIGGER_NAMES.length)
    {
      log.info(triggers.size() + " triggers found - creating all system triggers");
      for (int i = 0; i < TRIGGER_NAMES.length; ++i)
      {
        int ordinal = i + 1;
        engine.metaDataDescriptionCreate(TRIGGER_METADATA_CATEGORY, TRIGGER_NAMES[i], TRIGGER_DESCRIPTIONS[i], ordinal,
                                         MetaDataDescription.Type.STRINGBIG, null);
      }
      triggers = engine.metaDataDescriptionsForCategory(TRIGGER_METADATA_CATEGORY);
    }
    for (MetaDataDescription trigger : triggers)
      list.add(new CollabTrigger(trigger));
    return list.toArray(new CollabTrigger[list.size()]);
  }
}
