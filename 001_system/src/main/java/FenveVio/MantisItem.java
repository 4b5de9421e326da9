/*
 * Extends the base item with three extra reference slots: a change comment, a collection of added
 * attachments and a collection of deleted attachments, exposed through plain getters and setters.
 * HasItemChanged compares another item with this one. Any of those slots set on the other item
 * counts as a change at once. Otherwise it compares the ID fields and other values with ==, the
 * Content, Description and Details text after line-ending normalization, and Custom1, Custom2,
 * Version and Tags with string equality, returning true at the first difference. _GetType hands
 * out a shared MantisItemAttrib that records the type's methods, constructors, properties and
 * fields for reflection.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class MantisItem extends MantisItemBase implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * The base no-argument constructor runs first, then the three slots are cleared, so a new item
     * starts with nothing pending.
     */
    public MantisItem()
    {
        _micChangeComment = null;
        _mAddedAttachments = null;
        _mDeletedAttachments = null;
    }

    /**
     * Base state is built from the full-detail record, then the three slots are cleared so the
     * copy starts with no change comment or attachment edits.
     */
    public MantisItem(MantisItemFullDetail mifd)
    {
        super(mifd);
        _micChangeComment = null;
        _mAddedAttachments = null;
        _mDeletedAttachments = null;
    }

    /**
     * Same as the full-detail constructor, but the base state comes from an expanded record.
     */
    public MantisItem(MantisItemExpanded mie)
    {
        super(mie);
        _micChangeComment = null;
        _mAddedAttachments = null;
        _mDeletedAttachments = null;
    }

    /**
     * Rewrites CRLF first and any remaining lone CR afterwards. The order matters: replacing CR
     * first would turn each CRLF into two LFs. For example, a CRLF b CR c becomes a LF b LF c.
     */
    private static String NormalizeWhiteSpace(String s)
    {
        s = StringStaticWrapper.Replace(s, "\r\n", "\n");
        s = StringStaticWrapper.Replace(s, "\r", "\n");
        return s;
    }

    /**
     * Reports whether mi carries changes relative to this item; any pending change comment or
     * added or deleted attachments on mi count as a change before any field is compared.
     */
    public boolean HasItemChanged(MantisItem mi)
    {
        // mi must not be null, because this first call on it would throw NullPointerException. Any
        // pending change comment short-circuits to true at the final else.
        if (mi.get_ChangeComment() == null)
        {
            // A non-null attachment collection counts as a change even when it is empty.
            if (mi.get_AddedAttachments() != null || mi.get_DeletedAttachments() != null)
            {
                return true;
            } else
            {
                // From here each field is checked in turn and the first mismatch returns true.
                // Only when every earlier field matches does the result come from the Tags
                // comparison at the end.
                if (mi.get_ID() == get_ID())
                {
                    if (mi.get_Html() == get_Html())
                    {
                        if (mi.get_AssigneeID() == get_AssigneeID())
                        {
                            if (mi.get_CategoryID() == get_CategoryID())
                            {
                                // Both sides pass through NormalizeWhiteSpace, so text that
                                // differs only in CRLF, CR or LF line breaks compares as
                                // unchanged. Compare returning 0 means the normalized strings are
                                // equal.
                                if (StringStaticWrapper.Compare(NormalizeWhiteSpace(mi.get_Content()), NormalizeWhiteSpace(get_Content())) == 0)
                                {
                                    // Custom1, Custom2, Version and Tags are compared without
                                    // normalization, so a difference in line breaks in these
                                    // fields counts as a change.
                                    if (StringStaticWrapper.op_Equality(mi.get_Custom1(), get_Custom1()))
                                    {
                                        if (StringStaticWrapper.op_Equality(mi.get_Custom2(), get_Custom2()))
                                        {
                                            if (StringStaticWrapper.Compare(NormalizeWhiteSpace(mi.get_Description()), NormalizeWhiteSpace(get_Description())) == 0)
                                            {
                                                if (StringStaticWrapper.Compare(NormalizeWhiteSpace(mi.get_Details()), NormalizeWhiteSpace(get_Details())) == 0)
                                                {
                                                    // The milestone, platform, priority, project,
                                                    // status, time-estimate and type IDs are compared
                                                    // directly with ==.
                                                    if (mi.get_MilestoneID() == get_MilestoneID())
                                                    {
                                                        if (mi.get_PlatformID() == get_PlatformID())
                                                        {
                                                            if (mi.get_PriorityID() == get_PriorityID())
                                                            {
                                                                if (mi.get_ProjectID() == get_ProjectID())
                                                                {
                                                                    if (mi.get_StatusID() == get_StatusID())
                                                                    {
                                                                        if (mi.get_TimeEstimateID() == get_TimeEstimateID())
                                                                        {
                                                                            if (mi.get_TypeID() == get_TypeID())
                                                                            {
                                                                                if (StringStaticWrapper.op_Equality(mi.get_Version(), get_Version()))
                                                                                {
                                                                                    // Access type and resolver ID are the last checks
                                                                                    // before Tags. A new field added to the comparison
                                                                                    // must sit inside this chain to be considered.
                                                                                    if (mi.get_ItemAccessType() == get_ItemAccessType())
                                                                                    {
                                                                                        if (mi.get_ResolverID() == get_ResolverID())
                                                                                        {
                                                                                            // With every earlier field equal, the result is
                                                                                            // simply whether the Tags differ.
                                                                                            return !StringStaticWrapper.op_Equality(mi.get_Tags(), get_Tags());
                                                                                        } else
                                                                                        {
                                                                                            return true;
                                                                                        }
                                                                                    } else
                                                                                    {
                                                                                        return true;
                                                                                    }
                                                                                } else
                                                                                {
                                                                                    return true;
                                                                                }
                                                                            } else
                                                                            {
                                                                                return true;
                                                                            }
                                                                        } else
                                                                        {
                                                                            return true;
                                                                        }
                                                                    } else
                                                                    {
                                                                        return true;
                                                                    }
                                                                } else
                                                                {
                                                                    return true;
                                                                }
                                                            } else
                                                            {
                                                                return true;
                                                            }
                                                        } else
                                                        {
                                                            return true;
                                                        }
                                                    } else
                                                    {
                                                        return true;
                                                    }
                                                } else
                                                {
                                                    return true;
                                                }
                                            } else
                                            {
                                                return true;
                                            }
                                        } else
                                        {
                                            return true;
                                        }
                                    } else
                                    {
                                        return true;
                                    }
                                } else
                                {
                                    return true;
                                }
                            } else
                            {
                                return true;
                            }
                        } else
                        {
                            return true;
                        }
                    } else
                    {
                        return true;
                    }
                } else
                {
                    return true;
                }
            }
        } else
        {
            // Reached whenever mi has a change comment, whatever its attachments and fields hold.
            return true;
        }
    }

    public MantisItemComment get_ChangeComment()
    {
        return _micChangeComment;
    }

    /**
     * A non-null comment here makes HasItemChanged return true when this item is passed as its
     * argument.
     */
    public void set_ChangeComment(MantisItemComment micomment)
    {
        _micChangeComment = micomment;
    }

    public MantisItemAttachmentFullDetailColl get_AddedAttachments()
    {
        return _mAddedAttachments;
    }

    /**
     * Any non-null collection here, even an empty one, makes HasItemChanged return true when this
     * item is the argument.
     */
    public void set_AddedAttachments(MantisItemAttachmentFullDetailColl mitattachmentfulldetailcoll)
    {
        _mAddedAttachments = mitattachmentfulldetailcoll;
    }

    public MantisItemAttachmentColl get_DeletedAttachments()
    {
        return _mDeletedAttachments;
    }

    /**
     * Like the added collection, any non-null value here marks the item as changed in
     * HasItemChanged, so clear it to null once the deletions are handled.
     */
    public void set_DeletedAttachments(MantisItemAttachmentColl mitattachmentcoll)
    {
        _mDeletedAttachments = mitattachmentcoll;
    }

    private static Class _TYPE;

    /**
     * _TYPE is loaded on the first call. Only an exact MantisItem gets the shared type info, and a
     * subclass gets null unless it overrides this method.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (_TYPE == null)
            _TYPE = Class.forName("FenveVio.MantisItem");
        boolean sameClass = _TYPE == getClass();
        boolean isExactType = sameClass;
        if (isExactType)
        {
            return MantisItemAttrib._INSTANCE;
        } else
        {
            return null;
        }
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * The three slots are protected, so subclasses can read and replace them directly, bypassing
     * the getters and setters.
     */
    protected MantisItemComment _micChangeComment;
    protected MantisItemAttachmentFullDetailColl _mAddedAttachments;
    protected MantisItemAttachmentColl _mDeletedAttachments;

    /**
     * Unlike the other constructors, this one does not assign the three slots, so they keep Java's
     * default null.
     */
    public MantisItem(ITypeable typeable)
    {
        super(typeable);
    }

    public static class MantisItemAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public MantisItemAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.MantisItem", "DragnetLib", 1056769, null);
        }

        public void createMethodData()
        {

            // Slot 0 of each array describes the return value and later slots describe the
            // parameters. Setters leave slot 0 null, and getters use a one-element array holding
            // only the return type.
            ParameterInfo parameterInfos[] = new ParameterInfo[2];
            parameterInfos[0] = createParameterInfo(null, "System.String", 0, 0);
            parameterInfos[1] = createParameterInfo("s", "System.String", 1, 0);
            // NormalizeWhiteSpace is recorded here even though the Java method is private.
            addMethodData("NormalizeWhiteSpace", null, 145, 0, null, null, parameterInfos);
            ParameterInfo parameterInfos1[] = new ParameterInfo[2];
            parameterInfos1[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            parameterInfos1[1] = createParameterInfo("mi", "FenveVio.MantisItem", 1, 0);
            addMethodData("HasItemChanged", null, 134, 0, null, null, parameterInfos1);
            ParameterInfo parameterInfos2[] = new ParameterInfo[1];
            parameterInfos2[0] = createParameterInfo(null, "FenveVio.MantisItemComment", 0, 0);
            addMethodData("get_ChangeComment", null, 2182, 0, null, null, parameterInfos2);
            ParameterInfo parameterInfos3[] = new ParameterInfo[2];
            parameterInfos3[1] = createParameterInfo("value", "FenveVio.MantisItemComment", 1, 0);
            addMethodData("set_ChangeComment", null, 2182, 0, null, null, parameterInfos3);
            ParameterInfo parameterInfos4[] = new ParameterInfo[1];
            parameterInfos4[0] = createParameterInfo(null, "FenveVio.MantisItemAttachmentFullDetailColl", 0, 0);
            addMethodData("get_AddedAttachments", null, 2182, 0, null, null, parameterInfos4);
            ParameterInfo parameterInfos5[] = new ParameterInfo[2];
            parameterInfos5[1] = createParameterInfo("value", "FenveVio.MantisItemAttachmentFullDetailColl", 1, 0);
            addMethodData("set_AddedAttachments", null, 2182, 0, null, null, parameterInfos5);
            ParameterInfo parameterInfos6[] = new ParameterInfo[1];
            parameterInfos6[0] = createParameterInfo(null, "FenveVio.MantisItemAttachmentColl", 0, 0);
            addMethodData("get_DeletedAttachments", null, 2182, 0, null, null, parameterInfos6);
            ParameterInfo parameterInfos7[] = new ParameterInfo[2];
            parameterInfos7[1] = createParameterInfo("value", "FenveVio.MantisItemAttachmentColl", 1, 0);
            addMethodData("set_DeletedAttachments", null, 2182, 0, null, null, parameterInfos7);
        }

        public void createConstructorData()
        {

            // The three records match the no-argument, full-detail and expanded constructors. The
            // ITypeable constructor has no record.
            ParameterInfo parameterInfos[] = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
            ParameterInfo parameterInfos1[] = new ParameterInfo[2];
            parameterInfos1[0] = null;
            parameterInfos1[1] = createParameterInfo("mifd", "FenveVio.MantisItemFullDetail", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos1);
            ParameterInfo parameterInfos2[] = new ParameterInfo[2];
            parameterInfos2[0] = null;
            parameterInfos2[1] = createParameterInfo("mie", "FenveVio.MantisItemExpanded", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos2);
        }

        public void createPropertyData()
        {
            // Each property is tied to its accessor records by name, so renaming an accessor means
            // changing both its method record and this entry.
            addPropertyData("ChangeComment", "FenveVio.MantisItemComment", 0, "get_ChangeComment", "set_ChangeComment", null, null);
            addPropertyData("AddedAttachments", "FenveVio.MantisItemAttachmentFullDetailColl", 0, "get_AddedAttachments", "set_AddedAttachments", null, null);
            addPropertyData("DeletedAttachments", "FenveVio.MantisItemAttachmentColl", 0, "get_DeletedAttachments", "set_DeletedAttachments", null, null);
        }

        public void createFieldData()
        {
            // Lists the three protected slots declared in the class, using the same names and
            // types.
            addFieldData("_micChangeComment", "FenveVio.MantisItemComment", 4, null);
            addFieldData("_mAddedAttachments", "FenveVio.MantisItemAttachmentFullDetailColl", 4, null);
            addFieldData("_mDeletedAttachments", "FenveVio.MantisItemAttachmentColl", 4, null);
        }

        public void createEventData()
        {
        }

        public MantisItemAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Created once when the class initialises and returned by _GetType for every exact
         * MantisItem.
         */
        public static final MantisItemAttrib _INSTANCE = createMantisItemAttrib();

        public static MantisItemAttrib createMantisItemAttrib()
        {
            return new MantisItemAttrib();
        }
    }
}
