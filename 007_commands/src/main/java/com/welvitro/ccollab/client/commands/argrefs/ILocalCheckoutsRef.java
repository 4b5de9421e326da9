package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.IScmLocalCheckout;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Refers to local checkouts (files of a working copy) by a path given on the command line.
 */
public interface ILocalCheckoutsRef {
    /**
     * @param currentFiles files already in the review; those under the path are taken as well
     */
    List<IScmLocalCheckout> getCheckouts(IScmOptions scmOptions, IAskUser askUser, List<File> currentFiles, IProgressMonitor monitor)
            throws CollabClientException;
}
