/*
 * Caches lists of notification ids keyed by the search criteria that produced them. The cache is
 * one process-wide Guava cache holding up to MAX_SIZE entries, and each entry expires four hours
 * after it was written. Callers pass the query to run on a miss. Invalidation is either total or
 * limited to entries matching a review.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotificationCache {

	private static final Log log = LogFactory.getLog(NotificationCache.class);
	private static final Integer MAX_SIZE = 2000;

	public static NotificationCache getInstance() {
		return INSTANCE;
	}
	private static final NotificationCache INSTANCE = new NotificationCache();

	private Cache<NotificationCriteria, List<Integer>> notificationCache = CacheBuilder.newBuilder()
			.expireAfterWrite(4, TimeUnit.HOURS)
			.maximumSize(MAX_SIZE)
			.build();

	private NotificationCache() {
	}

	/**
	 * Goes through getInstance, the only instance, so it clears the same cache that this refers
	 * to.
	 */
	public void clearCache() {
		getInstance().notificationCache.invalidateAll();
	}

	/**
	 * Entries whose criteria carry no review id are dropped too. Example: with cached keys for
	 * review 7, review 8 and no review, clearCache(7) removes the first and third.
	 */
	public void clearCache(int reviewId) {
		getInstance().notificationCache.invalidateAll(notificationCache.asMap().keySet().stream()
				.filter(s -> s.getReviewId() == null || s.getReviewId() == reviewId)
				.collect(Collectors.toList()));
	}

	/**
	 * On a miss the query runs and its result is stored under the criteria. If loading throws a
	 * checked exception, it is logged and the query runs again directly, uncached.
	 */
	public List<Integer> getNotification(NotificationCriteria notificationCriteria, Query<Integer> query) {
		try {
			return notificationCache.get(notificationCriteria, query::execute);
		} catch (ExecutionException e) {
			log.error("Notification cache execute error", e);
			return query.execute();
		}
	}

	/**
	 * Supplies the list to compute on a cache miss. The method reference to execute adapts it to
	 * the loader Guava expects.
	 */
	public interface Query<K> {
		List<K> execute();
	}

	@SuppressWarnings("unused")
	public static class NotificationCriteria {

		private Integer creatorId;
		private Integer userId;
		private Integer reviewId;
		private Integer groupId;
		private Integer sort1Desc;
		private Integer maxResults;

		public Integer getCreatorId() {
			return creatorId;
		}

		public void setCreatorId(Integer creatorId) {
			this.creatorId = creatorId;
		}

		public Integer getUserId() {
			return userId;
		}

		public void setUserId(Integer userId) {
			this.userId = userId;
		}

		public Integer getReviewId() {
			return reviewId;
		}

		public void setReviewId(Integer reviewId) {
			this.reviewId = reviewId;
		}

		public Integer getGroupId() {
			return groupId;
		}

		public void setGroupId(Integer groupId) {
			this.groupId = groupId;
		}

		public Integer getSort1Desc() {
			return sort1Desc;
		}

		public void setSort1Desc(Integer sort1Desc) {
			this.sort1Desc = sort1Desc;
		}

		public Integer getMaxResults() {
			return maxResults;
		}

		public void setMaxResults(Integer maxResults) {
			this.maxResults = maxResults;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			NotificationCriteria that = (NotificationCriteria) o;
			return Objects.equals(creatorId, that.creatorId) &&
					Objects.equals(userId, that.userId) &&
					Objects.equals(reviewId, that.reviewId) &&
					Objects.equals(groupId, that.groupId) &&
					Objects.equals(sort1Desc, that.sort1Desc) &&
					Objects.equals(maxResults, that.maxResults);
		}

		@Override
		public int hashCode() {
			return Objects.hash(creatorId, userId, reviewId, groupId, sort1Desc, maxResults);
		}
	}

}
