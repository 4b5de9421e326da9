/*
 * Builds a string-keyed tree from separated paths and URIs, where each node may carry a value and
 * children are created lazily on first insertion. addPath and addUri split input into a first
 * segment and a remainder, and addPathItem walks or extends the children map, creating value-less
 * intermediate nodes on the way. A ChildrenStyle decides how a node's children are presented: as
 * stored, with chains of value-less single-child nodes merged, or flattened into leaf paths joined
 * by a separator. getDescendants combines a style and a comparator into a depth-first list of
 * entries tagged with their generation, and the two static comparator factories supply common sort
 * orders.
 */
package com.welvitro.collections;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.welvitro.convert.ConvertDefault;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class PathTree<E> {

   /**
    * One entry of a getDescendants result: the child's name-to-node entry and its depth, where
    * direct children of the starting node have generation 0.
    */
   public static class Descendant<E> {
      public final int generation;
      public final Entry<String, PathTree<E>> node;

      Descendant(int generation, Entry<String, PathTree<E>> node) {
         this.generation = generation;
         this.node = node;
      }
   }

   /**
    * Returns the largest generation found, or 0 for an empty iterable; since generations start at
    * 0, a list holding only top-level entries also gives 0.
    */
   public static <T> int getMaxDepth(Iterable<Descendant<T>> nodes) {
      int numLevels = 0;
      for (Descendant<T> node : nodes) {
         if (node.generation > numLevels) {
            numLevels = node.generation;
         }
      }

      return numLevels;
   }

   /* Splits a URI into scheme (group 2), authority (group 4), path (group 5),
   query (group 7) and fragment (group 9) */
   private static final String URI_PATTERN =
           "^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?";

   /**
    * Two separator characters, backslash and forward slash, either of which splits a path.
    */
   private static final String DEFAULT_PATH_SEPARATORS = "\\/";
   /**
    * Null for intermediate nodes created only to hold children; isEmpty and the compressed view
    * rely on that.
    */
   private final E value;
   /**
    * Stays null until the first child is added, so readers go through isLeaf or a null check.
    */
   private Map<String, PathTree<E>> children;

   public PathTree(E value) {
      this.value = value;
   }

   /**
    * The result is read-only; with TREE style it wraps this node's live map, so later additions
    * show through it.
    */
   public Map<String, PathTree<E>> getChildren(ChildrenStyle childrenStyle, char separator) {
      return Collections.unmodifiableMap(childrenStyle.getChildren(this, separator));
   }
   public boolean isLeaf() {
      return children == null || children.size() == 0;
   }

   public boolean isBranch() {
      return !isLeaf();
   }

   public boolean isEmpty() {
      return value == null;
   }

   public E getValue() {
      return value;
   }

   public PathTree<E> addPath(String relativePath, E pathValue) {
      return addPath(relativePath, pathValue, DEFAULT_PATH_SEPARATORS);
   }

   /**
    * Example: "/docs/readme/" is trimmed to "docs/readme", its first segment "docs" is handled
    * here and "/readme" is passed to the "docs" child, which trims it again and stores the value
    * in a new leaf "readme". Returns the node holding pathValue; a null relativePath fails on its
    * length call, and an empty or separator-only one throws IllegalArgumentException after
    * trimming.
    */
   public PathTree<E> addPath(String relativePath, E pathValue, String pathSeparators) {
      // Trim leading separators
      int strLen = relativePath.length();
      int start;
      for (start = 0; start != strLen; start++) {
         if (pathSeparators.indexOf(relativePath.charAt(start)) == -1) {
            break;
         }
      }
      int end = strLen;
      while (end > start && pathSeparators.indexOf(relativePath.charAt(end - 1)) != -1) {
         end--;
      }
      relativePath = relativePath.substring(start, end);
      // Relative path cannot be empty
      Preconditions.checkArgument(!Strings.isNullOrEmpty(relativePath));

      // Finds the index of the first separator in the trimmed path, or leaves -1 when it is a
      // single segment.
      int index = -1;
      char[] pathSeparatorChars = pathSeparators.toCharArray();
      for (int i = 0; i < relativePath.length(); i++) {
         char ch = relativePath.charAt(i);
         for (int j = 0; j < pathSeparatorChars.length; j++) {
            if (pathSeparatorChars[j] == ch) {
               index = i;
               break;
            }
         }
         if (index != -1) {
            break;
         }
      }

      String name;
      if (index == -1) {
         name = relativePath;
      } else {
         name = relativePath.substring(0, index);
      }
      // The remainder keeps its leading separator, which the next addPath call trims away.
      String remainingPath = relativePath.substring(name.length());
      return addPathItem(name, remainingPath, pathValue, pathSeparators);
   }

   public PathTree<E> addUri(String uri, E pathValue) {
      Preconditions.checkArgument(uri != null);

      uri = uri.trim();
      //MatchResult is object which contains captured groups
      MatchResult uriResult = (RegExp.compile(URI_PATTERN)).exec(uri);
      if (uriResult == null) {
         // Not matched as a URI, add as a single item
         return addPathItem(uri, null, pathValue, DEFAULT_PATH_SEPARATORS);
      }

      // Extract tokens
      String scheme = uriResult.getGroup(2);
      String authority = uriResult.getGroup(4);
      String path = uriResult.getGroup(5);
      String query = uriResult.getGroup(7);
      String fragment = uriResult.getGroup(9);

      // Group 2 holds the scheme without its colon, so the colon is added back here.
      StringBuilder base = scheme != null ? new StringBuilder(scheme).append(':') : new StringBuilder("");

      // Authority part (hostname, port number, etc.)
      if (!Strings.isNullOrEmpty(authority)) {
         base.append("//").append(authority);
      }
      //Add fragment and query params to path.
      StringBuilder remainingPath = new StringBuilder(path);
      if (!Strings.isNullOrEmpty(query)) {
         remainingPath.append('?').append(query);
      }
      if (!Strings.isNullOrEmpty(fragment)) {
         remainingPath.append('#').append(fragment);
      }
      //remove all trailing '/' characters
      int trailingSlashIndex;
      // Counts back from the end past every trailing '/', so "/a/b//" stops at 4 and is cut to
      // "/a/b"; backslashes are not removed here.
      for (trailingSlashIndex = remainingPath.length();
           trailingSlashIndex > 0 && '/' == remainingPath.charAt(trailingSlashIndex - 1);
           trailingSlashIndex--) {
      }
      if (remainingPath.length() > 0 && trailingSlashIndex >= 0) {
         remainingPath.setLength(trailingSlashIndex);
      }
      return addPathItem(base.toString(), remainingPath.toString(), pathValue, DEFAULT_PATH_SEPARATORS);
   }

   /**
    * Adds or walks to the child called name, continues with remainingPath, and returns the node
    * that ends up holding pathValue.
    */
   private PathTree<E> addPathItem(String name, String remainingPath, E pathValue, String pathSeparators) {
      if (children != null && children.containsKey(name)) {
         if (Strings.isNullOrEmpty(remainingPath)) {
            // Re-adding an existing name with no remainder replaces that child by a new node with
            // the new value; it takes a shallow copy of the old children, so grandchildren are
            // shared and references to the old node no longer reach the tree.
            PathTree<E> newNode = new PathTree<>(pathValue);
            PathTree<E> existingNode = children.get(name);

            if (existingNode.isBranch()) {
               newNode.children = new HashMap<>(existingNode.children);
            }

            children.put(name, newNode);
            return newNode;
         } else {
            // The child exists, so insertion continues inside it without changing its value.
            return children.get(name).addPath(remainingPath, pathValue, pathSeparators);
         }
      } else {
         if (children == null) {
            children = new HashMap<>();
         }

         if (Strings.isNullOrEmpty(remainingPath)) {
            PathTree<E> node = new PathTree<>(pathValue);
            children.put(name, node);
            return node;
         } else {
            // A missing intermediate segment gets a null-valued node, which counts as empty for
            // the compressed view.
            PathTree<E> node = new PathTree<>(null);
            children.put(name, node);
            return node.addPath(remainingPath, pathValue, pathSeparators);
         }
      }
   }

   /**
    * Returns entries in depth-first pre-order, each followed by its subtree one generation deeper;
    * the starting node itself is never included.
    */
   public List<Descendant<E>> getDescendants(ChildrenStyle childrenStyle, char separator, Comparator<Entry<String, PathTree<E>>> comparator) {
      PathTree<E> currentNode = this;
      int currentGeneration = 0;
      List<Descendant<E>> descendants = new ArrayList<>();

      // In FLAT style, when the compressed view has exactly one top entry, that entry is listed at
      // generation 0 and its flattened leaf paths follow at generation 1; otherwise this node's
      // flattened paths are listed at generation 0.
      if (childrenStyle == ChildrenStyle.FLAT) {
         Map<String, PathTree<E>> compressedChildren = getChildren(ChildrenStyle.COMPRESSED_TREE, separator);
         if (compressedChildren.size() == 1) {
            Entry<String, PathTree<E>> singleChild = compressedChildren.entrySet().iterator().next();
            descendants.add(new Descendant<E>(0, singleChild));

            currentNode = singleChild.getValue();
            currentGeneration = 1;
         }
      }

      currentNode.addDescendants(descendants, childrenStyle, separator, comparator, currentGeneration);

      return descendants;
   }

   /**
    * Sorts a copy of the style's children because the returned map is read-only; with FLAT every
    * listed child is a leaf, so the recursion adds nothing below them.
    */
   private void addDescendants(List<Descendant<E>> descendants, ChildrenStyle childrenStyle, char separator, Comparator<Entry<String, PathTree<E>>> comparator, int currentGeneration) {
      if (isLeaf()) {
         return;
      }

      List<Entry<String, PathTree<E>>> sortedChildren = new ArrayList<>(getChildren(childrenStyle, separator).entrySet());
      Collections.sort(sortedChildren, comparator);

      for (Entry<String, PathTree<E>> child : sortedChildren) {
         descendants.add(new Descendant<E>(currentGeneration, child));
         child.getValue().addDescendants(descendants, childrenStyle, separator, comparator, currentGeneration + 1);
      }
   }

   /**
    * Orders leaves before branches, then by key with a Collator for the default locale; for
    * example leaf "z" sorts before branch "a".
    */
   public static <X> Comparator<Entry<String, PathTree<X>>> getDefaultComparator() {
      return new Comparator<Entry<String, PathTree<X>>>() {
         private final Collator c = Collator.getInstance();

         @Override
         public int compare(Entry<String, PathTree<X>> o1, Entry<String, PathTree<X>> o2) {
            if (o1.getValue().isBranch() == o2.getValue().isBranch()) {
               return c.compare(o1.getKey(), o2.getKey());
            } else {
               return o1.getValue().isBranch() ? 1 : -1;
            }
         }
      };
   }


   public static <X> Comparator<Entry<String, PathTree<X>>> getPathAlphabeticallyAscendingComparator() {
      return new Comparator<Entry<String, PathTree<X>>>() {

         private final Collator c = Collator.getInstance();

         @Override
         public int compare(Entry<String, PathTree<X>> o1, Entry<String, PathTree<X>> o2) {
            // Null entries sort first and two nulls are equal; other entries compare by key
            // through the Collator.
            return o1 == null ? o2 == null ? 0 : Integer.MIN_VALUE : o2 == null ? Integer.MAX_VALUE : c.compare(o1.getKey(), o2.getKey());
         }
      };
   }

   /**
    * Each style builds the name-to-node map that getChildren returns; displayName is the style's
    * label.
    */
   public enum ChildrenStyle {
      @ConvertDefault
      COMPRESSED_TREE("Compressed Tree") {
         @Override
         protected <E> Map<String, PathTree<E>> getChildren(PathTree<E> node, char separator) {

            if (node.isLeaf()) {
               return Collections.emptyMap();
            }

            Map<String, PathTree<E>> children = new HashMap<>();

            for (Entry<String, PathTree<E>> childEntry : node.children.entrySet()) {
               StringBuilder compressedChildName = new StringBuilder(childEntry.getKey());
               PathTree<E> child = childEntry.getValue();

               // Merges a value-less node into its only child's name while that child is itself a
               // branch, so a chain stops above any leaf. Example with '/' as separator: a and b
               // without values, a holding only b, b holding only c, and c holding two leaves give
               // the single key "a/b/c" mapped to c; if b were a leaf the key would stay "a".
               while (child.isEmpty() && child.children != null && child.children.size() == 1 && child.children.values().iterator().next().isBranch()) {
                  childEntry = child.children.entrySet().iterator().next();
                  compressedChildName.append(separator).append(childEntry.getKey());
                  child = childEntry.getValue();
               }

               children.put(compressedChildName.toString(), child);
            }

            return children;
         }
      },
      TREE("Tree") {
         @Override
         protected <E> Map<String, PathTree<E>> getChildren(PathTree<E> node, char separator) {
            // Returns the node's own map, not a copy.
            if (node.children == null)
               return Collections.emptyMap();
            return node.children;
         }
      },
      FLAT("Flat") {
         @Override
         protected <E> Map<String, PathTree<E>> getChildren(PathTree<E> node, char separator) {
            if (node.isLeaf()) {
               return Collections.emptyMap();
            }

            Map<String, PathTree<E>> children = new HashMap<>();

            // Every key in the result names a leaf: a branch is replaced by its flattened leaves
            // under name plus separator, so a branch carrying its own value is not listed.
            // Example: a with children b (holding leaf c) and leaf d gives "a/b/c" and "a/d".
            for (Entry<String, PathTree<E>> entry : node.children.entrySet()) {
               String name = entry.getKey();
               PathTree<E> child = entry.getValue();
               if (child.isLeaf()) {
                  children.put(name, child);
                  continue;
               }

               // This call runs the same FLAT method on the child.
               for (Entry<String, PathTree<E>> subEntry : getChildren(child, separator).entrySet()) {
                  children.put(name + separator + subEntry.getKey(), subEntry.getValue());
               }
            }

            return children;
         }
      };

      public final String displayName;

      private ChildrenStyle(String displayName) {
         this.displayName = displayName;
      }

      protected abstract <E> Map<String, PathTree<E>> getChildren(PathTree<E> node, char separator);
   }
}
