package com.welvitro.collections;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.PeekingIterator;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * A set of utilities for maintaining an incrementally constructed tree that represents a set of delimited identifiers.
 *
 */
public enum IncrementalPathTreeBuilder {
    /**
     * An enum with no constants, so this holder of static helpers can never be instantiated.
     */
    ;

    /** Matches either path separator character, '/' or '\'. */
    public static final CharMatcher PATH_SEPARATOR_MATCHER = CharMatcher.anyOf("\\/");
    /** Splits the given path at the separators. */
    private static final Splitter PATH_SPLITTER = Splitter.on(PATH_SEPARATOR_MATCHER).omitEmptyStrings();
    /** Joins the given path components. Always use a forward slash for produced paths. */
    private static final Joiner PATH_JOINER = Joiner.on('/');


    /**
     * Adds a leaf to the given tree, without removing any existing leaves.
     *
     * @param node the tree to modify
     * @param name the name of the leaf to add to the tree
     * @param value the value to set at the specified location
     * @param <N> the node type
     * @param <E> the type of value to attach to each node
     *
     * @return the root node
     */
    public static <N extends IPathTreeNode<N, E>, E> N add(N node, String name, E value)
    {
        // Empty segments are dropped, so "a//b/" and "\a\b" both become [a, b].
        PeekingIterator<String> segments = Iterators.peekingIterator(PATH_SPLITTER.split(name).iterator());
        return add(node, segments, value);
    }


    /**
     * The implementation of the main algorithm behind this class.
     *
     * @param node the node to add a leaf under
     * @param segments an iterator of names, in order of traversal to reach the name
     * @param value the value to set at the specified location
     * @param <N> the node type
     * @param <E> the type of value to attach to each node
     *
     * @return the root node after the update is performed
     */
    private static <N extends IPathTreeNode<N, E>, E> N add(N node, PeekingIterator<String> segments, E value)
    {
        // A node name may hold several segments. The new path's segments are compared one by one
        // with this node's segments, walking down until they first differ.
        PeekingIterator<String> thisSegments = Iterators.peekingIterator(PATH_SPLITTER.split(node.getName()).iterator());

        List<String> matchingSegments = Lists.newArrayList();
        while (thisSegments.hasNext()) {
            String thisSegment = thisSegments.peek();
            // segments must not be exhausted here: peek on an empty path fails, so add expects a
            // name with at least one segment below each node it reaches.
            String segment = segments.peek();
            int segmentComparison = thisSegment.compareTo(segment);

            // A mismatch in the middle of this node's name: the node is split at the common
            // prefix, and the new remainder goes before or after the old remainder so that the
            // children stay sorted.
            if (segmentComparison != 0) // There's a fork in the tree
            {
                // This node may have more information that doesn't match the thing we're adding, so we need to split
                // into a common parent and two children: the one this node has, and the one we're adding later.
                node.splitChild(PATH_JOINER.join(matchingSegments), PATH_JOINER.join(Lists.newArrayList(thisSegments)));

                // Where we insert a new baby depends on our alphabetical comparison
                int insertionPoint = segmentComparison > 0 ? 0 : 1;

                // Insert the new baby
                return addChild(node, PATH_JOINER.join(Lists.newArrayList(segments)), value, insertionPoint);
            }

            // No segment difference yet, so we walk the tree; if there are no segments left after popping this one
            // off, this must be a leaf. We check the leaf status down there.
            matchingSegments.add(segment);
            thisSegments.next();
            segments.next();

            // did we run out of segments?
            if (!segments.hasNext()) {
                // We need to iterate back up to insert the remaining matching chunk between node and the child of node
                // Ensure we have a path to work with, i.e. at least X/X
                if (matchingSegments.size() > 1) {
                    node = node.splitChild(PATH_JOINER.join(matchingSegments.subList(0, matchingSegments.size() - 1)), segment);
                }

                if (thisSegments.hasNext()) {
                    // We get to add a child, since there are still segments on the original tree's path name
                    // but we run out (or don't) before adding a second after it.
                    node.splitChild(segment, PATH_JOINER.join(Lists.newArrayList(thisSegments)));
                }

                // Adding the same full path twice is assumed not to happen; with assertions off
                // the old value is overwritten.
                assert(node.getValue()==null);
                node.setValue(value);
                return node;
            }
        }


        // OK, if that didn't work, we traverse down the tree to insert the value
        // We got this far, therefore, we need to either walk down a path or add a leaf

        // First we walk through the children and see if any of them matches the head of our path name
        List<String> childFirstSegments = Lists.transform(node.getChildren(), new Function<N, String>() {
            @Override
            public String apply(@Nonnull N child) {
                return PATH_SPLITTER.split(child.getName()).iterator().next();
            }
        });
        int index = Collections.binarySearch(childFirstSegments, segments.peek());

        if (index < 0) {
            // we didn't find anything
            int insertionPoint = -(index + 1);
            return addChild(node, PATH_JOINER.join(Lists.newArrayList(segments)), value, insertionPoint);
        }

        return add(node.getChildren().get(index), segments, value);
    }

    /**
     * A multi-segment remainder becomes a valueless intermediate node holding every segment but
     * the last, plus one leaf child carrying the value. For "x/y/z" that gives "x/y" with leaf
     * "z".
     */
    private static <N extends IPathTreeNode<N, E>, E> N addChild(N node, String name, E value, int insertionPoint)
    {
        int lastSeparator = PATH_SEPARATOR_MATCHER.lastIndexIn(name);
        if (lastSeparator >= 0) {
            node = node.insertChild(name.substring(0, lastSeparator), null, insertionPoint);
            name = name.substring(lastSeparator + 1);
            insertionPoint = 0;
        }

        return node.insertChild(name, value, insertionPoint);
    }

    public interface IPathTreeNode<N extends IPathTreeNode<N, E>, E> {
        /**
         * Gets the value currently associated with this node. This may be null if:
         *  - the node represents merely an intermediate agglomeration of data (i.e., `foo/bar/baz` if
         *    `foo/bar/baz/boom` was added),
         *  - or the node is supposed to be initialized later, even though you may not give null values to the
         *    update algorithm itself.
         *
         * @return the value currently associated with this node
         */
        E getValue();

        /**
         * Sets the value of this node
         *
         * @param value the new value
         */
        void setValue(E value);

        /**
         * Returns the name of this node. This is the entire path down to this node from the root.
         *
         * @return the name of this node
         */
        String getName();

        /**
         * Gets a live list of current child nodes. This should be updated every time you insert another node.
         *
         * @return the child nodes
         */
        List<N> getChildren();

        /**
         * Splits this node by taking the given value from the current node's name, and pushing it into a new child. The
         * new node then takes on this nodes' name and value (in that order, setting name first). The newly created node
         * will be set as the only child of this node.
         *
         * @param joinToOldName the name to take from the current node (should be first in an alphabetical comparison)
         * @param newChildName the name to take for the new child (second in alpha comparison)
         *
         * @return the child node representing the old name
         */
        N splitChild(String joinToOldName, String newChildName);

        /**
         * Inserts a child having name <code>childName</code> and value <code>childValue</code>, at index
         * <code>index</code> of this node's permanent children list.
         *
         * @param childName the name to give the new child
         * @param childValue the value it should receive
         * @param index the position in this node's list of children where the child should be placed
         *
         * @return the created node
         */
        N insertChild(String childName, E childValue, int index);
    }
}
