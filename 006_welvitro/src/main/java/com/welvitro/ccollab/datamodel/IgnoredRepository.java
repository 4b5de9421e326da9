/*
 * Engine object wrapping IgnoredRepositoryData, reading and writing its repo string directly on
 * the shared data object.
 */
package com.welvitro.ccollab.datamodel;

public class IgnoredRepository extends EngineObjectBase<IgnoredRepository, IgnoredRepositoryData> {
    public IgnoredRepository(Engine engine, IgnoredRepositoryData data) {
        super(engine, data);
    }

    public String getRepo() {
        return data.repo;
    }

    public void setRepo(String repo) {
        data.repo = repo;
    }
}
