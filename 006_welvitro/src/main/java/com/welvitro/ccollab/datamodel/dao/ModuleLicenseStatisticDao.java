/*
 * Records which license type was assigned to a user and queries those records by user, type and
 * assignment date range. The two-argument find reuses the four-argument query with no date bounds
 * and keeps only its first row. Every write goes through createHelper and is reloaded by id.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.ModuleLicenseStatistic;
import com.welvitro.ccollab.datamodel.ModuleLicenseStatisticData;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.license.LicenseType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ModuleLicenseStatisticDao {
    private final Engine engine;

    public ModuleLicenseStatisticDao(Engine engine) {
        this.engine = engine;
    }

    public ModuleLicenseStatistic create(User user, LicenseType licenseType) {
        ModuleLicenseStatisticData moduleLicenseStatisticData = new ModuleLicenseStatisticData();
        moduleLicenseStatisticData.initialize(user, licenseType);
        return this.engine.loadEngineObjectById(ModuleLicenseStatistic.class, this.engine.createHelper(moduleLicenseStatisticData));
    }

    public ModuleLicenseStatistic find(int id) {
        return engine.loadEngineObjectById(ModuleLicenseStatistic.class, id);
    }

    public ModuleLicenseStatistic find(User user, LicenseType licenseType) {
        // Returns the first row of a query whose criteria include the sort1_desc entry, or null
        // when nothing matches; a null user or type drops that filter.
        List<ModuleLicenseStatistic> moduleLicenseStatistics = find(user, licenseType, null, null);
        if (CollectionUtils.isEmpty(moduleLicenseStatistics)) {
            return null;
        }
        return moduleLicenseStatistics.get(0);
    }

    public List<ModuleLicenseStatistic> find(User user, LicenseType licenseType, Date assignedFrom, Date assignedTo) {
        Map<String, Object> criteria = new HashMap<>();

        if (user != null) {
            // The user id goes into the filter as a string, not as an Integer.
            criteria.put("userId", user.getId().toString());
        }
        if (licenseType != null) {
            criteria.put("licenseType", licenseType.getValue());
        }
        if (assignedFrom != null) {
            // Both date bounds are optional and can be set alone, giving an open-ended range.
            criteria.put("assignedDate-greaterthan", assignedFrom);
        }
        if (assignedTo != null) {
            criteria.put("assignedDate-lessthan", assignedTo);
        }

        criteria.put("sort1_desc", 0);

        return engine.queryObjectsSimple(ModuleLicenseStatisticData.class, criteria, 0);
    }
}
