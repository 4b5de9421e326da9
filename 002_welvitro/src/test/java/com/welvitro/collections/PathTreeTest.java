package com.welvitro.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class PathTreeTest {

    @Test
    void buildsTreeAndShowsItInEachStyle() {
        PathTree<String> root = new PathTree<>(null);
        root.addPath("src/main/A.java", "a");
        root.addPath("src/main/B.java", "b");
        // The leading separator is dropped, so this leaf appears at the top level as "README".
        root.addPath("/README", "r");

        Map<String, PathTree<String>> flat = new TreeMap<>(root.getChildren(PathTree.ChildrenStyle.FLAT, '/'));
        // In the FLAT style the keys are whole paths from the root to each leaf.
        assertEquals("[README, src/main/A.java, src/main/B.java]", flat.keySet().toString());
        assertEquals("a", flat.get("src/main/A.java").getValue());

        Map<String, PathTree<String>> compressed = new TreeMap<>(root.getChildren(PathTree.ChildrenStyle.COMPRESSED_TREE, '/'));
        // COMPRESSED_TREE joins a chain of single children, so "src" and "main" become one key,
        // "src/main".
        assertEquals("[README, src/main]", compressed.keySet().toString());
        // TREE has one level per name, so the root's children are README and src.
        assertEquals(2, root.getChildren(PathTree.ChildrenStyle.TREE, '/').size());

        List<String> order = new ArrayList<>();
        for (PathTree.Descendant<String> d : root.getDescendants(PathTree.ChildrenStyle.TREE, '/', PathTree.getDefaultComparator())) {
            // The generation counts the depth below the root, starting at 0 for its own children.
            order.add(d.generation + ":" + d.node.getKey());
        }
        // leaves sort before branches
        assertEquals("[0:README, 0:src, 1:main, 2:A.java, 2:B.java]", order.toString());
    }

    /** A node of the incremental tree: its name and its children. */
    private static final class Node implements IncrementalPathTreeBuilder.IPathTreeNode<Node, String> {
        String name;
        String value;
        final List<Node> children = new ArrayList<>();

        Node(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getName() { return name; }
        public List<Node> getChildren() { return children; }

        /**
         * The node keeps joinToOldName and passes its value and children to a single new child
         * named newChildName.
         */
        public Node splitChild(String joinToOldName, String newChildName) {
            Node child = new Node(newChildName, value);
            child.children.addAll(children);
            children.clear();
            children.add(child);
            name = joinToOldName;
            value = null;
            return child;
        }

        /**
         * The builder chooses the index, and that keeps the children sorted by name.
         */
        public Node insertChild(String childName, String childValue, int index) {
            Node child = new Node(childName, childValue);
            children.add(index, child);
            return child;
        }

        @Override
        public String toString() {
            return name + (value == null ? "" : "=" + value) + (children.isEmpty() ? "" : children.toString());
        }
    }

    @Test
    void incrementalBuilderKeepsChildrenSortedAndSplitsCommonPrefixes() {
        Node root = new Node("", null);
        IncrementalPathTreeBuilder.add(root, "a/b/c.txt", "1");
        IncrementalPathTreeBuilder.add(root, "a/b/a.txt", "2");
        // A backslash also separates names, so this file goes under "a".
        IncrementalPathTreeBuilder.add(root, "a\\x.txt", "3");
        // The children end up in name order: a.txt before c.txt, and b before x.txt.
        assertEquals("[a[b[a.txt=2, c.txt=1], x.txt=3]]", root.toString());
    }
}
