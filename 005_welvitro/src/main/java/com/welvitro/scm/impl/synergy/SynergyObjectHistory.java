/*
 * Holds a predecessor graph of Synergy objects and lists the whole ancestry of one object in an
 * order produced by PartialOrdering. The constructor turns each object's predecessor names into
 * object references. linearHistory then walks that graph from a head object through HistoryNode
 * wrappers built on demand, and reverses the computed ordering.
 */
package com.welvitro.scm.impl.synergy;

import com.welvitro.annotations.Immutable;
import com.welvitro.collections.PartialOrdering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Immutable
final class SynergyObjectHistory {
	private final Map<SynergyObject, List<SynergyObject>> objectHistory;
	
	/**
	 * Every predecessor name must equal the objectName of some key in history, or
	 * IllegalArgumentException is thrown; getDependants relies on each predecessor being a key
	 * itself.
	 */
	public SynergyObjectHistory( Map<SynergyObject, List<String>> history ) {
		Map<String, SynergyObject> nameToObject = new HashMap<String, SynergyObject>(history.size());
		for ( SynergyObject obj : history.keySet() ) {
			nameToObject.put( obj.objectName, obj );
		}
		objectHistory = new HashMap<SynergyObject, List<SynergyObject>>(history.size());
		for ( Map.Entry<SynergyObject, List<String>> entry : history.entrySet() ) {
			List<String> predNames = entry.getValue();
			List<SynergyObject> preds = new ArrayList<SynergyObject>(predNames.size());
			for ( String name : predNames ) {
				SynergyObject obj = nameToObject.get( name );
				if ( obj == null ) {
					throw new IllegalArgumentException("predecessor not present in history: " + name);
				}
				preds.add( obj );
			}
			objectHistory.put( entry.getKey(), preds );
		}
	}
	
	public boolean contains(SynergyObject node) {
		return objectHistory.containsKey( node );
	}
	
	public Collection<SynergyObject> linearHistory( SynergyObject head ) {
		if ( ! contains( head ) ) {
			throw new IllegalArgumentException( "object " + head + " is not present in this history" );
		}
		// The set keeps the order of the depth-first walk and holds each node once, even when it
		// is reached by several paths.
		LinkedHashSet<HistoryNode> subhistory = new LinkedHashSet<HistoryNode>();
		gatherHistory( subhistory, historyNodeFor( head ));
		List<HistoryNode> nodeOrdering = PartialOrdering.getNodeOrdering( subhistory, true );
		List<SynergyObject> history = new ArrayList<SynergyObject>(nodeOrdering.size());
		for ( HistoryNode node : nodeOrdering ) {
			history.add( node.value );
		}
		Collections.reverse( history );
		return history;
	}
	
	/**
	 * Returns at a node already visited, so shared ancestors and cycles are walked only once.
	 */
	private void gatherHistory(Set<HistoryNode> soFar, HistoryNode current) {
		if ( ! soFar.add( current) ) {
			return;
		}
		for ( HistoryNode dep : current.getDependants() ) {
			gatherHistory( soFar, dep );
		}
	}

	/**
	 * Keeps one HistoryNode per object, filled on demand, so the visited set, which compares nodes
	 * by identity, recognises a repeat.
	 */
	private final Map<SynergyObject, HistoryNode> cache = new HashMap<SynergyObject, HistoryNode>();
	private HistoryNode historyNodeFor( SynergyObject obj ) {
		HistoryNode node = cache.get( obj );
		if ( node == null ) {
			node = new HistoryNode( obj );
			cache.put( obj, node);
		}
		return node;
	}
	
	private class HistoryNode implements PartialOrdering.IPartiallyOrdered<HistoryNode> {
		public final SynergyObject value;
		private List<HistoryNode> deps;
		public HistoryNode(SynergyObject value ) {
			this.value = value;
		}
		
		/**
		 * Builds the predecessor nodes on the first call and reuses them after that.
		 */
		public Collection<HistoryNode> getDependants() {
			if ( deps == null ) {
				List<SynergyObject> rawDeps = objectHistory.get( value );
				deps = new ArrayList< SynergyObjectHistory.HistoryNode >( rawDeps.size() );
				for ( SynergyObject obj : rawDeps ) {
					deps.add( historyNodeFor( obj ));
				}
			}
			return deps;
		}
	}
}
