/*
 * Wraps a data object with the engine that owns it, forwarding save, delete and refresh to the
 * engine. Equality, hash code and ordering all derive from getId, which reads data.id. Metadata
 * objects are cached per category until refresh discards them.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.util.commons.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

public abstract class EngineObjectBase<E extends EngineObjectBase<E, D>, D extends DataObjectBase<E, D>> implements IEngineObject<D>, Comparable<E> {
	protected final D data;
	private final Engine engine;

	protected EngineObjectBase(Engine engine, D data) {
		this.data = data;
		this.engine = engine;
	}

	public final D getRawData() {
		return data;
	}

	protected void deleteParts() {
		// To be implemented by subclasses that have parts.
	}

	public final Engine getEngine() {
		return engine;
	}

	protected final Log getLog() {
		return getEngine().getLog();
	}

	protected final IEngineImplementation getImpl() {
		return engine.getImpl();
	}

	public Integer getId() {
		return data.id;
	}

	public final void save() {
		save(false);
	}

	public void save(boolean immediate) {
		engine.save(this, immediate);
	}

	public final void delete() {
		// Parts are removed only when the engine has no implementation proxy; in both cases
		// deleteShallow then removes the object itself.
		if (engine.getImplProxy() == null) {
			deleteParts();
		}
		engine.deleteShallow(this);
	}

	public void refresh() {
		// Clearing the cache before reloading makes later getMetaData calls build new metadata
		// objects instead of returning ones made before the refresh.
		metaDataObjects = null;
		engine.refresh(this);
	}

	private Map<String, MetaDataObject> metaDataObjects = null;

	/**
	 * The map is built on first use; a repeated category returns the cached instance.
	 */
	public MetaDataObject getMetaData(String category) {
		if (metaDataObjects == null) {
			metaDataObjects = new HashMap<String, MetaDataObject>();
		}

		MetaDataObject obj = metaDataObjects.get(category);
		if (obj == null) {
			obj = MetaDataObject.createFromCategory(getEngine(), category, this);
			metaDataObjects.put(category, obj);
		}

		return obj;
	}

	public final void toMap(final Map<String, ? super Comparable> map) {
		getRawData().toMap(map);
	}

	public AuditLogBuilder getAuditLogBuilder() {
		return new AuditLogBuilder(data.toString().replace("=@", "="));
	}

	@Override
	public String toString() {
		String name = getClass().getName();
		name = name.substring(name.lastIndexOf('.') + 1);
		return name + " #" + getId();
	}

	@Override
	final public int hashCode() {
		// Objects without an id all hash to -1; otherwise the id itself is the hash.
		if (this.getId() == null)
			return -1;
		return this.getId();
	}

	@Override
	public boolean equals(final Object x) {
		if (x == null)
			return false;
		if (x.getClass() != this.getClass())
			return false;
		return ObjectUtils.equals(this.getId(), ((E) x).getId());
	}

	public final boolean equals(final E x) {
		if (x == null)
			return false;
		return ObjectUtils.equals(this.getId(), x.getId());
	}

	public int compareTo(final E x) {
		final Integer otherId = x.getId();
		if (otherId == null) {
			// An argument with no id is logged and ranked below this object by returning 1.
			getLog().error("Engine object has no id: " + x.getClass().getName() + " " + x.getRawData().toString());
			return 1;
		}
		// Negating the other's comparison orders by ascending id: with this id 3 and other id 5,
		// -(1) = -1, so this object sorts first.
		return -otherId.compareTo(getId());
	}
}
