/*
 * Identifies one file at one commit in one repository of one remote system, and serves as the key
 * of the file-content cache in RemoteSystemCache. equals and hashCode use the same four values
 * (the inherited remoteSystemId plus repo, commitHash and filename), so equal keys always land on
 * the same cache entry.
 */
package com.welvitro.ccollab.datamodel.remotesystem.cache;

import java.io.Serializable;
import java.util.Objects;

public class FileContentCached extends RemoteSystemCachedObject {

	/**
	 * Typed as Serializable so either a numeric id or a string name fits; Objects.equals then
	 * treats Integer 42 and String "42" as different keys.
	 */
	private Serializable repo;
	private String commitHash;
	private String filename;

	/**
	 * @param remoteSystemId
	 * @param repo - GitLab Project ID; String in BB, GitHub, Azure
	 * @param commitHash
	 * @param filename
	 */
	public FileContentCached(int remoteSystemId, Serializable repo, String commitHash, String filename) {
		super();
		this.remoteSystemId = remoteSystemId;
		this.repo = repo;
		this.commitHash = commitHash;
		this.filename = filename;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FileContentCached that = (FileContentCached) o;
		// Any field that is null on both sides counts as equal, since Objects.equals handles
		// nulls.
		return remoteSystemId == that.remoteSystemId &&
			Objects.equals(repo, that.repo) &&
			Objects.equals(commitHash, that.commitHash) &&
			Objects.equals(filename, that.filename);
	}

	public String getCommitHash() {
		return commitHash;
	}

	@Override
	public int hashCode() {
		return Objects.hash(remoteSystemId, repo, commitHash, filename);
	}
}
