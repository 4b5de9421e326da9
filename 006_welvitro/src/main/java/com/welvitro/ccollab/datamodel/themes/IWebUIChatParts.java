package com.welvitro.ccollab.datamodel.themes;

/**
 * Allows to manage web UI themes
 */
public interface IWebUIChatParts extends IWebUIBaseParts {
  
  /**
   * Return the background color in the balloon a chat
   */
  public String getBalloonBackgroundColor();
  /**
   * Every themed value here is a group of four constants: the lookup key, a display title, a
   * description, and the default returned when no other value is set. Keep the four together and
   * named alike when adding one. As interface fields they are implicitly public, static and final
   * compile-time constants, so their strings are copied into each class that uses them; changing
   * one means rebuilding those classes too.
   */
  public static final String BALLOON_BACKGROUND_COLOR = "Chat_BalloonBackgroundColor";
  public static final String BALLOON_BACKGROUND_COLOR_TITLE = "Balloon background color";
  public static final String BALLOON_BACKGROUND_COLOR_DESCRIPTION = "The background color in the balloon a chat.";
  /**
   * The balloon border default matches this background default, so by default the border does not
   * stand out from the fill.
   */
  public static final String DEFAULT_BALLOON_BACKGROUND_COLOR = "#f1f1f3";
  
  /**
   * Return the border color of the balloon a chat
   */
  public String getBalloonBorderColor();
  public static final String BALLOON_BORDER_COLOR = "Chat_BalloonBorderColor";
  public static final String BALLOON_BORDER_COLOR_TITLE = "Balloon border color";
  public static final String BALLOON_BORDER_COLOR_DESCRIPTION = "The border color of the balloon a chat.";
  public static final String DEFAULT_BALLOON_BORDER_COLOR = "#f1f1f3";
  
  /**
   * Return the text color of the balloon a chat
   */
  public String getBalloonTextColor();
  public static final String BALLOON_TEXT_COLOR = "Chat_BalloonTextColor";
  public static final String BALLOON_TEXT_COLOR_TITLE = "Balloon text color";
  public static final String BALLOON_TEXT_COLOR_DESCRIPTION = "The text color of the balloon a chat.";
  /**
   * Defaults in this interface are six-digit hex colors of the form #rrggbb, with the opacity
   * settings as the only exceptions. New color defaults should follow the same form.
   */
  public static final String DEFAULT_BALLOON_TEXT_COLOR = "#000000";
  
  /**
   * Return the disabled text color of the balloon a chat
   */
  public String getBalloonDisabledTextColor();
  public static final String BALLOON_DISABLED_TEXT_COLOR = "Chat_BalloonDisabledTextColor";
  public static final String BALLOON_DISABLED_TEXT_COLOR_TITLE = "Balloon disabled text color";
  public static final String BALLOON_DISABLED_TEXT_COLOR_DESCRIPTION = "The disabled text color of the balloon a chat.";
  /**
   * The disabled text default is a light gray on the light balloon background, so disabled text
   * reads faintly by default.
   */
  public static final String DEFAULT_BALLOON_DISABLED_TEXT_COLOR = "#dfdfdf";
    
  /**
   * Return the background color in the unread balloon a chat
   */
  public String getBalloonUnreadBackgroundColor();
  public static final String BALLOON_UNREAD_BACKGROUND_COLOR = "Chat_BalloonUnreadBackgroundColor";
  public static final String BALLOON_UNREAD_BACKGROUND_COLOR_TITLE = "Balloon unread background color";
  public static final String BALLOON_UNREAD_BACKGROUND_COLOR_DESCRIPTION = "The background color in the unread balloon a chat.";
  /**
   * The unread border default is the same color, so an unread balloon shows no visible edge by
   * default; change both to make one.
   */
  public static final String DEFAULT_BALLOON_UNREAD_BACKGROUND_COLOR = "#ffff90";
  
  /**
   * Return the border color in the unread balloon a chat
   */
  public String getBalloonUnreadBorderColor();
  public static final String BALLOON_UNREAD_BORDER_COLOR = "Chat_BalloonUnreadBorderColor";
  public static final String BALLOON_UNREAD_BORDER_COLOR_TITLE = "Balloon unread border color";
  public static final String BALLOON_UNREAD_BORDER_COLOR_DESCRIPTION = "The border color in the unread balloon a chat.";
  public static final String DEFAULT_BALLOON_UNREAD_BORDER_COLOR = "#ffff90";
  
  /**
   * Return the text color in the unread balloon a chat
   */
  public String getBalloonUnreadTextColor();
  public static final String BALLOON_UNREAD_TEXT_COLOR = "Chat_BalloonUnreadTextColor";
  public static final String BALLOON_UNREAD_TEXT_COLOR_TITLE = "Balloon unread text color";
  public static final String BALLOON_UNREAD_TEXT_COLOR_DESCRIPTION = "The text color in the unread balloon a chat.";
  public static final String DEFAULT_BALLOON_UNREAD_TEXT_COLOR = "#000000";
  
  /**
   * Return the disabled text color in the unread balloon a chat
   */
  public String getBalloonUnreadDisabledTextColor();
  public static final String BALLOON_UNREAD_DISABLED_TEXT_COLOR = "Chat_BalloonUnreadDisabledTextColor";
  public static final String BALLOON_UNREAD_DISABLED_TEXT_COLOR_TITLE = "Balloon unread disabled text color";
  public static final String BALLOON_UNREAD_DISABLED_TEXT_COLOR_DESCRIPTION = "The text color in the unread disabled balloon a chat.";
  public static final String DEFAULT_BALLOON_UNREAD_DISABLED_TEXT_COLOR = "#dfdfdf";
  
  /**
   * Return the created defect text color in the chat
   */
  public String getCreatedDefectTextColor();
  public static final String CREATED_DEFECT_TEXT_COLOR = "Chat_CreatedDefectTextColor";
  public static final String CREATED_DEFECT_TEXT_COLOR_TITLE = "Created defect text color";
  public static final String CREATED_DEFECT_TEXT_COLOR_DESCRIPTION = "The created defect text color in the chat.";
  /**
   * Created, opened, not-external, removed-file and unchecked-item text all default to the same
   * red. Changing one of these does not change the others.
   */
  public static final String DEFAULT_CREATED_DEFECT_TEXT_COLOR = "#bd0000";
  
  /**
   * Return the opened defect text color in the chat
   */
  public String getOpenedDefectTextColor();
  public static final String OPENED_DEFECT_TEXT_COLOR = "Chat_OpenedDefectTextColor";
  public static final String OPENED_DEFECT_TEXT_COLOR_TITLE = "Opened defect text color";
  public static final String OPENED_DEFECT_TEXT_COLOR_DESCRIPTION = "The opened defect text color in the chat.";
  public static final String DEFAULT_OPENED_DEFECT_TEXT_COLOR = "#bd0000";
  
  /**
   * Return the fixed defect text color in the chat
   */
  public String getFixedDefectTextColor();
  public static final String FIXED_DEFECT_TEXT_COLOR = "Chat_FixedDefectTextColor";
  public static final String FIXED_DEFECT_TEXT_COLOR_TITLE = "Fixed defect text color";
  public static final String FIXED_DEFECT_TEXT_COLOR_DESCRIPTION = "The fixed defect text color in the chat.";
  /**
   * Fixed defects, uploaded files, checked items and accepted text share this green default, and
   * each can be themed separately.
   */
  public static final String DEFAULT_FIXED_DEFECT_TEXT_COLOR = "#009700";
  
  /**
   * Return the rejected defect text color in the chat
   */
  public String getRejectDefectTextColor();
  /**
   * The key and field use "Reject" while the title reads "Rejected". Keep the key text exactly as
   * it is even if the title wording changes.
   */
  public static final String REJECT_DEFECT_TEXT_COLOR = "Chat_RejectDefectTextColor";
  public static final String REJECT_DEFECT_TEXT_COLOR_TITLE = "Rejected defect text color";
  public static final String REJECT_DEFECT_TEXT_COLOR_DESCRIPTION = "The rejected defect text color in the chat.";
  public static final String DEFAULT_REJECT_DEFECT_TEXT_COLOR = "#646464";
  
  /**
   * Return the external marked defect text color in the chat
   */
  public String getExternalDefectTextColor();
  public static final String EXTERNAL_DEFECT_TEXT_COLOR = "Chat_ExternalDefectTextColor";
  public static final String EXTERNAL_DEFECT_TEXT_COLOR_TITLE = "External defect text color";
  public static final String EXTERNAL_DEFECT_TEXT_COLOR_DESCRIPTION = "The external marked defect text color in the chat.";
  /**
   * The hex digits here are upper case while the other defaults use lower case. Both forms spell
   * the same RGB value, so any code comparing colors as text has to ignore case.
   */
  public static final String DEFAULT_EXTERNAL_DEFECT_TEXT_COLOR = "#3FB3FF";
  
  /**
   * Return the not external marked defect text color in the chat
   */
  public String getNotExternalDefectTextColor();
  public static final String NOT_EXTERNAL_DEFECT_TEXT_COLOR = "Chat_NotExternalDefectTextColor";
  public static final String NOT_EXTERNAL_DEFECT_TEXT_COLOR_TITLE = "Not external defect text color";
  public static final String NOT_EXTERNAL_DEFECT_TEXT_COLOR_DESCRIPTION = "The not external marked defect text color in the chat.";
  public static final String DEFAULT_NOT_EXTERNAL_DEFECT_TEXT_COLOR = "#bd0000";
  
  /**
   * Return the changed defect text color in the chat
   */
  public String getChangedDefectTextColor();
  public static final String CHANGED_DEFECT_TEXT_COLOR = "Chat_ChangedDefectTextColor";
  public static final String CHANGED_DEFECT_TEXT_COLOR_TITLE = "Changed defect text color";
  public static final String CHANGED_DEFECT_TEXT_COLOR_DESCRIPTION = "The changed defect text color in the chat.";
  public static final String DEFAULT_CHANGED_DEFECT_TEXT_COLOR = "#231f20";
  
  /**
   * Return the deleted defect text color in the chat
   */
  public String getDeletedDefectTextColor();
  public static final String DELETED_DEFECT_TEXT_COLOR = "Chat_DeletedDefectTextColor";
  public static final String DELETED_DEFECT_TEXT_COLOR_TITLE = "Deleted defect text color";
  public static final String DELETED_DEFECT_TEXT_COLOR_DESCRIPTION = "The deleted defect text color in the chat.";
  public static final String DEFAULT_DELETED_DEFECT_TEXT_COLOR = "#808184";
  
  /**
   * Return the uploaded file text color in the chat
   */
  public String getUploadedFileTextColor();
  public static final String UPLOADED_FILE_TEXT_COLOR = "Chat_UploadedFileTextColor";
  public static final String UPLOADED_FILE_TEXT_COLOR_TITLE = "Uploaded file text color";
  public static final String UPLOADED_FILE_TEXT_COLOR_DESCRIPTION = "The uploaded file text color in the chat.";
  public static final String DEFAULT_UPLOADED_FILE_TEXT_COLOR = "#009700";
  
  /**
   * Return the removed file text color in the chat
   */
  public String getRemovedFileTextColor();
  public static final String REMOVED_FILE_TEXT_COLOR = "Chat_RemovedFileTextColor";
  public static final String REMOVED_FILE_TEXT_COLOR_TITLE = "Removed file text color";
  public static final String REMOVED_FILE_TEXT_COLOR_DESCRIPTION = "The removed file text color in the chat.";
  public static final String DEFAULT_REMOVED_FILE_TEXT_COLOR = "#bd0000";
  
  /**
   * Return the checked checklist item text color in the chat
   */
  public String getCheckedChecklistItemTextColor();
  public static final String CHECKED_CHECKLIST_ITEM_TEXT_COLOR = "Chat_CheckedChecklistItemTextColor";
  public static final String CHECKED_CHECKLIST_ITEM_TEXT_COLOR_TITLE = "Checked checklist item text color";
  public static final String CHECKED_CHECKLIST_ITEM_TEXT_COLOR_DESCRIPTION = "The checked checklist item text color in the chat.";
  public static final String DEFAULT_CHECKED_CHECKLIST_ITEM_TEXT_COLOR = "#009700";
  
  /**
   * Return the unchecked checklist item text color in the chat
   */
  public String getUncheckedChecklistItemTextColor();
  public static final String UNCHECKED_CHECKLIST_ITEM_TEXT_COLOR = "Chat_UncheckedChecklistItemTextColor";
  public static final String UNCHECKED_CHECKLIST_ITEM_TEXT_COLOR_TITLE = "Unchecked checklist item text color";
  public static final String UNCHECKED_CHECKLIST_ITEM_TEXT_COLOR_DESCRIPTION = "The unchecked checklist item text color in the chat.";
  public static final String DEFAULT_UNCHECKED_CHECKLIST_ITEM_TEXT_COLOR = "#bd0000";
  
  /**
   * Return the signed text color in the chat
   */
  public String getSignedTextColor();
  /**
   * Signed, declined-to-sign and moved text share this gray default, so by default they look alike
   * in the chat.
   */
  public static final String SIGNED_TEXT_COLOR = "Chat_SignedTextColor";
  public static final String SIGNED_TEXT_COLOR_TITLE = "Signed text color";
  public static final String SIGNED_TEXT_COLOR_DESCRIPTION = "The signed text color in the chat.";
  public static final String DEFAULT_SIGNED_TEXT_COLOR = "#c9c8c8";
  
  /**
   * Return the accepted text color in the chat
   */
  public String getAcceptedTextColor();
  public static final String ACCEPTED_TEXT_COLOR = "Chat_AcceptedTextColor";
  public static final String ACCEPTED_TEXT_COLOR_TITLE = "Accepted text color";
  public static final String ACCEPTED_TEXT_COLOR_DESCRIPTION = "The accepted text color in the chat.";
  public static final String DEFAULT_ACCEPTED_TEXT_COLOR = "#009700";
  
  /**
   * Return the declined to sign text color in the chat
   */
  public String getDeclinedToSignTextColor();
  public static final String DECLINED_TO_SIGN_TEXT_COLOR = "Chat_DeclinedToSignTextColor";
  public static final String DECLINED_TO_SIGN_TEXT_COLOR_TITLE = "Declined to sign text color";
  public static final String DECLINED_TO_SIGN_TEXT_COLOR_DESCRIPTION = "The declined to sign text color in the chat.";
  public static final String DEFAULT_DECLINED_TO_SIGN_TEXT_COLOR = "#c9c8c8";
  
  /**
   * Return the moved text color in the chat
   */
  public String getMovedTextColor();
  public static final String MOVED_TEXT_COLOR = "Chat_MovedTextColor";
  public static final String MOVED_TEXT_COLOR_TITLE = "Moved text color";
  public static final String MOVED_TEXT_COLOR_DESCRIPTION = "The moved text color in the chat.";
  public static final String DEFAULT_MOVED_TEXT_COLOR = "#c9c8c8";
  
  /**
   * Return the opened defect form background color in the chat
   */
  public String getOpenedDefectBackgroundColor();
  /**
   * Defect form background and border colors are drawn under the opacity values declared at the
   * end of this interface, so what appears on screen is paler than these hex values.
   */
  public static final String OPENED_DEFECT_BACKGROUND_COLOR = "Chat_OpenedDefectBackgroundColor";
  public static final String OPENED_DEFECT_BACKGROUND_COLOR_TITLE = "Opened defect form background color";
  public static final String OPENED_DEFECT_BACKGROUND_COLOR_DESCRIPTION = "The opened defect form background color.";
  public static final String DEFAULT_OPENED_DEFECT_BACKGROUND_COLOR = "#f9dcde";
  
  /**
   * Return the opened defect form border color in the chat
   */
  public String getOpenedDefectBorderColor();
  public static final String OPENED_DEFECT_BORDER_COLOR = "Chat_OpenedDefectBorderColor";
  public static final String OPENED_DEFECT_BORDER_COLOR_TITLE = "Opened defect form border color";
  public static final String OPENED_DEFECT_BORDER_COLOR_DESCRIPTION = "The opened defect form border color.";
  public static final String DEFAULT_OPENED_DEFECT_BORDER_COLOR = "#e8d3d2";
  
  /**
   * Return the fixed defect form background color in the chat
   */
  public String getFixedDefectBackgroundColor();
  public static final String FIXED_DEFECT_BACKGROUND_COLOR = "Chat_FixedDefectBackgroundColor";
  public static final String FIXED_DEFECT_BACKGROUND_COLOR_TITLE = "Fixed defect form background color";
  public static final String FIXED_DEFECT_BACKGROUND_COLOR_DESCRIPTION = "The fixed defect form background color.";
  public static final String DEFAULT_FIXED_DEFECT_BACKGROUND_COLOR = "#cdebcf";
  
  /**
   * Return the reject defect form background color in the chat
   */
  public String getRejectDefectBackgroundColor();
  public static final String REJECT_DEFECT_BACKGROUND_COLOR = "Chat_RejectDefectBackgroundColor";
  public static final String REJECT_DEFECT_BACKGROUND_COLOR_TITLE = "Reject defect form background color";
  public static final String REJECT_DEFECT_BACKGROUND_COLOR_DESCRIPTION = "The reject defect form background color.";
  /**
   * The rejected defect form uses the same gray for fill and border, so by default its outline
   * comes only from the border opacity setting.
   */
  public static final String DEFAULT_REJECT_DEFECT_BACKGROUND_COLOR = "#8f8f8f";
  
  /**
   * Return the fixed defect form border color in the chat
   */
  public String getFixedDefectBorderColor();
  public static final String FIXED_DEFECT_BORDER_COLOR = "Chat_FixedDefectBorderColor";
  public static final String FIXED_DEFECT_BORDER_COLOR_TITLE = "Fixed defect form border color";
  public static final String FIXED_DEFECT_BORDER_COLOR_DESCRIPTION = "The fixed defect form border color.";
  public static final String DEFAULT_FIXED_DEFECT_BORDER_COLOR = "#c5ddc7";
  
  /**
   * Return the reject defect form border color in the chat
   */
  public String getRejectDefectBorderColor();
  public static final String REJECT_DEFECT_BORDER_COLOR = "Chat_RejectDefectBorderColor";
  public static final String REJECT_DEFECT_BORDER_COLOR_TITLE = "Reject defect form border color";
  public static final String REJECT_DEFECT_BORDER_COLOR_DESCRIPTION = "The reject defect form border color.";
  public static final String DEFAULT_REJECT_DEFECT_BORDER_COLOR = "#8f8f8f";
  
  /**
   * Return the external defect form background color in the chat
   */
  public String getExternalDefectBackgroundColor();
  public static final String EXTERNAL_DEFECT_BACKGROUND_COLOR = "Chat_ExternalDefectBackgroundColor";
  public static final String EXTERNAL_DEFECT_BACKGROUND_COLOR_TITLE = "External defect form background color";
  public static final String EXTERNAL_DEFECT_BACKGROUND_COLOR_DESCRIPTION = "The external defect form background color.";
  public static final String DEFAULT_EXTERNAL_DEFECT_BACKGROUND_COLOR = "#e1e9fc";
  
  /**
   * Return the external defect form border color in the chat
   */
  public String getExternalDefectBorderColor();
  public static final String EXTERNAL_DEFECT_BORDER_COLOR = "Chat_ExternalDefectBorderColor";
  public static final String EXTERNAL_DEFECT_BORDER_COLOR_TITLE = "External defect form border color";
  public static final String EXTERNAL_DEFECT_BORDER_COLOR_DESCRIPTION = "The external defect form border color.";
  public static final String DEFAULT_EXTERNAL_DEFECT_BORDER_COLOR = "#d4deea";
  
  /**
   * Return the defects forms opacity value(0 - invisible, 1 - full visible)
   */
  public String getDefectsOpacityValue();
  /**
   * This value is a decimal number held as a String, not a color. The description promises a range
   * of 0 to 1, so any value set here must parse as a number within that range. The default 0.4
   * draws the defect forms at forty percent visibility.
   */
  public static final String DEFECTS_OPACITY_VALUE = "Chat_DefectsOpacityValue";
  public static final String DEFECTS_OPACITY_VALUE_TITLE = "Defects forms opacity value";
  public static final String DEFECTS_OPACITY_VALUE_DESCRIPTION = "The defects forms opacity value(0 - invisible, 1 - full visible).";
  public static final String DEFAULT_DEFECTS_OPACITY_VALUE = "0.4";
  
  /**
   * Return the defects forms border opacity value(0 - invisible, 1 - full visible)
   */
  public String getDefectsBorderOpacityValue();
  /**
   * This is also a decimal held as a String, on the same 0 to 1 scale as the form opacity. Its
   * default of 0.8 is twice the form default of 0.4, so borders show more strongly than the fill
   * they surround.
   */
  public static final String DEFECTS_BORDER_OPACITY_VALUE = "Chat_DefectsBorderOpacityValue";
  public static final String DEFECTS_BORDER_OPACITY_VALUE_TITLE = "Defects forms border opacity value";
  public static final String DEFECTS_BORDER_OPACITY_VALUE_DESCRIPTION = "The defects forms border opacity value(0 - invisible, 1 - full visible).";
  public static final String DEFAULT_DEFECTS_BORDER_OPACITY_VALUE = "0.8";
  
  
}
