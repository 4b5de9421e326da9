/*
 * Maps a content-store directory to an ILargeObjectStore of the layout found there. The singleton
 * INSTANCE inspects each new directory once, using a writability probe and the directory's
 * cache.properties read through ContentStoreInfo. From that it picks one of three strategy
 * subclasses: SIMPLE, DEEP or LAZY_UPGRADE. The choice is cached per directory string. Each call
 * then asks the cached strategy to build a fresh store for that directory.
 */
package com.welvitro.ccollab.contentstore;

import com.google.common.collect.Maps;
import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Strategy pattern implementation. Given a root for the content store, this method can return an
 * instance that checks appropriately for different content store implementations.
 */
public class ContentStoreFactory {
    
    /**
     * Shared entry point; the strategy constants below are other instances of the same class that
     * override getObjectStore.
     */
    private static final ContentStoreFactory INSTANCE = new ContentStoreFactory();
    
    public static ContentStoreFactory getInstance() {
        return INSTANCE;
    }
    
    /**
     * Keyed by the exact dirName string, so two spellings of the same directory are inspected and
     * cached separately.
     */
    private HashMap<String, ContentStoreFactory> factoriesForPaths = Maps.newHashMap();
    
    public ILargeObjectStore getObjectStore(String dirName) {
        ContentStoreFactory factory;
        // Holding the map lock across detection means concurrent first calls for one path inspect
        // it once; building the store afterwards happens outside the lock.
        synchronized (factoriesForPaths) {
            if (factoriesForPaths.containsKey(dirName)) {
                factory = factoriesForPaths.get(dirName);
            } else {
                factory = getFactoryForPath(dirName);
                factoriesForPaths.put(dirName, factory);
            }
        }
        // Dispatches to the strategy's override, which builds a new store object on every call.
        return factory.getObjectStore(dirName);
    }
    
    private ContentStoreFactory getFactoryForPath(String dirName) {
        File directory = new File(dirName);
        ContentStoreInfo storeInfo = new ContentStoreInfo(directory);
        // A directory that does not exist yet gets the deep layout, with no writability check or
        // properties read.
        if (!directory.exists()) {
            return DEEP;
        }
        try {
            // Check writeability.
            PathUtils.createTempFile("tst", null, directory);
        } catch (IOException ioe) {
            throw new CSException("Cannot write to the content store '" + PathUtils.canonicalize(directory, true) + "'", ioe);
        }
        try {
            // If the directory exists but has no cache.properties, read() records version "2" with
            // no upgrade, so the directory resolves to DEEP.
            storeInfo.read();
        } catch (IOException e) {
            throw new CSException("Error reading content cache properties.", e);
        }
        Class<? extends ILargeObjectStore> contentStoreClass = storeInfo.getVersionClass();
        // Null when the stored version string is not a known key, for example "3" or the
        // constructor default "".
        if (contentStoreClass == null) {
            throw new CSException("Unknown version: " + storeInfo.getVersion());
        }
        if (!storeInfo.hasLazyUpgrade()) {
            if (contentStoreClass == DeepBucketsLargeContentStore.class) {
                return DEEP;
            } else if (contentStoreClass == SimpleLargeContentStore.class) {
                return SIMPLE;
            } else {
                throw new CSException("Unknown ContentStore implementation: " + contentStoreClass.getName());
            }
        } else {
            // The only upgrade path accepted is simple ("1") to deep ("2"); any other pairing
            // throws.
            Class<? extends ILargeObjectStore> upgradeFromClass = storeInfo.getLazyUpgradeFromClass();
            if (upgradeFromClass == SimpleLargeContentStore.class
                    && contentStoreClass == DeepBucketsLargeContentStore.class) {
                return LAZY_UPGRADE;
            } else {
                throw new CSException("Can't upgrade from version " + storeInfo.getVersion() + " to version "
                        + storeInfo.getLazyUpgradeFrom());
            }
        }
    }

    /**
     * Unchecked, so getObjectStore callers are not forced to handle detection failures.
     */
    public static class CSException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public CSException(String message) {
            super(message);
        }

        public CSException(String m, Throwable c) {
            super(m, c);
        }

    };
    
	private static final ContentStoreFactory SIMPLE = new ContentStoreFactory(){
        @Override
        public ILargeObjectStore getObjectStore(String dirName) {
            return new SimpleLargeContentStore(dirName);
        }
    };
    
    private static final ContentStoreFactory DEEP = new ContentStoreFactory(){
        @Override
        public ILargeObjectStore getObjectStore(String dirName) {
            return new DeepBucketsLargeContentStore(new File(dirName));
        }
    };

    /**
     * Deep store in front and simple store behind, both rooted at the same directory.
     */
    private static final ContentStoreFactory LAZY_UPGRADE = new ContentStoreFactory(){
        @Override
        public ILargeObjectStore getObjectStore(String dirName) {
            return new OnDemandUpgradeLargeContentStore(new DeepBucketsLargeContentStore(new File(dirName)), new SimpleLargeContentStore(dirName));
        }
    };

}
