package com.welvitro.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Orders nodes that depend on other nodes (a topological order).
 */
public final class PartialOrdering {

    private PartialOrdering() {
    }

    /**
     * A node that depends on other nodes.
     */
    public interface IPartiallyOrdered<T extends IPartiallyOrdered<T>> {
        Collection<T> getDependants();
    }

    /**
     * The given nodes in an order where every node comes after the nodes it depends on
     * (dependantsFirst) or before them; ties keep the order of the collection. Dependants outside
     * the collection are ignored.
     *
     * @throws IllegalArgumentException if the dependencies form a cycle
     */
    public static <T extends IPartiallyOrdered<T>> List<T> getNodeOrdering(Collection<T> nodes, boolean dependantsFirst) {
        List<T> ordered = new ArrayList<T>(nodes.size());
        Set<T> done = new HashSet<T>();
        Set<T> inProgress = new HashSet<T>();
        for (T node : nodes) {
            // Depth-first: each node is added after its dependants, which gives dependantsFirst
            // order before any reverse.
            visit(node, nodes, done, inProgress, ordered);
        }
        if (!dependantsFirst) {
            Collections.reverse(ordered);
        }
        return ordered;
    }

    private static <T extends IPartiallyOrdered<T>> void visit(T node, Collection<T> nodes, Set<T> done, Set<T> inProgress, List<T> ordered) {
        if (done.contains(node)) {
            return;
        }
        // A node met again while it is still in progress lies on a cycle.
        if (!inProgress.add(node)) {
            throw new IllegalArgumentException("Dependency cycle at " + node);
        }
        for (T dependant : node.getDependants()) {
            // Dependants outside the collection are neither visited nor output. The recursion
            // depth grows with the longest dependency chain.
            if (nodes.contains(dependant)) {
                visit(dependant, nodes, done, inProgress, ordered);
            }
        }
        inProgress.remove(node);
        done.add(node);
        ordered.add(node);
    }
}
