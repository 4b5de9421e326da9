/*
 * Rewrites control characters as readable text: replaceWithUnicodeHex turns C0 controls other than
 * CR, LF and tab, plus DEL and 0x80–0x9F, into "u" and four hex digits, and replaceCRLF folds line
 * breaks into spaces.
 */
package com.welvitro.util;

public class ControlCharacterUtil {

   public static String replaceWithUnicodeHex( String name )
   {
      if (name != null && ! name.isEmpty())
      {
         for (int count = 0; count < name.length(); count++)
         {
            Character character = name.charAt( count );
            int charInt = character;

            if (((charInt < 0x20) && !character.equals( '\r' ) && !character.equals( '\n' ) && !character.equals( '\t' )) ||
                (charInt == 0x7F) ||
                (charInt >= 0x80 && charInt <= 0x9F))
            {
               String replacer;
               // Pads to four hex digits: 0x07 gives "u0007", 0x1B gives "u001B".
               if (charInt < 16)
               {
                  replacer = "u000" + Integer.toHexString( charInt ).toUpperCase();
               }
               else
               {
                  replacer = "u00" + Integer.toHexString( charInt ).toUpperCase();
               }
               // Replaces every occurrence at once; the inserted text holds no controls, so later
               // indexes never match again.
               name = name.replace( character.toString(), replacer );
            }
         }
      }

      return name;
   }

    public static String replaceCRLF(String text) {
        return text.replaceAll("\\r\\n|\\r|\\n", " ").trim();
    }
}
