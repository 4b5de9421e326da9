package com.welvitro.ccollab.datamodel.themes;

/**
 * Common type of the groups of theme parts returned by {@link IWebUITheme}.
 */
public interface IWebUIBaseParts {
}
