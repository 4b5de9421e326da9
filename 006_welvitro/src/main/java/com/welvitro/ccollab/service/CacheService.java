/*
 * Declares process-wide Guava caches as interface constants, built once when the interface is
 * first initialized and shared by every class that reads them. Each cache is bounded by entry
 * count, by time since write, or both, and the cell, workbook, worksheet and chat-version caches
 * also hold soft values the garbage collector may clear under memory pressure. Apart from the one
 * loading cache, a miss returns nothing, and a value stays until it expires, is evicted, is
 * collected or is invalidated by a caller.
 */
package com.welvitro.ccollab.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.database.search.ISearchProvider;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.ICells;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorkbook;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorksheet;
import com.welvitro.ccollab.datamodel.displaymodel.VersionLocatorLocation;
import com.welvitro.ccollab.datamodel.remotesystem.MergedPR;
import com.welvitro.ccollab.datamodel.remotesystem.PRNotMergedUserNotification;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIssueMeta;
import com.welvitro.diffs.Diff;
import com.welvitro.util.NumberUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface CacheService {

    /**
     * Its lifetime in minutes comes from a system property read once at class initialization, with
     * 60 handed to NumberUtils.parseLong as the fallback, so changing the property later has no
     * effect on this cache.
     */
    Cache<Integer, RemoteSystemIssueMeta> REMOTE_SYSTEM_ISSUE_META_CACHE = CacheBuilder.newBuilder()
            .maximumSize(100)
            .expireAfterWrite(NumberUtils.parseLong(System.getProperty("com.welvitro.collab.datamodel.remotesystem.issuemeta.update.interval"), 60), TimeUnit.MINUTES)
            .build();

    /**
     * These two caches have only a size bound of 1000 and no expiry, so an entry stays until it is
     * invalidated or pushed out by newer keys.
     */
    Cache<Integer, Integer> REVIEWS_UNDER_CONSTRUCTION_CACHE = CacheBuilder.newBuilder().maximumSize(1000).build();
    Cache<Integer, Integer> PR_REVIEWS_UNDER_CONSTRUCTION_CACHE = CacheBuilder.newBuilder().maximumSize(1000).build();

    /**
     * Keyed by MergedPR here and by PRNotMergedUserNotification below, so hits depend on those
     * classes' equals and hashCode; entries here live one hour.
     */
    Cache<MergedPR, Boolean> REMOTE_SYSTEM_MERGE_MESSAGE_CACHE = CacheBuilder.newBuilder()
            .maximumSize(100)
            .expireAfterWrite(1, TimeUnit.HOURS)
            .build();

    Cache<PRNotMergedUserNotification, Boolean> REMOTE_SYSTEM_MERGE_FAILED_MESSAGE_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    /**
     * Shortest-lived cache here: at most 100 entries, each gone five minutes after being written.
     */
    Cache<Integer, String> REMOTE_SYSTEM_REVIEW_COMMENT_CACHE = CacheBuilder.newBuilder()
            .maximumSize(100)
            .expireAfterWrite(5, TimeUnit.MINUTES)
            .build();

    /**
     * This and the similar Integer-keyed list caches below share one shape: up to 1000 keys, each
     * dropped four hours after its write whether read or not. A cached list is not refreshed when
     * the underlying data changes, so to see a change before expiry the key has to be invalidated.
     */
    Cache<Integer, List<Integer>> REVIEW_RELATIONS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();
    Cache<Integer, List<Integer>> PULL_REQUEST_MERGES_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> VERSIONS_BY_CHANGELIST_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();


    Cache<String, List<Integer>> ROLES_BY_TEMPLATE_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> REVIEW_CHECKLISTS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    /**
     * Holds a whole map per key, so one invalidation drops every nested list for that key.
     */
    Cache<Integer, Map<Integer, List<Integer>>> REVIEW_CHECKLIST_ITEMS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();


    Cache<Integer, List<Integer>> REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    /**
     * No maximumSize is set, so this cache is bounded only by its one-hour expiry.
     */
    Cache<String, String> FUN_FACT_DATA_CACHE = CacheBuilder.newBuilder()
            .expireAfterWrite(1, TimeUnit.HOURS)
            .build();

    /**
     * The notification caches hold at most 500 keys rather than 1000.
     */
    Cache<Integer, List<Integer>> USERNOTIFICATION_CACHE = CacheBuilder.newBuilder()
            .maximumSize(500)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, Integer> USERNOTIFICATION_UNREAD_COUNT_CACHE = CacheBuilder.newBuilder()
            .maximumSize(500)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> ASSIGNMENTS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> COMMENTS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> DEFECTS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> CHANGELISTS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> REVIEW_EVENTS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> PROJECTS_BY_USER_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> PROJECT_REVIEWS_BY_PROJECT_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> PROJECT_REVIEWS_BY_REVIEW_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> PROJECT_EVENTS_BY_PROJECT_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> PROJECT_PARTICIPANTS_BY_PROJECT_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    Cache<Integer, List<Integer>> PROJECT_PARTICIPANTS_BY_USER_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    /**
     * Results per search provider are kept for 15 minutes, so a repeated equal key within that
     * window can be answered from the cache.
     */
    Cache<String, Map<ISearchProvider, List<Integer>>> SUPER_SEARCH_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(15, TimeUnit.MINUTES)
            .build();

    Cache<String, Integer> DOCUMENT_PAGE_NUMBER_BY_MD5_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    /**
     * Unlike the others, get and getUnchecked never miss: the loader makes a fresh Object for an
     * absent key, so equal keys share one instance while it is cached. After four hours or
     * eviction past 1000 keys a new instance takes its place, so anything relying on identity,
     * such as synchronizing on it, shares a monitor only within that window.
     */
    LoadingCache<String, Object> OBJECT_DATA_FOR_SYNC = CacheBuilder.newBuilder()
            .maximumSize(1000).expireAfterWrite(4, TimeUnit.HOURS)
            .build(new CacheLoader<String, Object>() {
            @Override
            public Object load(String key) {
                return new Object();
            }
    });

    /**
     * The cell, workbook, worksheet and dimension caches keep at most 200 entries for three days,
     * with soft values the collector can clear early when memory is short, so a hit is never
     * guaranteed and callers need a way to rebuild the value.
     */
    Cache<String, List<String>> CELLS_CORPUS_ROWS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();


    Cache<String, List<String>> CELLS_CORPUS_COLUMNS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, List<Diff>> CELLS_DIFF_BY_ROWS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, List<Diff>> CELLS_DIFF_BY_COLUMNS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, List<Diff>> CELLS_DIFF_MODIFIED_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, List<Diff>> DIFF_CELLS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, Map<String, List<Diff>>> MODIFIED_CELLS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    /**
     * The only cache in this group keyed by Integer; the worksheet, cells and dimension caches use
     * string keys.
     */
    Cache<Integer, IWorkbook> PROMOTER_WORKBOOK_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, IWorksheet> PROMOTER_WORKSHEET_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    Cache<String, ICells> PROMOTER_CELLS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();


    Cache<String, SpreadsheetProvider.SheetDiffDimensions> PROMOTER_SHEET_DIMENSIONS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(200).expireAfterWrite(3, TimeUnit.DAYS).softValues()
            .build();

    /**
     * Combines the three-day soft-value policy with a 1000-entry bound.
     */
    Cache<Integer, Version> CHAT_THREAD_VERSIONS_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(3, TimeUnit.DAYS)
            .softValues()
            .build();

    Cache<Integer, List<Integer>> STATES_BY_VERSION_CACHE = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();

    /**
     * Largest bound here at 10000 keys, keyed by VersionLocatorLocation objects, so lookups rely
     * on that class's equals and hashCode.
     */
    Cache<VersionLocatorLocation, Map<Integer, ILocator>> VERSION_LOCATOR_LOCATION_CACHE = CacheBuilder.newBuilder()
            .maximumSize(10000)
            .expireAfterWrite(4, TimeUnit.HOURS)
            .build();


}
