package com.welvitro.ccollab.datamodel.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Util methods for processing comment text.
 */
public class CommentUtils {
    
    private static final int STANDARD_MESSAGE_LENGTH = 16000;

    private CommentUtils(){}
    
    public static String surroundByDiv(String commentText){
        return "<div>"+commentText+"</div>";
    }
    
    /**
     * Returns the text of comment without meta information
     * All meta information places in the beginning of comment surrounded by <...></...>
     * User comment could be also surrounded and it should be returned
     * 
     * @param commentText - comment with meta information 
     * @return comment without meta information
     */
    public static String getPureUserComment(String commentText){
        // Meta tags are skipped from the front first, then text is cut at the next tag, e.g.
        // "<b><i>hi</i>" gives "hi".
        int startOfUserComment = getStartIndexOfUserComment(commentText);
        int endOfUserComment = getEndIndexOfUserComment(commentText, startOfUserComment);
        return commentText.substring(startOfUserComment, endOfUserComment);
    }
    
    public static String standardize(String commentText, String textColor){
        String standardizedText = standardizeByLength(commentText);
        standardizedText = standardizeByColor(standardizedText, textColor);
        return standardizedText;
    }
    
    private static String standardizeByLength(String commentText){
        // Text over 16000 chars is cut to 16000 plus "... ", so the result can be up to 16004
        // long.
        if(commentText.length()  > STANDARD_MESSAGE_LENGTH){
            return commentText.substring(0, STANDARD_MESSAGE_LENGTH) + "... ";
        }
        return commentText;
    }
    
    private static String standardizeByColor(String commentText, String textColor){
        // The colour is lowercased and inserted into a regex unescaped, so the tag is only matched
        // when written in lowercase.
        return commentText.replaceAll("font color=\""+textColor.toLowerCase()+"\"", "font");
    }

    /** 
     * Returns string part between &lt;div&gt..&lt;br>  
     * 
     * @param commentText comment including surrounding div and line breakers
     * @return first line without surrounding tags 
     */
    public static String getFirstLineUserComment(String commentText) {
        List<String> linesByDiv = Arrays.asList(commentText.split("<div>"));
        List<String> linesByBR  = Arrays.asList(commentText.split("<br>"));
        // String.split always yields at least one element, so both lists are never empty here and
        // the first-line loop over div parts always runs.
        if(linesByDiv.isEmpty() && linesByBR.isEmpty()){
            return "";
        }
        
        if(linesByDiv.isEmpty()){
            for(String line:linesByBR){
                if(line.length() != 0 ){
                    return line;
                }
            }
        }
        
        for(String line:linesByDiv){
            if(line.length() != 0 ){
                List<String> partialLine = Arrays.asList(line.split("<br>"));
                // When the part starts with "<br>", the whole div part is returned, tags included.
                if(partialLine.isEmpty() || partialLine.get(0).length() == 0){
                    return line;
                }
                
                return partialLine.get(0).replace("</div>", "");
            }
        } 
        return "";
    }
    
    /**
     * @param commentText
     *            Comment text with attachment links <i>href="/attachment?reviewId=...&amp;attachmentId=..."</i>.
     *  
     * @return Set of attachment IDs from the links to attachments
     * of the given review
     */
    public static Set<Integer> getAttachmentIdsFromComment(Integer reviewId, String commentText)
    {
        Set<Integer> attachmentIds = new HashSet<Integer>();
        if(commentText == null)return attachmentIds;
        
        // Unescapes "&amp;" first, then splits on the link prefix for this review only; element 0
        // is the text before the first link.
        String[] attachStrs = commentText.replace("&amp;", "&").split("href=\"/attachment\\?reviewId=" + reviewId + "&attachmentId=");
        if (attachStrs.length < 2)
            return attachmentIds;
        
        for (int i = 1; i < attachStrs.length; i++)
        {
            String attachStr = attachStrs[i];
            // The id runs to the closing quote; a missing quote skips the link and a non-numeric
            // id is ignored.
            int endOfId = attachStr.indexOf("\"");
            if (endOfId != -1)
            {
                String attachId = attachStr.substring(0, endOfId);
                try
                {
                    attachmentIds.add(Integer.parseInt(attachId));
                }
                catch (NumberFormatException e)
                {
                    // attachment id is not integer
                }
            }
        }
        return attachmentIds;
    }

    private static int getStartIndexOfUserComment(String commentText){
        int firstOpenBracket = commentText.indexOf("<");
        int indexOfCurrentCloseBracket = commentText.indexOf(">");
        // Meta tags are only recognised when the text starts with "<"; otherwise the whole text is
        // user comment.
        if(firstOpenBracket != 0 || indexOfCurrentCloseBracket < 0){
            return 0;
        }
        while(true){
            indexOfCurrentCloseBracket++;
            if(!nextCharIsOpenBracket(indexOfCurrentCloseBracket,commentText)){
                return indexOfCurrentCloseBracket;
            }
            // A tag with no closing ">" starts the user comment at its "<".
            int indexOfNextCloseBracket = commentText.indexOf(">", indexOfCurrentCloseBracket);
            if(indexOfNextCloseBracket < 0){
                return indexOfCurrentCloseBracket;
            }
            indexOfCurrentCloseBracket = indexOfNextCloseBracket;
        }
    }

    private static boolean nextCharIsOpenBracket(int charIndex, String commentText){
        if(charIndex >= commentText.length()){
            return false;
        }
        char nextChar = commentText.charAt(charIndex);
        String nextString = new String( new char[] {nextChar});
        String commentsStartChars = "<!--";
        String codeStartChars = "<code>";
        // Comments "<!--" and "<code>" do not count as a further meta tag, so they stay in the
        // user comment.
        return "<".equals(nextString) 
               && !commentsStartChars.equals(commentText.substring(charIndex, Math.min(charIndex+commentsStartChars.length(), commentText.length())))
               && !codeStartChars.equals(commentText.substring(charIndex, Math.min(charIndex+codeStartChars.length(), commentText.length())));
    }

    private static int getEndIndexOfUserComment(String commentText, int startOfUserComment){
        int indexOfNextOpenBracket = commentText.indexOf("<", startOfUserComment);
        if(indexOfNextOpenBracket == -1){
            return commentText.length();
        }
        // On "</code>" the search restarts 7 chars past the start, not past the closing tag.
        if(commentText.substring(indexOfNextOpenBracket, Math.min(indexOfNextOpenBracket+7, commentText.length())).equals("</code>")){
             indexOfNextOpenBracket = getEndIndexOfUserComment(commentText, startOfUserComment + 7);
        }
        return indexOfNextOpenBracket;
    }
}
