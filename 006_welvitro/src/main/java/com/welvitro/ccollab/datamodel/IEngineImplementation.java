package com.welvitro.ccollab.datamodel;

import java.util.List;
import java.util.Map;

/**
 * The storage behind an Engine. Data objects travel as maps of field name to value, and each data
 * class is named by its class name.
 */
public interface IEngineImplementation {

    /**
     * Data objects travel as raw maps, so the storage chooses the map type it keeps.
     */
    Map createMap();

    Map createMap(int estimatedSize);

    /** Brings a map from outside into the form the storage keeps. */
    Map correctMap(Map map);

    /** Stores a new object and returns its id. */
    Integer create(String dataClass, Map data);

    void importData(String dataClass, List<? extends Map<?, ?>> data);

    void save(String dataClass, Map data);

    void delete(String dataClass, Integer id);

    Map loadById(String dataClass, Integer id);

    /**
     * Field maps of the objects that meet the criteria, at most maxResults of them.
     */
    List queryObjectsSimple(String dataClass, Map criteria, int maxResults);

    Integer getSystemAdministratorId();

    String getHostGuid();

    /** Adds a description of the storage to the map. */
    void getInfo(Map<String, Object> info);
}
