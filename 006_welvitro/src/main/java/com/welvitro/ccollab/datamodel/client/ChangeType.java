/*
 * Enumerates the kinds of change a file can have in a review, each tied to a one-character code.
 * Callers branch on the kind through accept with an IChangeTypeVisitor instead of switching on the
 * constant. A static index built from the codes lets fromCharCode turn a stored character back
 * into its constant.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.welvitro.convert.ConvertDefault;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;

public enum ChangeType {
   /**
    * Marked as the conversion default, and reachable from fromCharCode through '?'.
    */
   @ConvertDefault UNKNOWN('?') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitUnknown();
      }
   },
   MODIFIED('M') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitModified();
      }
   },
   ADDED('A') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitAdded();
      }
   },
   DELETED('D') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitDeleted();
      }
   },
   BRANCHED('B') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitBranched();
      }
   },
   INTEGRATED('I') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitIntegrated();
      }
   },
   UPLOADED('U') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitUploaded();
      }
   },
   REVERTED('R') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitReverted();
      }
   },
   ADDEDDIRECTORY('T') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitAddedDirectory();
      }
   },
   INCLUDED('N') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitIncluded();
      }
   },
   INCLUDED_DIR('C') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitIncludedDirectory();
      }
   },
   INCLUDED_DIR_ONLY('O') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitIncludedDirectoryOnly();
      }
   },
   EXCLUDED('E') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitExcluded();
      }
   },
   EXCLUDED_DIR('X') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitExcludedDirectory();
      }
   },
   REVIEWED('V') {
      @Override
      public <T> T accept(IChangeTypeVisitor<T> visitor) {
         return visitor.visitReviewed();
      }
   };
   
   /**
    * Boxed Character so it can serve directly as the key of BY_CHAR_CODE.
    */
   private final Character charCode;

   ChangeType(Character charCode) {
      this.charCode = charCode;
   }

   public Character getCharCode() {
      return charCode;
   }
   
   /**
    * For example, MODIFIED gives "M".
    */
   public String getStringCode() {
      return charCode.toString();
   }

   /**
    * Holds one method per constant. Because accept is abstract, a new constant must override it,
    * and normally gains its own visit method here, which every implementing visitor must then
    * supply.
    */
   public interface IChangeTypeVisitor<T> {
      T visitUnknown();
      T visitModified();
      T visitAdded();
      T visitDeleted();
      T visitBranched();
      T visitIntegrated();
      T visitUploaded();
      T visitReverted();
      T visitAddedDirectory();
      T visitIncluded();
      T visitExcluded();
      T visitIncludedDirectoryOnly();
      T visitIncludedDirectory();
      T visitExcludedDirectory();
      T visitReviewed();
   }

   /**
    * Enum constants are created before this static field, so values() already holds every constant
    * at this point. Maps.uniqueIndex throws an IllegalArgumentException on a repeated key, so a
    * new constant that reuses a code makes class initialization fail. The resulting map is
    * immutable.
    */
   private static final Map<Character, ChangeType> BY_CHAR_CODE = Maps.uniqueIndex(Arrays.asList(ChangeType.values()), new Function<ChangeType, Character>() {
      @Override
      public Character apply(@Nonnull ChangeType changeType) {
         return changeType.getCharCode();
      }
   });

   public abstract <T> T accept(IChangeTypeVisitor<T> visitor);

   /**
    * '?' returns UNKNOWN, but a character with no constant, such as 'Z', returns null rather than
    * UNKNOWN, so callers must handle null.
    */
   public static ChangeType fromCharCode(Character charCode) {
      return BY_CHAR_CODE.get(charCode);
   }

}
