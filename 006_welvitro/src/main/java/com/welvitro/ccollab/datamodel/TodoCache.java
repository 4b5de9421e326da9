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

public class TodoCache {
	private static final Log log = LogFactory.getLog(TodoCache.class);
	private static final Integer MAX_SIZE = 2000;
	private static final TodoCache INSTANCE = new TodoCache();

	public static TodoCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Entries expire four hours after they are written, and the cache holds at most MAX_SIZE
	 * (2000) entries, evicting entries once it is full.
	 */
	private final Cache<TodoCriteria, List<Integer>> todoCache = CacheBuilder.newBuilder()
		.expireAfterWrite(4, TimeUnit.HOURS)
		.maximumSize(MAX_SIZE)
		.build();

	private TodoCache() {
	}

	public void clearCache() {
		getInstance().todoCache.invalidateAll();
	}

	public void clearCache(int reviewId) {
		getInstance().todoCache.invalidateAll(todoCache.asMap().keySet().stream().filter(criteria -> criteria.getReviewId() == null
			|| criteria.getReviewId() == reviewId).collect(Collectors.toList()));
	}


	public List<Integer> getTodo(TodoCriteria todoCriteria, Query<Integer> query) {
		try {
			// On a miss the query runs once and its list is stored under the criteria; on a hit
			// the stored list is returned without running the query.
			return todoCache.get(todoCriteria, query::execute);
		} catch (ExecutionException e) {
			// When loading fails with ExecutionException, the error is logged and the query runs
			// again directly, and that result is not cached.
			log.error("To do cache execute error", e);
			return query.execute();
		}
	}

	public interface Query<K> {
		List<K> execute();
	}

	/**
	 * Cache key: equals and hashCode cover all four fields, nulls included, so criteria with equal
	 * values share one entry. Changing a criteria after it has been used as a key stops later
	 * lookups from finding that entry.
	 */
	public static class TodoCriteria {
		private Integer userId;
		private Integer reviewId;
		private String statusCode;
		private Integer actionCode;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			TodoCriteria that = (TodoCriteria) o;
			return Objects.equals(userId, that.userId) &&
				Objects.equals(reviewId, that.reviewId) &&
				Objects.equals(statusCode, that.statusCode) &&
				Objects.equals(actionCode, that.actionCode);
		}

		@Override
		public int hashCode() {

			return Objects.hash(userId, reviewId, statusCode, actionCode);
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

		public String getStatusCode() {
			return statusCode;
		}

		public void setStatusCode(String statusCode) {
			this.statusCode = statusCode;
		}

		public Integer getActionCode() {
			return actionCode;
		}

		public void setActionCode(Integer actionCode) {
			this.actionCode = actionCode;
		}
	}

}
