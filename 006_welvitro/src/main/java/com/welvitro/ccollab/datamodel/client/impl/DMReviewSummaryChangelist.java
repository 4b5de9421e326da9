/*
 * Holds one changelist in a review summary: SCM id, name, authors, dates, description, its
 * commits, and its files indexed by path and, in a deprecated map, by latest version id. After
 * construction, initBackReferences links it to its materials parent and to the summary's id set,
 * and links each file back to it. updateFrom merges a newer copy: it changes this object's fields
 * right away and returns IUpdate objects that notify the changelist listeners when run, passing
 * file-level differences to DmUtils.update. copy builds a new changelist through InitData and the
 * same back-reference step.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Abstraction of a changelist in a ReviewSummary
 */
@Convertible
public class DMReviewSummaryChangelist implements IReviewSummaryChangelist, IUpdateable<DMReviewSummaryChangelist>, IsSerializable
{
    /**
     * Per-instance listener list that is not serialized; it is notified only when the IUpdate
     * objects from updateFrom are run.
     */
    @GwtTransient private final ListenerList<IReviewSummaryChangelistListener> listeners = new ListenerList<IReviewSummaryChangelistListener>();

    @GwtTransient protected DMScmMaterials scmMaterials; // back reference to materials parent
    /**
     * Holds the summary's own set by reference, not a copy.
     */
    @GwtTransient protected Set<Integer> ids; // back reference to ids set in the summary

    @Convert
    private String scmId;
    @Convert
    private String name;
    @Convert
    private ArrayList<String> authors;
    @Convert
    private Date date;
    @Convert
    private String dateString;
    @Convert
    private String description;
    @Convert
    private List<IReviewSummaryChange> changes;
    /**
     * Filled only by the public constructor and keyed by latest version id; updateFrom, getFiles
     * and initBackReferences read only filesByPath.
     */
    @Convert(deprecated = 7014)
    @Deprecated
    @GwtTransient
    private HashMap<Integer, DMReviewSummaryFile> files; // deprecated field
    /**
     * Main file index, keyed by path; updateFrom merges into it and getFiles lists its values.
     */
    @Convert(since = 7014)
    private HashMap<String, DMReviewSummaryFile> filesByPath;

    protected DMReviewSummaryChangelist()
    {
    }

    /**
     * Either argument may be null: a null initData leaves the scalar and list fields null, and
     * null files leaves both maps null. Lists from initData are stored by reference, and two files
     * with the same path or version id keep only the later one in that map.
     */
    public DMReviewSummaryChangelist(InitData initData, Collection<DMReviewSummaryFile> files)
    {
        if (initData != null)
        {
            this.scmId = initData.scmId;
            this.name = initData.name;
            this.authors = initData.authors;
            this.date = initData.date;
            this.dateString = initData.dateString;
            this.description = initData.description;
            this.changes = initData.changes;
        }

        if (files != null)
        {
            this.files = Maps.newHashMapWithExpectedSize(files.size());
            this.filesByPath = Maps.newHashMapWithExpectedSize(files.size());

            for (DMReviewSummaryFile file : files)
            {
                this.files.put(file.getLatestVersionId(), file);
                this.filesByPath.put(file.getPath(), file);
            }
        }
    }

    /**
     * Must run after construction so that each file can reach its parent changelist; copy calls it
     * as well, and updateFrom's add callback links newly added files the same way.
     */
    protected void initBackReferences(DMScmMaterials scmMaterials, Set<Integer> ids)
    {
        this.scmMaterials = scmMaterials;
        this.ids = ids;

        if (this.filesByPath != null)
            for(DMReviewSummaryFile file : this.filesByPath.values())
                file.initBackReferences(this);
    }

    public ArrayList<IUpdate> updateFrom(final DMReviewSummaryChangelist other)
    {
        if (other == null)
            throw new IllegalArgumentException("updateFrom(null) not valid");

        ArrayList<IUpdate> updates = Lists.newArrayList();

        // Adopts the incoming set by reference; the event reads the field when it runs.
        if (other.ids != null && !other.ids.equals(ids))
        {
            ids = other.ids;

            updates.add(new IUpdate() {
                public void run()
                {
                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                        l.idsChanged(DMReviewSummaryChangelist.this, ids);
                }
            });
        }

        // List.equals also reports a change when only the order differs, which replaces the list
        // but yields empty added and deleted lists and so no event. Example: local [a,b] and
        // incoming [b,c] give added [c] and deleted [a], and authors becomes a copy of [b,c].
        if (other.authors != null && !other.authors.equals(authors))
        {
            // Multiset-free difference: removeAll drops every occurrence, so a change in duplicate
            // count alone gives no event. A null local authors list counts as empty.
            final ArrayList<String> addedAuthors = new ArrayList<String>(other.authors);
            if (this.authors != null)
                addedAuthors.removeAll(this.authors);

            final ArrayList<String> deletedAuthors = authors == null ? new ArrayList<String>() : new ArrayList<String>(authors);
            deletedAuthors.removeAll(other.authors);

            // Stores a new list, so this changelist does not hold other's list object.
            authors = new ArrayList<String>(other.authors);

            if (!addedAuthors.isEmpty())
                updates.add(new IUpdate()
                {
                    public void run()
                    {
                        for (IReviewSummaryChangelistListener l : listeners.getListeners())
                            l.authorsAdded(DMReviewSummaryChangelist.this, addedAuthors);
                    }
                });

            if (!deletedAuthors.isEmpty())
                updates.add(new IUpdate()
                {
                    public void run()
                    {
                        for (IReviewSummaryChangelistListener l : listeners.getListeners())
                            l.authorsDeleted(DMReviewSummaryChangelist.this, deletedAuthors);
                    }
                });
        }

        if (other.name != null && !other.name.equals(name))
        {
            name = other.name;

            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                        l.nameChanged(DMReviewSummaryChangelist.this, name);
                }
            });
        }

        if (other.description != null && !other.description.equals(description))
        {
            description = other.description;

            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                        l.descriptionChanged(DMReviewSummaryChangelist.this, description);
                }
            });
        }

        if (other.dateString != null && !other.dateString.equals(dateString))
        {
            dateString = other.dateString;

            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                        l.dateStringChanged(DMReviewSummaryChangelist.this, dateString);
                }
            });
        }

        // The incoming list is adopted by reference, and listeners receive that same list.
        if (other.changes != null && changesIsNotEquals(other))
        {
            changes = other.changes;

            updates.add(new IUpdate()
            {
                public void run()
                {
                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                        l.changelistChanged(DMReviewSummaryChangelist.this, changes);
                }
            });
        }

        // A missing local map is replaced by an empty one so DmUtils.update always has a map to
        // merge into.
        if(other.filesByPath != null)
        {
            if(this.filesByPath == null)
                this.filesByPath = new HashMap<>();

            updates.addAll(DmUtils.update(this.filesByPath, other.filesByPath,
                    new Function<ArrayList<DMReviewSummaryFile>, IUpdate>()
                    {
                        // Links the added files back to this changelist as soon as the callback is
                        // applied, so they are linked before the returned update notifies
                        // listeners.
                        @Override
                        public IUpdate apply(final ArrayList<DMReviewSummaryFile> addedFiles)
                        {
                            for (DMReviewSummaryFile file : addedFiles)
                                file.initBackReferences(DMReviewSummaryChangelist.this);

                            return new IUpdate()
                            {
                                @Override public void run()
                                {
                                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                                        l.filesAdded(DMReviewSummaryChangelist.this, addedFiles);
                                }
                            };
                        }
                    },
                    new Function<ArrayList<DMReviewSummaryFile>, IUpdate>()
                    {
                        @Override public IUpdate apply(final ArrayList<DMReviewSummaryFile> deletedFiles)
                        {
                            return new IUpdate()
                            {
                                @Override public void run()
                                {
                                    for (IReviewSummaryChangelistListener l : listeners.getListeners())
                                        l.filesDeleted(DMReviewSummaryChangelist.this, deletedFiles);
                                }
                            };
                        }
                    }));
        }

        return updates;
    }

    /**
     * Passes the authors and changes lists by reference, so a changelist built from this data
     * shares them with the original.
     */
    protected InitData copyInitData()
    {
        return new InitData(
                this.scmId,
                this.name,
                this.authors,
                this.date,
                this.dateString,
                this.description,
                this.changes);
    }

    /**
     * Files go through DmUtils.copy. The new changelist reuses this one's materials parent and the
     * same id set object, and it shares the authors and changes lists through copyInitData.
     */
    public DMReviewSummaryChangelist copy()
    {
        Collection<DMReviewSummaryFile> newFiles = this.filesByPath == null ? null : DmUtils.copy(this.filesByPath.values());
        DMReviewSummaryChangelist newChangelist = new DMReviewSummaryChangelist(this.copyInitData(), newFiles);
        newChangelist.initBackReferences(this.scmMaterials, this.ids);

        return newChangelist;
    }


    public DMScmMaterials getScmMaterials()
    {
        return scmMaterials;
    }

    public Set<Integer> getIds()
    {
        return ids;
    }

    public String getScmId()
    {
        return scmId;
    }

    public String getName()
    {
        return name;
    }

    public ArrayList<String> getAuthors()
    {
        return authors;
    }

    public Date getDate()
    {
        return date;
    }

    public String getDateString()
    {
        return dateString;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public ArrayList<DMReviewSummaryFile> getFiles()
    {
        // Builds a fresh list from the map's values on each call, in HashMap order, or returns
        // null when there is no file map.
        return filesByPath == null ? null : new ArrayList<DMReviewSummaryFile>(filesByPath.values());
    }

    @Override
    public List<IReviewSummaryChange> getChanges()
    {
        return changes;
    }

    public void addChangelistListener(IReviewSummaryChangelistListener listener)
    {
        listeners.add(listener);
    }

    public void removeChangelistListener(IReviewSummaryChangelistListener listener)
    {
        listeners.remove(listener);
    }

    public String toString()
    {
        ToStringBuilder b = new ToStringBuilder(this);

        b.append("scmId", scmId);
        b.append("name", name);
        b.append("authors", authors);
        b.append("date", date);
        b.append("description", description);
        b.append("filesByPath", filesByPath);
        b.append("changes", changes);

        return b.toString();
    }

    /**
     * Carries the scalar and list fields passed to the public constructor; it holds no files and
     * no back references.
     */
    static public class InitData
    {
        private String scmId;
        private String name;
        private ArrayList<String> authors;
        private Date date;
        private String dateString;
        private String description;
        private List<IReviewSummaryChange> changes;

        public InitData(String scmId, String name, ArrayList<String> authors, Date date, String dateString, String description, List<IReviewSummaryChange> changes)
                {
            this.scmId = scmId;
            this.name = name;
            this.authors = authors;
            this.date = date;
            this.dateString = dateString;
            this.description = description;
            this.changes = changes;
                }
            }

            /**
             * Reports a difference when the sizes differ or when any incoming change is not found
             * locally. contains relies on the change's equals, which compares only commit hashes,
             * so order does not matter. Example: local [h1,h2] against incoming [h2,h1] returns
             * false and fires no event, while incoming [h1,h3] returns true.
             */
            private boolean changesIsNotEquals(DMReviewSummaryChangelist other)
            {
                if (other.changes.size() != changes.size())
                {
                    return true;
                }

                for (IReviewSummaryChange change : other.changes)
                {
                    if (!changes.contains(change))
                    {
                        return true;
                    }
                }

                return false;
            }
        }
