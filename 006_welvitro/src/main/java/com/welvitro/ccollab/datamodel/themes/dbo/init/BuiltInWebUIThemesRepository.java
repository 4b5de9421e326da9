package com.welvitro.ccollab.datamodel.themes.dbo.init;

import com.welvitro.ccollab.datamodel.themes.IWebUIThemeInitializer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The themes that come with the product.
 */
public final class BuiltInWebUIThemesRepository {
    private static final BuiltInWebUIThemesRepository INSTANCE = new BuiltInWebUIThemesRepository();

    /**
     * Fixed and unmodifiable; callers get the themes in this order, default first. A new built-in
     * theme needs its initializer added here.
     */
    private final List<IWebUIThemeInitializer> initializers = Collections.unmodifiableList(Arrays.<IWebUIThemeInitializer>asList(
            new DefaultThemeInitializer(),
            new VsDarkThemeInitializer(),
            new SwampThemeInitializer()));

    private BuiltInWebUIThemesRepository() {
    }

    public static BuiltInWebUIThemesRepository getInstance() {
        return INSTANCE;
    }

    public Collection<IWebUIThemeInitializer> enumThemeInitializers() {
        return initializers;
    }
}
