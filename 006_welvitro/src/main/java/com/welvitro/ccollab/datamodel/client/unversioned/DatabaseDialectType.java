/*
 * Names five database dialects as plain constants with no attached data.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public enum DatabaseDialectType {
    ORACLE,
    SQL_SERVER,
    HYPER_SQL,
    MYSQL,
    MARIADB
}
