package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.util.UtcDateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used to replace certain values in the incoming strings with data from the user, defect or review data
 * structures.
 * <p/>
 * For instance, the "${review.title}" will be substituted with the review title for the given review.
 */
public final class DataModelStringReplacements
{
   /**
    * Value substituted when no result is available.
    */
   public static final String NO_RESULT_SUBSTITUTION = "N/A";

   /**
    * Builds up a list of valid substitution items that can be used inside the file name.  Used to validate
    * input for incoming stylesheets and filenames, as well as generation of online help.
    */
   private static final String[][] validArguments = {
      // list of valid substitution items
      {"$review.id", "the ID of the review in question"},
      {"$review.title", "the title of the review in question"},
      {"$review.workflow", "the name of the workflow the review is currently in"},
      {"$review.phase", "the name of the phase the review is currently in"},
      {"$review.phase.previous", "the name of the previous phase"},
      {"$review.creator.*", "information for the review creator (often the same as the author)"},
      {"$review.author.*", "information for the author of the materials in the review, if any"},
      {"$review.custom.*", "data from a custom field"},
      {"$review.datecreated", "date the review was created"},
      {"$review.deadline", "deadline for finishing the review"},
      {"$review.group.title", "title of group associated with the review"},
      {"$review.group.guid", "guid of group associated with the review"},
      {"$review.participants.rolename", "list of role/name pairs assigned to this review"},
      {"$review.participants.rolelogin", "list of role/login pairs assigned to this review"},
      {"$review.changesummary", "multi-line summary of lines (+Add, *Chg, -Del)"},
      {"$review.shortchangesummary", "single-line summary of lines (+Add, *Chg, -Del)"},
      {"$review.defectlog", "listing of all the defects in the review"},

      {"$user.id", "the ID of the user who is involved in this trigger"},
      {"$user.login", "the login of the user who is involved in this trigger"},
      {"$user.name", "the full name of the user who is involved in this trigger"},
      {"$user.email", "the email address associated this user, or blank if not configured"},
      {"$user.phone", "the phone number associated this user, or blank if not configured"},

      {"$files.paths", "a set of file paths, each path separated by a pipe symbol"},

      {"$changelist.paths", "a set of file paths, each path separated by a pipe symbol"},
      {"$changelist.scmid", "the SCM-specific ID associated with this changelist"},
      {"$changelist.author", "the SCM author of the changelist"},
      {"$changelist.comment", "the comment given in the SCM system for this changelist"},

      {"$defect.id", "the ID of the defect in question"},
      {"$defect.creator.*", "the creator of the defect (see $user for sub-fields)"},
      {"$defect.file", "the full path of the associated file, or blank if on whole review"},
      {"$defect.line", "the line number for this defect, or 0 if on whole file/review"},
      {"$defect.text", "the text of the defect as entered by the user"},
      {"$defect.isfixed", "boolean value indicating whether currently marked fixed"},
      {"$defect.isexternal", "boolean value indicating whether currently marked external"},
      {"$defect.isrejected", "boolean value indicating whether currently marked rejected"},
      {"$defect.externalname", "the external name specified when the defect was marked external"},
      {"$defect.custom.*", "data from a custom field"},

      {"$role.title", "title of role of user in review"},
      {"$role.description", "description of role of user in review"},

      {"$actor.*", "the user responsible for triggering this action (see $user for sub-fields)"},

      {"$comment.text", "the comments plain text view"},

      {"$actionUser.id", "the ID of the user who is involved in this trigger"},
      {"$actionUser.login", "the login of the user who is involved in this trigger"},
      {"$actionUser.name", "the full name of the user who is involved in this trigger"},
      {"$actionUser.email", "the email address associated this user, or blank if not configured"},
      {"$actionUser.phone", "the phone number associated this user, or blank if not configured"},

      {"$remotesystem.title", "title of remote system that created review"},
      {"$remotesystem.repourl", "repo url of remote system that created review"},
      {"$remotesystem.token", "token of remote system that created review"},

      {"$pullrequest.id", "ID of pull request that created review"},
      {"$pullrequest.title", "title of pull request that created review"},

      {"$project.id", "the ID of project"},
      {"$project.title", "title of project"}
   };

   /**
    * Compute whether the given token is a valid substitution argument.  Removes surrounding braces, if they
    * exist, before validating, so strings like "${review.title}" return true.
    * This method is distinct from {@link #whyReplacementFails(String)},
    * which will actually return the parse failure message.
    *
    * @param arg the token to check
    * @return <code>true</code> if we recognize <code>arg</code>, otherwise false.
    */
   public static boolean isValidArgument(String arg)
   {
      if (arg != null)
      {
         // Braces are removed first, so "${review.title}" and "$review.title" are both checked
         // against the same table entry.
         arg = stripBrackets(arg);
         // Wildcard entries such as "$review.custom.*" accept any argument that starts with the
         // text before the '*'. For example, "$review.custom.priority" matches on its first 15
         // characters.
         for (int i = 0; i < validArguments.length; ++i)
         {
            String next = validArguments[i][0];
            int j = next.indexOf('*');
            if (j >= 0)
            {
               // If arg is shorter than the prefix, regionMatches returns false, so "$review.cust"
               // is rejected.
               if (next.regionMatches(0, arg, 0, j))
                  return true;
            }
            else if (next.equals(arg))
               return true;
         }
      }
      // A null argument is treated as invalid.
      return false;
   }

   /**
    * Determine what part of this string (if any) will fail to be substituted.
    * This method is distinct from {@link #isValidArgument(String)}, which will
    * simply return true if a single sub-string is a valid argument (and will
    * remove braces).
    *
    * @param template the template to check
    * @return The invalid substitution name, or a detailed error message
    */
   public static String whyReplacementFails(String template)
   {
      // Returns null when nothing fails, including for a null or blank template, so callers should
      // treat null as success.
      if (StringUtils.isBlank(template))
         return null; // returns OK

      // Each pass jumps to the next '$' at or after soFar and then resumes right after the token
      // just checked, so every token is validated once.
      for (int soFar = 0; (soFar = template.indexOf('$', soFar)) >= 0; )
      {
         // A braced token ends just past its closing '}'; an unbraced token runs to the next space
         // or to the end of the text.
         int endIdx;
         // A '$' as the very last character has no name after it, so it is reported instead of
         // read past the end.
         if (soFar + 1 >= template.length())
            return "No variable specified.";
         if (template.charAt(soFar + 1) == '{')
         {
            // The search starts at the '$', so the first '}' anywhere after it closes the token,
            // even if another '$' comes first.
            endIdx = template.indexOf('}', soFar);
            if (endIdx == -1)
               return "Unmatched brace starting at " + template.substring(soFar);
            ++endIdx; // Account for closing '}'
         }
         else
         {
            endIdx = template.indexOf(' ', soFar);
            if (endIdx == -1)
               endIdx = template.length();
         }
         // For "${review.id} and $user.login" the tokens checked are "${review.id}" and then
         // "$user.login".
         String varName = template.substring(soFar, endIdx);
         if (!isValidArgument(varName))
            return varName + " is not a valid substitution keyword";
         soFar = endIdx;
      }
      return null;
   }

   /**
    * Create an empty <code>DataModelStringReplacements</code> object.
    */
   public DataModelStringReplacements()
   {
   }

   /**
    * Construct a <code>DataModelStringReplacements</code> object.
    *
    * @param review   the review
    * @param user     the user
    * @param role     the role
    * @param cs       the changelist
    * @param defect   the defect
    * @param actor    the user responsible for the action
    */
   public DataModelStringReplacements(Review review, User user, Role role, Changelist cs, Defect defect, User actor)
   {
      this.review = review;
      this.user = user;
      this.changelist = cs;
      this.defect = defect;
      this.role = role;
      this.actor = actor;
   }

   /**
    * Used for remote-system triggers. Only the review, remote system and pull request are set
    * here; the other context stays null until set.
    */
   public DataModelStringReplacements(Review review, RemoteSystem remoteSystem, RemoteSystemPullRequest pullRequest)
   {
      this.review = review;
      this.remoteSystem = remoteSystem;
      this.pullRequest = pullRequest;
   }

   /**
    * Sets review for this object.
    * 
    * @param review
    *           The new value.
    */
   public void setReview(Review review)
   {
      this.review = review;
   }

   /**
    * Sets user for this object.
    * 
    * @param user
    *           The new value.
    */
   public void setUser(User user)
   {
      this.user = user;
   }

   /**
    * Sets changelist for this object.
    * 
    * @param cs
    *           The new value.
    */
   public void setChangelist(Changelist cs)
   {
      this.changelist = cs;
   }

   /**
    * Sets defect for this object.
    * 
    * @param defect
    *           The new value.
    */
   public void setDefect(Defect defect)
   {
      this.defect = defect;
   }

   /**
    * Sets role for this object.
    * 
    * @param role
    *           The new value.
    */
   public void setRole(Role role)
   {
      this.role = role;
   }

   /**
    * Sets actor for this object.
    * 
    * @param actor
    *           The new value.
    */
   public void setActor(User actor)
   {
      this.actor = actor;
   }

   public void setPreviousPhase(Phase previousPhase)
   {
      this.previousPhase = previousPhase;
   }

   /**
    * Returns this object's remote system.
    *
    * @return this object's remote system.
    */
   public RemoteSystem getRemoteSystem()
   {
      return remoteSystem;
   }

   /**
    * Sets remote system for this object.
    *
    * @param remoteSystem The new value.
    */
   public void setRemoteSystem(RemoteSystem remoteSystem)
   {
      this.remoteSystem = remoteSystem;
   }

   public RemoteSystemPullRequest getPullRequest()
   {
      return pullRequest;
   }

   public void setPullRequest(RemoteSystemPullRequest pullRequest)
   {
      this.pullRequest = pullRequest;
   }

   public Project getProject()
   {
      return project;
   }

   public void setProject(Project project)
   {
      this.project = project;
   }

   /**
    * The engine comes from the first non-null context object, checked in this fixed order. It is
    * null only when no context is set.
    */
   public Engine getEngine()
   {
      if (review != null)
         return review.getEngine();
      if (user != null)
         return user.getEngine();
      if (changelist != null)
         return changelist.getEngine();
      if (defect != null)
         return defect.getEngine();
      if (role != null)
         return role.getEngine();
      if (actor != null)
         return actor.getEngine();
      if (remoteSystem != null)
         return remoteSystem.getEngine();
      if (project != null)
         return project.getEngine();
      return null;
   }

   // Pattern for matching valid substitution strings.
   private static final Pattern PATTERN_REPLACEMENT = Pattern.compile("\\$\\{(?:review|user|files|changelist|defect|comment|actionUser|role|actor|remotesystem|pullrequest|project)\\.[^\\}\\$]+\\}");

   /**
    * Searches the given text for
    * {@link #PATTERN_REPLACEMENT valid replacement expressions} and replaces
    * them with their values from {@link #formatVariable replacement strings}.
    *
    * @param text the text which may contain replacement strings within
    * @return a new text with <code>text</code> as the base but any replacement
    * strings replaced with their values as appropriate.
    */
   public String replaceStrings(String text)
   {
      // start with a buffer that's probably a good size.
      StringBuffer result = new StringBuffer(text.length() * 2);

      // The pattern only matches the braced form with a known prefix, and the name cannot contain
      // '}' or '$'. Unbraced or unknown tokens are left in the text as typed.
      Matcher match = PATTERN_REPLACEMENT.matcher(text);
      while (match.find())
      {
         // formatVariable receives the whole "${...}" match, so its prefix and suffix parts are
         // empty here.
         String replacement = formatVariable(match.group());

         try
         {
            // must quote the replacement string since it might have $ or \
            // characters in it.
            match.appendReplacement(result, Matcher.quoteReplacement(replacement));
         }
         catch (IllegalArgumentException e)
         {
            String message = "Unexplained Illegal group reference.\n" +
                  "Text: " + text + "\n" +
                  "Replacement: " + replacement + "\n" +
                  "Result (so far): " + result + "\n";
            // The failed match is logged and the loop goes on. The output is assembled from
            // whatever appendReplacement managed to add.
            LOG.error(message, e);
            // The exception is logged, not rethrown; processing continues.
         }
      }
      // appendTail copies the text after the last match. Without it, everything following the
      // final token would be lost.
      match.appendTail(result);
      return result.toString();
   }

   /**
    * Format each argument in the given array of arguments with the given
    * review, user, changelist and/or defect.
    *
    * @param args  the arguments to format
    * @param isWindows whether Windows drive letters should be upper-cased first
    * @return arguments with substitutions performed
    */
   public List<String> getReplacementStrings(String[] args, boolean isWindows)
   {
      // Windows drive fixing runs before substitution, so it sees only the literal arguments,
      // never substituted values.
      if (isWindows)
         args = validateWindowsPaths(args);
      return getReplacementStrings(args);
   }

   /**
    * Format each argument in the given array of arguments with the given
    * review, user, changelist and/or defect.
    *
    * @param args the arguments to format
    * @return arguments with substitutions performed
    */
   public List<String> getReplacementStrings(String[] args)
   {
      // The result keeps the order and count of the input arguments.
      List<String> formattedArgs = new ArrayList<String>(args.length);
      for (String arg : args)
      {
         formattedArgs.add(replaceStrings(arg));
      }
      return formattedArgs;
   }

   public String formatVariable(String arg)
   {
      int dollarLocation = arg.indexOf('$');
      if (dollarLocation >= 0)
      {
         // Text before the first '$' and after the closing '}' is kept around the substituted
         // value. For "x${user.id}y", the prefix is "x", the token is "${user.id}" and the suffix
         // is "y".
         String beginningSection = arg.substring(0, dollarLocation);
         String middleSection = arg.substring(dollarLocation);
         String endingSection = "";
         // The search begins at index 2 so it skips the "${" itself.
         int variableEnd = middleSection.indexOf('}', 2);
         // If we have enclosing braces, separate them later.
         if (middleSection.charAt(1) == '{' && variableEnd != -1)
         {
            endingSection = middleSection.substring(variableEnd + 1);
            middleSection = middleSection.substring(0, variableEnd + 1);
         }
         middleSection = stripBrackets(middleSection);
         // The prefix checks below include the trailing dot. The substring offsets equal each
         // prefix's length: "$review." is 8 characters and "$changelist." is 12.
         if (middleSection == null)
            return NO_RESULT_SUBSTITUTION;
         else if (middleSection.startsWith("$review."))
            return beginningSection + formatReview(middleSection.substring(8), getReview()) + endingSection;
         else if (middleSection.startsWith("$user."))
            return beginningSection + formatUser(middleSection.substring(6), getUser()) + endingSection;
         else if (middleSection.startsWith("$files."))
            return beginningSection + formatChangelist(middleSection.substring(7), getChangelist()) + endingSection;
         else if (middleSection.startsWith("$changelist."))
            return beginningSection + formatChangelist(middleSection.substring(12), getChangelist()) + endingSection;
         else if (middleSection.startsWith("$defect."))
            return beginningSection + formatDefect(middleSection.substring(8), getDefect()) + endingSection;
         else if (middleSection.startsWith("$comment."))
            return beginningSection + formatComment(middleSection.substring(9), getComment()) + endingSection;
         else if (middleSection.startsWith("$actionUser."))
            return beginningSection + formatUser(middleSection.substring(12), getActionUser()) + endingSection;
         else if (middleSection.startsWith("$role."))
            return beginningSection + formatRole(middleSection.substring(6), getRole()) + endingSection;
         else if (middleSection.startsWith("$actor."))
            return beginningSection + formatUser(middleSection.substring(7), getActor()) + endingSection;
         else if (middleSection.startsWith("$remotesystem."))
         {
            return beginningSection + formatRemoteSystem(middleSection.substring(14), getRemoteSystem()) + endingSection;
         }
         else if (middleSection.startsWith("$pullrequest."))
         {
            return beginningSection + formatPullRequest(middleSection.substring(13), getPullRequest()) + endingSection;
         }
         else if (middleSection.startsWith("$project."))
         {
            return beginningSection + formatProject(middleSection.substring(9), getProject()) + endingSection;
         }
         else
            return NO_RESULT_SUBSTITUTION;
      }
      else
         return arg;
   }

   /**
    * Create a string with description of all defects for the given review.
    *
    * @param review review to process
    * @return a string with description of all defects for the given review
    */
   public static String convertDefects(Review review)
   {
      // The defect labels come from the system globals and are capitalized, so the wording follows
      // the configured terminology.
      String defectLabelSingularCapitalized = WordUtils.capitalize(review.getEngine().getSystemGlobals().getDefectLabelSingular());
      String defectsLabelPluralCapitalized = WordUtils.capitalize(review.getEngine().getSystemGlobals().getDefectsLabelPlural());

      int totalDefects = 0, defectsOpen = 0, defectsFixed = 0, defectsRejected = 0, defectsExternal = 0;
      StringBuilder output = new StringBuilder(300);
      // Each defect gets a status from the first matching flag, in the order fixed, external,
      // rejected, open, so a defect counts in exactly one bucket.
      for (Defect currentDefect : review.getDefects())
      {
         output.append("D" + currentDefect.getId().toString());
         output.append('\t');
         totalDefects++;
         if (currentDefect.isMarkedFixed())
         {
            defectsFixed++;
            output.append("Status: Fixed\n");
         }
         else if (currentDefect.isMarkedExternal())
         {
            defectsExternal++;
            output.append("Status: External\n");
         }
         else if (currentDefect.isMarkedReject())
         {
            defectsRejected++;
            output.append("Status: Rejected\n");
         }
         else
         {
            defectsOpen++;
            output.append("Status: Open\n");
         }
         output.append('\t');
         output.append(defectLabelSingularCapitalized + " Creator: ");
         // Only active custom fields are listed, each on its own tab-indented line.
         output.append(formatUser("name", currentDefect.getCreator()));

         // Add custom fields
         MetaDataObject metaData = currentDefect.getUserDefinedFields();
         List<MetaDataDescription> fields = metaData.getFields();
         output.append('\n');
         for (MetaDataDescription description : fields)
         {
            if (description.isActive())
            {
               output.append('\t');
               output.append(description.getTitle());
               output.append(": ");
               output.append(metaData.getDisplayString(description.getTitle(), "", ", "));
               output.append('\n');
            }
         }
         output.append("\tDescription: ");
         output.append(currentDefect.getText());
         output.append('\n');
      }
      // The summary line is built after the loop because it needs the final counts, then it is put
      // in front of the per-defect detail. With one fixed and two open defects, the line reads "3
      // Total ...: 2 Open; 1 Fixed; 0 Rejected; 0 External."
      StringBuilder builder = new StringBuilder();
      builder.append(totalDefects);
      builder.append(" Total " + defectsLabelPluralCapitalized);
      builder.append(": ");
      builder.append(defectsOpen + " Open; ");
      builder.append(defectsFixed + " Fixed; ");
      builder.append(defectsRejected + " Rejected; ");
      builder.append(defectsExternal + " External.\n");
      builder.append(output);
      return builder.toString();
   }

   /**
    * Remove '<tt>${</tt>' and '<tt>}</tt>' surrounding a variable name.
    * 
    * @param arg   original variable name
    * @return The variable name with braces stripped, or the same String if there were no braces.
    */
   static String stripBrackets(String arg)
   {
      if (arg == null)
         return null;
      // The length must be over 3 so a token has at least one name character between "${" and "}".
      // "${review.id}" becomes "$review.id". Anything not in the "?{...}" shape is returned
      // unchanged.
      if (arg.length() > 3 && arg.charAt(1) == '{' && arg.charAt(arg.length() - 1) == '}')
         arg = "$" + arg.substring(2, arg.length() - 1);
      return arg;
   }

   /**
    * Process a single review replacement string.
    *
    * @param arg    the review field name
    * @param review the review to take the value from, if any
    * @return the substituted value
    */
   private String formatReview(String arg,
                               Review review)
   {
      if (review == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("id".equals(arg))
         return review.getId().toString();
      else if ("title".equals(arg))
         return review.getTitle();
      else if ("changesummary".equals(arg))
         return getReviewChangeSummary(review);
      else if ("shortchangesummary".equals(arg))
         return getShortChangeSummary(review.getMostRecentVersions());
      else if ("workflow".equals(arg))
         return review.getTemplate().getName();
      else if ("phase".equals(arg))
         return review.getPhase().getName();
      else if ("phase.previous".equals(arg))
         return previousPhase == null ? NO_RESULT_SUBSTITUTION : previousPhase.getName();
      else if ("datecreated".equals(arg))
         return getUser() == null
            ? UtcDateUtils.getUTCString(review.getCreationDate())
            : getUser().getDisplayDate(review.getCreationDate());
      else if ("deadline".equals(arg))
         return review.getLongDeadlineDescription();
      else if ("defectlog".equals(arg))
         return convertDefects(review);
      else if (arg.startsWith("creator."))
         return formatUser(arg.substring(8), review.getCreator());
      else if (arg.startsWith("author."))
      {
         // The first assignment whose role is an author supplies the user. If there is none, the
         // branch falls through and returns the N/A value.
         List<Assignment> assignments = review.getUserAssignments();
         for (Assignment assignment : assignments)
            if (assignment.getRole().isAuthor())
               return formatUser(arg.substring(7), assignment.getUser());
      }
      else if (arg.startsWith("group."))
         return formatGroup(arg.substring(6), review.getGroup());
      else if (arg.startsWith("participants."))
         return formatAssignments(arg.substring(13), review.getUserAssignments());
      else if (arg.startsWith("custom."))
         return formatMetaData(arg.substring(7), review.getUserDefinedFields());
      // Unknown field names and unmatched "author." lookups end here.
      return NO_RESULT_SUBSTITUTION;
   }

   /**
    * Computes a multi-lined change summary string for use in the $review.changesummary replacement.
    *
    * @return a multi-lined change summary string
    */
   private static String getReviewChangeSummary(Review review)
   {
      List<Version> versions = review.getMostRecentVersions();
      // Sorting by path happens in place on the list returned by getMostRecentVersions.
      Collections.sort(versions, Version.getComparatorByPath());

      // An empty review gives the literal "no changes" with no overall line.
      if (versions.size() == 0)
         return "no changes";

      StringBuilder result = new StringBuilder();
      for (Version version : versions)
      {
         FileMetrics metrics = version.getMetrics();
         String metricString;
         if (metrics != null)
            metricString = "(+" + metrics.getLinesAdded() + ", *" + metrics.getLinesModified() + ", -" + metrics.getLinesRemoved() + ")";
         else
            metricString = "(metrics not available)";

         result.append(version.getFilePath()).append(' ').append(metricString).append('\n');
      }

      // The overall totals line comes first, followed by one line per file in path order.
      String overall = "Overall - " + getShortChangeSummary(versions) + "\n";

      return (overall + result.toString());

   }

   /**
    * Computes a short change summary string for use in the $review.shortchangesummary replacement.
    *
    * @return a single-line change summary string
    */
   private static String getShortChangeSummary(List<Version> versions)
   {
      int totalAdd = 0;
      int totalMod = 0;
      int totalDel = 0;
      for (Version version : versions)
      {
         FileMetrics metrics = version.getMetrics();
         // Files without metrics add nothing to the totals. Files of (+3, *1, -0) and (+2, *0, -5)
         // give "(+5, *1, -5)".
         if (metrics == null)
            continue;

         totalAdd += metrics.getLinesAdded();
         totalMod += metrics.getLinesModified();
         totalDel += metrics.getLinesRemoved();
      }

      return "(+" + totalAdd + ", *" + totalMod + ", -" + totalDel + ")";
   }

   /**
    * Process a single replacement string.
    *
    * @param arg  the user field name
    * @param user The user object to replace the user argument, if any
    */
   private static String formatUser(String arg, User user)
   {
      if (user == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("id".equals(arg))
         return user.getId().toString();
      else if ("login".equals(arg))
         return user.getLogin();
      else if ("name".equals(arg))
         return user.getDisplayName();
      else if ("email".equals(arg))
         return user.getEmail();
      else if ("phone".equals(arg))
         return user.getPhone();
      return NO_RESULT_SUBSTITUTION;
   }

   private static String formatGroup(String arg, GroupDescription group)
   {
      if (group == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("title".equals(arg))
         return group.getTitle();
      else if ("guid".equals(arg))
         return group.getGuid();
      return NO_RESULT_SUBSTITUTION;
   }

   private static String formatAssignments(String arg, List<Assignment> assigns)
   {
      final String ASSIGNMENT_SEPARATOR = ", ";
      if (assigns == null)
         return NO_RESULT_SUBSTITUTION;
      StringBuilder participantBuilder = new StringBuilder(assigns.size() * 100);
      for (Assignment assignment : assigns)
      {
         // A separator goes only between entries, so no leading comma appears. An empty list
         // yields an empty string, not N/A.
         if (participantBuilder.length() > 0)
            participantBuilder.append(ASSIGNMENT_SEPARATOR);
         formatAssignment(participantBuilder, arg, assignment);
      }
      return participantBuilder.toString();
   }

   private static void formatAssignment(StringBuilder accumulator, String arg, Assignment assign)
   {
      if (assign == null)
         accumulator.append(NO_RESULT_SUBSTITUTION);
      else if ("rolename".equals(arg))
         accumulator.append(assign.getRole().getDisplayName()).append(": ").append(assign.getUser().getDisplayName());
      else if ("rolelogin".equals(arg))
         accumulator.append(assign.getRole().getDisplayName()).append(": ").append(assign.getUser().getLogin());
      else
         accumulator.append("N/A: unrecognized participant field: " + arg);
   }

   /**
    * Process a single replacement string.
    *
    * @param arg the changelist field name
    */
   private static String formatChangelist(String arg, Changelist changelist)
   {
      if (changelist == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("id".equals(arg))
         return changelist.getId().toString();
      else if ("scmid".equals(arg))
         return changelist.getScmIdentifier();
      else if ("author".equals(arg))
         return changelist.getAuthor();
      else if ("comment".equals(arg))
         return changelist.getComment();
      else if ("date".equals(arg))
         return changelist.getDate().toLocaleString();
      else if ("numfiles".equals(arg))
         return String.valueOf(changelist.getVersions().size());
      else if ("paths".equals(arg))
      {
         // File paths joined with '|'
         List<Version> versions = changelist.getVersions();
         // Paths are joined with '|' and no trailing separator. Two files give "a/x.c|b/y.c".
         StringBuilder result = new StringBuilder(versions.size() * 150);
         for (Version version : versions)
         {
            if (result.length() > 0)
               result.append('|');
            result.append(version.getFilePath());
         }
         return result.toString();
      }
      else
         return NO_RESULT_SUBSTITUTION;
   }

   /**
    * Process a single replacement string.
    *
    * @param arg the defect field name
    */
   private static String formatDefect(String arg, Defect defect)
   {
      if (defect == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("id".equals(arg))
         return defect.getId().toString();
      else if (arg.startsWith("creator."))
         return formatUser(arg.substring(8), defect.getCreator());
      else if ("file".equals(arg))
         return defect.getVersion() == null ? "" : defect.getVersion().getFilePath();
      else if ("line".equals(arg))
         return defect.getLocator().toString();
      else if ("text".equals(arg))
         return defect.getText();
      else if ("isfixed".equals(arg))
         return Boolean.toString(defect.isMarkedFixed());
      else if ("isrejected".equals(arg))
         return Boolean.toString(defect.isMarkedReject());
      else if ("isexternal".equals(arg))
         return Boolean.toString(defect.isMarkedExternal());
      else if ("externalname".equals(arg))
         return StringUtils.defaultString(defect.getExternalName());
      else if (arg.startsWith("custom."))
         return formatMetaData(arg.substring(7), defect.getUserDefinedFields());
      return NO_RESULT_SUBSTITUTION;
   }

   /**
    * Process a single replacement string.
    *
    * @param arg the comment field name
    */
   private static String formatComment(String arg, VersionLocatableEngineObjectBase comment)
   {
      if (comment == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("text".equals(arg))
         return comment.getText();
      else
         return NO_RESULT_SUBSTITUTION;
   }

   private static String formatRole(String arg, Role role)
   {
      if (role == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("title".equals(arg))
         return role.getDisplayName();
      else if ("description".equals(arg))
         return role.getDescription();
      else
         return NO_RESULT_SUBSTITUTION;
   }

   private static String formatRemoteSystem(String arg, RemoteSystem remoteSystem)
   {
      if (remoteSystem == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("title".equals(arg))
         return remoteSystem.getTitle();
      else if ("repourl".equals(arg))
         return remoteSystem.getRepo();
      else if ("token".equals(arg))
         return remoteSystem.getTokenCapitalized();
      else
         return NO_RESULT_SUBSTITUTION;
   }

   private static String formatPullRequest(String arg, RemoteSystemPullRequest pullRequest)
   {
      if (pullRequest == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("id".equals(arg))
         return "" + pullRequest.getId();
      else if ("title".equals(arg))
         return pullRequest.getTitle();
      else
         return NO_RESULT_SUBSTITUTION;
   }

   private static String formatProject(String arg, Project project)
   {
      if (project == null)
         return NO_RESULT_SUBSTITUTION;
      else if ("id".equals(arg))
         return "" + project.getId();
      else if ("title".equals(arg))
         return project.getTitle();
      else
         return NO_RESULT_SUBSTITUTION;
   }

   /**
    * Extract data from the user metadata field with the given arg name.
    *
    * @param arg  The argument name to extract.
    * @param data The custom field data object to extract from.
    * @return The data in String format.
    */
   private static String formatMetaData(String arg, MetaDataObject data)
   {
      // Two different messages separate "no custom fields at all" from "this field name is unknown
      // for this object". Multi-valued fields are joined with ",".
      if (data == null)
         return "ERROR: No custom fields are defined.";
      else if (data.getField(arg) == null)
         return "Custom field `" + arg + "` is not applicable to this template.";
      else
         return data.getDisplayString(arg, NO_RESULT_SUBSTITUTION, ",");
   }

   /**
    * Rewrites Windows absolute paths in the arguments with an upper-cased drive letter and a backslash
    * after the colon.
    */
   public String[] validateWindowsPaths(String[] args)
   {
      // The passed array is changed in place and also returned.
      for (int i = 0; i < args.length; ++i)
      {
         String arg = args[i];
         if (isWindowsPath(arg))
         {
            arg = upperCasePathStart(arg);
            args[i] = arg;
         }
      }
      return args;
   }

   /**
    * Upper cases the disk in the path.
    *
    * @param arg a Windows absolute path
    * @return new upper-cased path
    */
   private String upperCasePathStart(String arg)
   {
      // The drive letter is upper-cased and the separator after the colon is normalized to a
      // backslash. "c:/dir/f" becomes "C:\dir/f". Only the third character is rewritten.
      String disk = arg.substring(0, 1);
      String path = arg.substring(3);

      StringBuilder pathBuilder = new StringBuilder(disk.toUpperCase()).append(":\\").append(path);
      return pathBuilder.toString();
   }

   /**
    * Is this string a Windows absolute path?
    *
    * @param arg the string to check
    * @return <code>true</code> if <code>arg</code> looks like a Windows
    * absolute path
    */
   private boolean isWindowsPath(String arg)
   {
      // Requires more than three characters, a colon in the second position, and a slash or
      // backslash in the third, so a bare "c:\" is not treated as a path.
      return (arg.length() > 3 && ':' == arg.charAt(1) && ('\\' == arg.charAt(2) || '/' == arg.charAt(2)));
   }

   private Review review;
   private User user;
   private Changelist changelist;
   private Defect defect;
   private VersionLocatableEngineObjectBase comment;
   private User actionUser;
   private Role role;
   private User actor;
   private Phase previousPhase;
   private RemoteSystem remoteSystem;
   private RemoteSystemPullRequest  pullRequest;
   private Project project;

   /**
    * A review can be derived from the defect when none is set directly.
    */
   public Review getReview()
   {
      if (review != null)
         return review;
      else if (defect != null)
         return defect.getReview();
      else
         return null;
   }

   /**
    * When no user is set explicitly, the fallback order is the defect creator, then the review
    * creator, then the changelist author looked up by login. Reordering these branches changes
    * what $user.* resolves to.
    */
   public User getUser()
   {
      if (user != null)
         return user;
      else if (defect != null)
         return defect.getCreator();
      else if (review != null)
         return review.getCreator();
      else if (changelist != null)
         return getEngine().userByLogin(changelist.getAuthor());
      else
         return null;
   }

   /**
    * A changelist can be derived from the defect's version; a defect with no version yields null.
    */
   public Changelist getChangelist()
   {
      if (changelist != null)
         return changelist;
      else if (defect != null && defect.getVersion() != null)
         return defect.getVersion().getChangelist();
      else
         return null;
   }
   
   public VersionLocatableEngineObjectBase getComment()
   {
      return comment;
   }
   
   public void setComment(VersionLocatableEngineObjectBase comment)
   {
      this.comment = comment;
   }

   public User getActionUser()
   {
      return actionUser;
   }

   /**
    * Sets actionUser for this object.
    *
    * @param actionUser The new value.
    */
   public void setActionUser(User actionUser)
   {
      this.actionUser = actionUser;
   }

   public Defect getDefect()
   {
      if (defect != null)
         return defect;
      else 
         return null;
   }

   /**
    * When no role is set, the role is derived from the user's assignment on the review. It is null
    * if the review, the user or the assignment is missing.
    */
   public Role getRole()
   {
      if (role != null)
         return role;

      // These use the derived getReview/getUser, not the fields, so the defect and creator
      // fallbacks also apply here.
      Review review = getReview();
      if (review == null)
         return null;

      User user = getUser();
      if (user == null)
         return null;

      Assignment assignment = review.getAssignmentForUser(user);
      if (assignment == null)
         return null;

      return assignment.getRole();
   }

   public User getActor()
   {
      return actor;
   }

   public static String formatArgument(
         String arg, Review review, User user, Role role, Changelist changelist, Defect defect, User actor)
   {
      // This is a one-shot helper: it builds a context from the given objects and formats a single
      // token.
      return new DataModelStringReplacements(review, user, role, changelist, defect, actor)
            .formatVariable(arg);
   }

   static final Log LOG = LogFactory.getLog(DataModelStringReplacements.class);
}
