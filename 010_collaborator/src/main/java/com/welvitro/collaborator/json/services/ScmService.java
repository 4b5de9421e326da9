package com.welvitro.collaborator.json.services;

import com.welvitro.collaborator.json.interfaces.scm.request.P4UpdateChangelistRequest;

/**
 * SCM related commands.
 */
public interface ScmService {

	/**
	 * Replaces the id of a changelist of the SCM configuration given in the request.
	 */
	void updatechangelistid(P4UpdateChangelistRequest request);
}
