/*
 * Turns stored comment text into sanitized HTML for display. process removes a leading defect
 * header and a trailing severity tail, then standardizes and sanitizes the body. When there is no
 * header and Markdown is enabled (or no user is given), the body is rendered as Markdown first.
 * The header and tail are put back with tag brackets removed, and the whole is wrapped in a div.
 * One MarkdownProcessor instance is shared by all calls.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.CommentUtils;
import com.welvitro.ccollab.gwt.safehtml.ExtendedHtmlSanitizer;
import com.welvitro.ccollab.gwt.safehtml.ExtendedSafeHtmlUtils;
import com.welvitro.util.Strings;

import org.markdownj.MarkdownProcessor;

public class TextFormattingProcessor {

  private static final String CREATED_DEFECT = "Created defect";
  private static final String UPDATED_DEFECT = "Updated defect";
  public static final String MENTIONING_HIGHLIGHT = "<i style=\"background-color: #bbb;\">";
  public static final String MENTIONING_HIGHLIGHT_MY = "<i style=\"background-color: #ffcc00;\">";

  private static MarkdownProcessor markdownProcessor = new MarkdownProcessor();

  public static String process(String userText, User user) {
    if (Strings.isNullOrEmpty(userText))
      return "";

    // Swaps the own-mention highlight markup for the general highlight before any further
    // processing.
    if (userText.contains(MENTIONING_HIGHLIGHT_MY))
      userText = userText.replace(MENTIONING_HIGHLIGHT_MY, MENTIONING_HIGHLIGHT);

    String defectMessageStart = treatDefectStart(userText);
    String defectMessageTail = treatDefectTail(userText);
    // Removes every occurrence of the extracted header and tail, not only the one found at each
    // end.
    userText = userText.replace(defectMessageStart, "").replace(defectMessageTail, "");

    // With no user the text colour is black; otherwise it comes from the user's theme.
    userText = CommentUtils.standardize(userText, (user == null) ? "#000000" : user.getWebUITheme().getWindowParts().getWorkspaceTextColor());
    // The plain sanitized result stands unless the Markdown branch below replaces it.
    String resultUserText = ExtendedHtmlSanitizer.sanitizeHtml(userText).asString();

    // Defect comments are never rendered as Markdown. The Markdown output is sanitized again
    // because rendering adds new markup.
    if (defectMessageStart.isEmpty() && (user == null || user.getEngine().getSystemGlobals().getEnableMarkdownComments()))
      resultUserText = ExtendedHtmlSanitizer.sanitizeHtml(convertMarkdown(userText)).asString();
    return CommentUtils.surroundByDiv(ExtendedSafeHtmlUtils.removeTagBrackets(defectMessageStart) + ExtendedSafeHtmlUtils.replaceSingleQuotes(resultUserText) + ExtendedSafeHtmlUtils.removeTagBrackets(defectMessageTail));
  }

  /**
   * Example: "Created defect 12: bad name" yields "Created defect 12:". The prefix test uses the
   * trimmed text, but the cut is taken from the original; with no colon the result is empty.
   */
  private static String treatDefectStart(String commentText) {
    if (commentText.trim().startsWith(CREATED_DEFECT) || commentText.trim().startsWith(UPDATED_DEFECT))
      return commentText.substring(0, commentText.indexOf(":") + 1);
    else
      return "";
  }

  /**
   * Extracts the defect tail (": Minor/..." or ": Major/...") from the comment, or returns an empty string.
   */
  private static String treatDefectTail(String commentText) {
    // Example: "fix it: Major/Open" gives ": Major/Open". Spaces are ignored in the check, so ":
    // Minor / x" qualifies too, and a tail at position 0 is not taken.
    int lastIndex = commentText.trim().lastIndexOf(": M");
    if (lastIndex > 0){
      String tailDefectPart = commentText.substring(lastIndex);
      String tailDefectPartNoSpaces = tailDefectPart.replace(" ", "");
      if (tailDefectPartNoSpaces.contains(":Minor/") || tailDefectPartNoSpaces.contains(":Major/" )){
        return tailDefectPart;
      }
    }
    return "";
  }

  /**
   * Renders only the pure user portion found by CommentUtils and splices the HTML in place of its
   * first occurrence. It then recurses on the text after it so later portions convert too, and
   * stops when none remains.
   */
  private static String convertMarkdown(String comment) {
    String pureComment = CommentUtils.getPureUserComment(comment);
    if (!pureComment.isEmpty() && comment.contains(pureComment)) {
      // Placeholders shield '>', '. ' and '_' so Markdown does not read them as quotes, numbered
      // lists or emphasis; the second call restores them after rendering.
      String cleanedText = handleMarkdownSymbols(pureComment, false);
      String markdownComment = convertMarkdownToHtml(cleanedText);
      String htmlComment = handleMarkdownSymbols(markdownComment, true);

      String result = comment.substring(0, comment.indexOf(pureComment)) + htmlComment + comment.substring(comment.indexOf(pureComment) + pureComment.length());
      String lastPart = result.substring(result.indexOf(htmlComment) + htmlComment.length());
      return result.replace(lastPart, convertMarkdown(lastPart));
    }
    return comment;
  }

  private static String convertMarkdownToHtml(String pureComment) {
    pureComment = prepareUserComment(pureComment);

    String result = markdownProcessor.markdown(pureComment);
    // Newlines and paragraph tags are stripped so the rendered text is not wrapped in paragraphs.
    return treatHyperLinks(result).replace("\n", "").replace("<p>", "").replace("</p>", "");
  }

  /**
   * This method prepare user comment for MarkdownProcessor
   */
  private static String prepareUserComment (String comment) {
    return comment.replace("&nbsp;", " ");
  }

  /**
   * Only the first link gets the target and rel attributes, inserted just before the closing '>'
   * of its opening tag.
   */
  private static String treatHyperLinks(String comment) {
    int hrefStartIndex = comment.indexOf("<a href=");
    if (hrefStartIndex >= 0) {
      int hrefCloseBracket = comment.indexOf(">", hrefStartIndex + 1);
      if (hrefCloseBracket > 0) {
        comment = comment.substring(0, hrefCloseBracket) + " target=\"_blank\" rel=\"noopener noreferrer\" " + comment.substring(hrefCloseBracket);
      }
    }
    return comment;
  }

  private static String handleMarkdownSymbols(String text, boolean markdownProcessed) {
    if (markdownProcessed) {
      return text.replace("&gt;temp", ">").replace("numListDelim;temp", ". ").replace("underline;temp", "_");
    } else {
      return text.replace(">", "&gt;temp").replace(". ", "numListDelim;temp").replace("_", "underline;temp");
    }
  }
}
