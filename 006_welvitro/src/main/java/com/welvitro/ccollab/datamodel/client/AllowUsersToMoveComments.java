/*
 * Lists the policies for moving review comments. Each has a display title, a one-character code
 * used for storage, help text and visitor dispatch through accept. fromCode turns a stored
 * character back into a policy and falls back to NOT_ALLOW.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.convert.ConvertDefault;

public enum AllowUsersToMoveComments implements IDropDownItem {
   ALLOW("Allow", 'Y', "Allow to move comment") {
      @Override
      public <T> T accept(IAllowUsersToMoveCommentsVisitor<T> visitor) {
         return visitor.visitAllow();
      }
   },
   CREATOR_ONLY("Allow for creator only", 'C', "Allow for creator only") {
      @Override
      public <T> T accept(IAllowUsersToMoveCommentsVisitor<T> visitor) {
         return visitor.visitCreatorOnly();
      }
   },
   @ConvertDefault NOT_ALLOW("Don't Allow", 'N', "Does not allow to move comment") {
      @Override
      public <T> T accept(IAllowUsersToMoveCommentsVisitor<T> visitor) {
         return visitor.visitDoesNotAllow();
      }
   };

   /**
    * Package-visible and distinct per constant ('Y', 'C', 'N'), which lets fromCode find exactly
    * one match.
    */
   final char code;
   private final String title;
   private final String helpText;

   private AllowUsersToMoveComments(String title, char code, String helpText) {
      this.code = code;
      this.title = title;
      this.helpText = helpText;
   }

   public String getDisplayName() {
      return title;
   }

   public String getHelpText() {
      return helpText;
   }

   /**
    * The value is the constant's name, such as "CREATOR_ONLY", not its title or its code.
    */
   public String getValue() {
      return name();
   }

   public char getCode() {
      return code;
   }

   public interface IAllowUsersToMoveCommentsVisitor<T> {
      T visitDoesNotAllow();

      T visitAllow();

      T visitCreatorOnly();
   }

   public abstract <T> T accept(IAllowUsersToMoveCommentsVisitor<T> visitor);

   public static AllowUsersToMoveComments fromCode(char code) {
      for (AllowUsersToMoveComments allowUsersToMoveComments : AllowUsersToMoveComments.values()) {
         if (allowUsersToMoveComments.code == code) {
            return allowUsersToMoveComments;
         }
      }

      return NOT_ALLOW;
   }
}
