package com.welvitro.ccollab.datamodel.themes;

/**
 * Themeable values (CSS property values) of code highlighting in the diff viewer.
 */
public interface IWebUIHighlightingParts extends IWebUIBaseParts {

    /** Part {@code Highlighting_AddedBackgroundColor}. */
    String getAddedBackgroundColor();
    /** Part {@code Highlighting_AddedBorderColor}. */
    String getAddedBorderColor();
    /** Part {@code Highlighting_BackgroundColor}. */
    String getBackgroundColor();
    /** Part {@code Highlighting_ChangedBackgroundColor}. */
    String getChangedBackgroundColor();
    /** Part {@code Highlighting_ChangedBorderColor}. */
    String getChangedBorderColor();
    /** Part {@code Highlighting_CodeCommentTextColor}. */
    String getCodeCommentTextColor();
    /** Part {@code Highlighting_CodeConstantTextColor}. */
    String getCodeConstantTextColor();
    /** Part {@code Highlighting_CodeFunctionFontWeight}. */
    String getCodeFunctionFontWeight();
    /** Part {@code Highlighting_CodeFunctionTextColor}. */
    String getCodeFunctionTextColor();
    /** Part {@code Highlighting_CodeKeywordFontWeight}. */
    String getCodeKeywordFontWeight();
    /** Part {@code Highlighting_CodeKeywordTextColor}. */
    String getCodeKeywordTextColor();
    /** Part {@code Highlighting_DeletedBackgroundColor}. */
    String getDeletedBackgroundColor();
    /** Part {@code Highlighting_DeletedBorderColor}. */
    String getDeletedBorderColor();
    /** Part {@code Highlighting_InnerAddedBackgroundColor}. */
    String getInnerAddedBackgroundColor();
    /** Part {@code Highlighting_InnerAddedBorderColor}. */
    String getInnerAddedBorderColor();
    /** Part {@code Highlighting_InnerBorderWidth}. */
    String getInnerBorderWidth();
    /** Part {@code Highlighting_InnerChangedBackgroundColor}. */
    String getInnerChangedBackgroundColor();
    /** Part {@code Highlighting_InnerChangedBorderColor}. */
    String getInnerChangedBorderColor();
    /** Part {@code Highlighting_InnerDeletedBackgroundColor}. */
    String getInnerDeletedBackgroundColor();
    /** Part {@code Highlighting_InnerDeletedBorderColor}. */
    String getInnerDeletedBorderColor();
    /** Part {@code Highlighting_LineNumberBackgroundColor}. */
    String getLineNumberBackgroundColor();
    /** Part {@code Highlighting_LineNumberBorderColor}. */
    String getLineNumberBorderColor();
    /** Part {@code Highlighting_LineNumberTextColor}. */
    String getLineNumberTextColor();
    /** Part {@code Highlighting_MarginBackgroundColor}. */
    String getMarginBackgroundColor();
    /** Part {@code Highlighting_SelectedLineNumberTextColor}. */
    String getSelectedLineNumberTextColor();
    /** Part {@code Highlighting_SelectedLineOutlineColor}. */
    String getSelectedLineOutlineColor();
    /** Part {@code Highlighting_SelectedLineOutlineWidth}. */
    String getSelectedLineOutlineWidth();
    /** Part {@code Highlighting_TextColor}. */
    String getTextColor();
}
