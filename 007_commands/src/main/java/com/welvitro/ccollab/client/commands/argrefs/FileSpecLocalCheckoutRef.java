package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * A file or directory of a working copy: a file is one checkout; a directory gives the files the
 * SCM reports as modified under it. Files already in the review that lie under the path are
 * taken as well.
 */
public class FileSpecLocalCheckoutRef implements ILocalCheckoutsRef {
    /**
     * The configurations made with each command's SCM options, by SCM and workspace: the paths of
     * one workspace named in several arguments share one, and so go into one changelist.
     */
    private static final Map<IScmOptions, Map<String, IScmClientConfiguration>> CONFIGURATIONS = new WeakHashMap<IScmOptions, Map<String, IScmClientConfiguration>>();

    private final String spec;

    public FileSpecLocalCheckoutRef(String spec) {
        this.spec = spec;
    }

    public List<IScmLocalCheckout> getCheckouts(IScmOptions scmOptions, IAskUser askUser, List<File> currentFiles, IProgressMonitor monitor)
            throws CollabClientException {
        File path = new File(spec).getAbsoluteFile();
        if (!path.exists()) {
            throw new CollabClientInvalidInputException("File does not exist: " + path);
        }
        monitor.beginTask("Loading checkouts of " + path, 100);
        try {
            IScmClientConfiguration clientConfig = ScmUtils.requireScm(path, scmOptions, askUser, new SubProgressMonitor(monitor, 30), ScmUtils.SCMS);
            if (clientConfig == null) {
                throw new CollabClientInvalidInputException("Could not determine the SCM system of " + path);
            }
            IScmClientConfiguration made = CONFIGURATIONS.computeIfAbsent(scmOptions, o -> new HashMap<String, IScmClientConfiguration>())
                    .putIfAbsent(clientConfig.getScmSystem().getName() + ": " + clientConfig.getDisplayableConfiguration(), clientConfig);
            if (made != null) {
                clientConfig = made;
            }
            Set<IScmLocalCheckout> checkouts = new LinkedHashSet<IScmLocalCheckout>();
            if (path.isDirectory()) {
                List<IScmLocalCheckout> modified = clientConfig.getModifiedFiles(path, new SubProgressMonitor(monitor, 50));
                // null: the SCM does not scan directories
                if (modified == null) {
                    throw new CollabClientInvalidInputException(clientConfig.getScmSystem().getName()
                            + " does not scan directories for changed files; name the files or upload a changelist: " + path);
                }
                checkouts.addAll(modified);
            } else {
                IScmLocalCheckout checkout = clientConfig.getLocalCheckout(path, new SubProgressMonitor(monitor, 50));
                if (checkout != null) {
                    checkouts.add(checkout);
                }
            }
            if (currentFiles != null) {
                String prefix = path.getPath() + File.separator;
                for (File file : currentFiles) {
                    File current = file.getAbsoluteFile();
                    if ((current.equals(path) || current.getPath().startsWith(prefix)) && current.isFile()) {
                        IScmLocalCheckout checkout = clientConfig.getLocalCheckout(current, new SubProgressMonitor(monitor, 0));
                        if (checkout != null) {
                            checkouts.add(checkout);
                        }
                    }
                }
            }
            return new ArrayList<IScmLocalCheckout>(checkouts);
        } catch (ScmConfigurationException e) {
            throw new CollabClientException(e.getMessage(), e);
        } catch (ScmCommunicationException e) {
            throw new CollabClientException(e.getMessage(), e);
        } finally {
            monitor.done();
        }
    }

    @Override
    public String toString() {
        return spec;
    }
}
