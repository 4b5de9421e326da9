package com.welvitro.ccollab.datamodel;

/**
 * One logged reading of the application state.
 */
public class AppState extends EngineObjectBase<AppState, AppStateData> {
    public AppState(Engine engine, AppStateData data) {
        // All values live in the data object; this class adds nothing.
        super(engine, data);
    }
}
