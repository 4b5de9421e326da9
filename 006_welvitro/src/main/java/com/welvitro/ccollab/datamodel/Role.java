/*
 * Wraps a role's persisted RoleData and exposes its limits and privileges, with most setters
 * writing straight into that data. Whether a role is moderator, author, reviewer or observer is
 * not stored: it is derived from where the role's id sits in the ordered id list of its template's
 * roles, loaded through a shared cache keyed by template. Privileges are kept as single characters
 * in the data; the nested enums map those codes to display text and permission flags and back. The
 * finish-review setting packs two booleans into one code, so its two setters each preserve the
 * other flag.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.collections.UnmodifiableFastFactory;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A user role, which can be one of the default roles like Reviewer or Author or a role with custom privileges.
 * Roles are scoped by {@link ReviewTemplate}s.
 */
public class Role extends EngineObjectBase<Role, RoleData> implements IDropDownItem {
    private static final Log LOG = LogFactory.getLog(Role.class);

    public static final Role[] EMPTY_ARRAY = new Role[0];

    public static final int TOTAL_NUMBER_OF_ROLES = 4;

    /**
     * Each kind id is the 1-based position of a role within its template's role list, as checked
     * by isRole.
     */
    public static final int OBSERVER_ID = 4;
    public static final int MODERATOR_ID = 1;
    public static final int AUTHOR_ID = 2;
    public static final int REVIEWER_ID = 3;

    public static final int MODED_OBSERVER_ID = 0; //As number in view of moderated roles
    public static final int MODED_MODERATOR_ID = 1; //As number in view of moderated roles
    public static final int MODED_REVIEWER_ID = 3; //As number in view of moderated roles

    public static final int NAME_LENGTH_MAX = 255; // role name limit

    /* Enable/disable redact comment privileges for all roles. */
    public static final DataValidator REDACT_COMMENT_PRIVILEGES_VALIDATOR = new DataValidator(1, 1).setSince(603);

    public Role(Engine engine, RoleData data) {
        super(engine, data);
    }

    @Override
    public String toString() {
        return "[role:" + getId() + ":" + getSystemName() + "]";
    }

    @Override
    public int compareTo(Role r) {
        // Orders first by template, then by id, so roles of the same template sort together.
        int cmp = getTemplate().compareTo(r.getTemplate());
        if (cmp == 0)
            cmp = getId().compareTo(r.getId());
        return cmp;
    }

    public boolean isAuthor() {
        return isRole(Role.AUTHOR_ID);
    }

    public boolean isReviewer() {
        return isRole(Role.REVIEWER_ID);
    }

    public boolean isObserver() {
        return isRole(Role.OBSERVER_ID);
    }

    public boolean isModerator() {
        return isRole(Role.MODERATOR_ID);
    }

    /**
     * Every is* kind check routes through here, so each one costs a cache lookup of the template's
     * role ids.
     */
    private boolean isRole(int roleId) {
        List<Integer> roleIds = getRoleIds();
        if (CollectionUtils.isEmpty(roleIds)) {
            return false;
        }

        // Example: template role ids [17, 18, 19, 20] make role 19 sit at index 2, which equals
        // REVIEWER_ID - 1, so it is the reviewer. An id missing from the list gives -1 and matches
        // no kind.
        return roleIds.indexOf(getId()) == (roleId - 1);    // compare position of this role's id among the template's roles
    }

    /**
     * Get List of the ids of the roles in this role's template.
     * @return List of Role Ids of this role's template
     */
    public List<Integer> getRoleIds() {
        // On a cache miss the loader asks the engine for all roles of this template and keeps
        // their ids in the order returned, which is the order isRole depends on.
        try {
            return CacheService.ROLES_BY_TEMPLATE_CACHE.get(getTemplate(), () ->
                    this.getEngine().rolesFind(getTemplate(), false)
                            .stream()
                            .map(Role::getId)
                            .collect(Collectors.toList()));
        } catch (ExecutionException e) {
            // A failed load is logged and turns into an empty list, so every kind check then
            // returns false.
            LOG.error("Cannot load roles from database to add them to cache. Role id" + getId(), e);
            return Collections.emptyList();
        }
    }

    /**
     * An author counts as passive unless the completing-reviews code is 'C'.
     */
    public boolean isPassiveAuthor() {
        return isAuthor() && !isRequiredToFinishReviews();
    }

    /**
     * Linear scan returning the first match; an empty list or no match gives null. The other three
     * finders work the same way.
     */
    public static Role findAuthor(List<Role> roles) {
        for (Role r : roles) {
            if (r.isAuthor())
                return r;
        }
        return null;
    }

    public static Role findReviewer(List<Role> roles) {
        for (Role r : roles) {
            if (r.isReviewer())
                return r;
        }
        return null;
    }

    public static Role findModerator(List<Role> roles) {
        for (Role r : roles) {
            if (r.isModerator())
                return r;
        }
        return null;
    }

    public static Role findObserver(List<Role> roles) {
        for (Role r : roles) {
            if (r.isObserver())
                return r;
        }
        return null;
    }

    public String getTemplate() {
        return data.template;
    }

    public void setTemplate(String template) {
        data.template = template;
    }

    public String getSystemName() {
        return data.systemName;
    }

    @Override
    public String getDisplayName() {
        return data.displayName;
    }

    public void setDisplayName(String name) {
        // Null is ignored, but an empty string is stored, which is how disable marks the role off.
        if (name != null)
            data.displayName = name;
    }

    public boolean isEnabled() {
        // Enabled means a non-empty display name; disable sets it to "".
        return getDisplayName().length() > 0;
    }

    public String getDescription() {
        return data.description;
    }

    public void setDescription(String desc) {
        if (desc != null)
            data.description = desc;
    }

    public int getMinimumRequiredInReview() {
        return data.minRequiredInReview;
    }

    public void setMinimumRequiredInReview(int x) {
        data.minRequiredInReview = x;
    }

    public int getMaximumAllowedInReview() {
        return data.maxAllowedInReview;
    }

    public void setMaximumAllowedInReview(int x) {
        data.maxAllowedInReview = x;
    }

    /**
     * Fixed at true whatever the data holds; the matching setter does nothing.
     */
    public boolean isAllowedToCreateDefects() {
        // All users can create defects, regardless of role
        return true;
    }

    public void setAllowedToCreateDefects(boolean x) {
        // All users can create defects, regardless of role
    }

    public Role.DefectPrivilege getOwnDefectPrivileges() {
        // DefectPrivilege.fromCode has no fallback, so the result is the raw code-map lookup.
        return DefectPrivilege.fromCode(data.ownDefectPrivileges);
    }

    public void setRedactPrivileges(RedactPrivilege privilege) {
        data.redactCommentPrivileges = privilege.getCode();
    }

    public RedactPrivilege getRedactPrivileges() {
        // An unrecognized stored code reads as NONE; see RedactPrivilege.fromCode.
        return RedactPrivilege.fromCode(data.redactCommentPrivileges);
    }

    public void setOwnDefectPrivileges(Role.DefectPrivilege privilege) {
        data.ownDefectPrivileges = privilege.getCode();
    }

    public Role.DefectPrivilege getOtherDefectPrivileges() {
        return DefectPrivilege.fromCode(data.otherDefectPrivileges);
    }

    public void setOtherDefectPrivileges(Role.DefectPrivilege privilege) {
        data.otherDefectPrivileges = privilege.getCode();
    }

    public boolean isAllowedToFinishReviews() {
        // Code 'C' means required to finish, 'F' allowed but not required, and anything else
        // neither; 'C' also counts as allowed.
        return data.completingReviews == 'F' || data.completingReviews == 'C';
    }

    public void setAllowedToFinishReviews(boolean x) {
        // Keeps the current required flag. Since required wins in setCompletingReviews, passing
        // false while the code is 'C' leaves it at 'C'.
        setCompletingReviews(x, isRequiredToFinishReviews());
    }

    public boolean isRequiredToFinishReviews() {
        return data.completingReviews == 'C';
    }

    public void setRequiredToFinishReviews(boolean x) {
        // Keeps the current allowed flag, so clearing required on a 'C' role yields 'F', because
        // 'C' reads as allowed.
        setCompletingReviews(isAllowedToFinishReviews(), x);
    }

    /**
     * Required takes precedence over allowed, so the two flags collapse into one of three codes.
     */
    private void setCompletingReviews(boolean allowedToFinish, boolean requiredToFinish) {
        if (requiredToFinish)
            data.completingReviews = 'C';
        else
            if (allowedToFinish)
                data.completingReviews = 'F';
            else
                data.completingReviews = Engine.CHAR_N;
    }

    public boolean forcedToReadAllComments() {
        // The comparison is CHAR_Y.equals(field), so any other value, null included, reads as
        // false; the other Y/N getters below follow the same rule.
        return Engine.CHAR_Y.equals(data.forcedToReadComments);
    }

    public void setForcedToReadAllComments(boolean forcedToReadAllComments) {
        data.forcedToReadComments = forcedToReadAllComments ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isAllowedToModifyReviewGeneralInfo() {
        return Engine.CHAR_Y.equals(data.allowedToModifyReviewData);
    }

    public void setAllowedToModifyReviewGeneralInfo(boolean allowed) {
        data.allowedToModifyReviewData = allowed ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isAllowedToModifyChecklist() {
        return Engine.CHAR_Y.equals(data.allowedToModifyChecklist);
    }

    public void setAllowedToModifyChecklist(boolean allowed) {
        data.allowedToModifyChecklist = allowed ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isAllowedToModifyParticipants() {
        return Engine.CHAR_Y.equals(data.allowedToModifyParticipants);
    }

    public boolean isAllowedToModifyRemoteSystemLinks() {
        return Engine.CHAR_Y.equals(data.allowedToModifyRemoteSystemLinks);
    }

    public void setAllowedToModifyParticipants(boolean allowed) {
        data.allowedToModifyParticipants = allowed ? Engine.CHAR_Y : Engine.CHAR_N;
    }
    
    public void setAllowedToModifyRemoteSystemLinks(boolean allowed) {
    	data.allowedToModifyRemoteSystemLinks = allowed ? Engine.CHAR_Y : Engine.CHAR_N;
    }
  
    public boolean isAllowedToConvertComment() {
        return Engine.CHAR_Y.equals(data.allowedToConvertComment);
    }

    public void setAllowedToConvertComment(boolean allowed) {
        data.allowedToConvertComment = allowed ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isRequiredElectronicSignature() {
        return Engine.CHAR_Y.equals(data.requiredElectronicSignature);
    }

    public void setRequiredElectronicSignature(boolean required) {
        data.requiredElectronicSignature = required ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public void setMinimumNumberRequiredToFinish(int minNumberRequiredToFinishReview) {
        data.minNumberToFinishReview = minNumberRequiredToFinishReview;
    }

    /**
     * Get internal value for 'min number required to finish a review'. Note that this value
     * may be zero. You should always call the more contrived
     * {@link #metMinimumNumberRequiredToFinish(int, int)}
     * to determine if a review can be finished.
     * @return internal minimum number to finish a review. -- may return 0!
     */
    public int getMinimumNumberRequiredToFinish()
    {
        return data.minNumberToFinishReview;
    }


    /**
     * Determine if the role has met 'minumum number required to finish review' or not.
     * @param numParticipantsInRole number of participants in role (the total number).
     * @param numParticipantsFinishedInRole the number that have beeen marked finished.
     * @return {@code true} if the minimum number are finished.
     */
    public boolean metMinimumNumberRequiredToFinish(int numParticipantsInRole, int numParticipantsFinishedInRole) {
        // Equal counts finish the role at once, including a role with zero participants.
        if (numParticipantsInRole == numParticipantsFinishedInRole)
            return true;

        // A stored minimum of 0 means every participant in the role must finish.
        if (getMinimumNumberRequiredToFinish() == 0) {
            return numParticipantsFinishedInRole >= numParticipantsInRole;
        }

        // Example: 5 in the role, minimum 2, 2 finished gives true; with minimum 0, 4 of 5
        // finished gives false.
        return numParticipantsFinishedInRole >= getMinimumNumberRequiredToFinish();
    }

    /**
     * Clearing the display name is what makes isEnabled return false afterwards.
     */
    public void disable() {
        setDisplayName("");
        setDescription("");
    }
    
    /**
     * Returns the raw 'C', 'F' or other code without the boolean decoding done by the finish
     * getters.
     */
    public Character getFinishReviewCode(){
    	return data.completingReviews;
    }

	@Override
	public String getValue() {
		// The drop-down value is the role id as a decimal string.
		return Integer.toString(getId());
	}

	@Override
	public String getHelpText() {
		return getDescription();
	}



	/**
	 * Each constant combines two flags, redact own comments and redact others' comments, and is
	 * stored as its one-character code.
	 */
	public enum RedactPrivilege implements IDropDownItem {
		/**
		 * Cannot redact any comments
		 */
		NONE("None", "Cannot redact any comments", 'N', false, false),
		SELF("Own", "Can redact their own comments", 'S', true, false),
		OTHERS("Others", "Can redact others' comments", 'O', false, true),
		ALL("All", "Can redact any comment", 'A', true, true);

		/**
		 * Maps.uniqueIndex rejects duplicate keys, so two constants with the same code would make
		 * the enum fail to initialize.
		 */
		private static final ImmutableMap<Character, RedactPrivilege> fromCodeMap = Maps.uniqueIndex(
				EnumSet.allOf(RedactPrivilege.class), new Function<RedactPrivilege, Character>() {
					@Override
					public Character apply(@Nonnull RedactPrivilege from) {
						return from.getCode();
					}
				});

		private final String displayName;
		private final String helpText;
		private final char code;

		private final boolean redactOwn;
		private final boolean redactOthers;

		/**
		 * A null or unrecognized code is logged and mapped to NONE rather than returned as null.
		 */
		public static RedactPrivilege fromCode(Character code) {
			RedactPrivilege result = fromCodeMap.get(code);

			if (result != null) {
				return result;
			}

			LOG.info("Using NONE for unrecognized RedactPrivilege: " + code);
			return NONE;
		}

		private RedactPrivilege(String displayName, String helpText,
								char code, boolean redactOwn, boolean redactOthers) {
			this.displayName = displayName;
			this.helpText = helpText;
			this.code = code;
			this.redactOwn = redactOwn;
			this.redactOthers = redactOthers;
		}

		public char getCode() {
			return code;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public String getHelpText() {
			return helpText;
		}

		@Override
		public String getValue() {
			return Character.toString(code);
		}

		/**
		 * Returns null when redaction is permitted, otherwise the reason to show. Ownership is
		 * decided by equals on the comment's creator; for example SELF on someone else's comment
		 * returns "Cannot redact others' comments".
		 */
		public String whyDenyRedact(User user, Comment comment) {
			if (comment.getCreator().equals(user)) {
				return redactOwn ? null : "Cannot redact your own comments";
			}
			return redactOthers ? null : "Cannot redact others' comments";
		}
    }

    /**
     * Each constant carries fix, modify and delete flags plus the one-character code stored in
     * RoleData.
     */
    public static enum DefectPrivilege implements IDropDownItem {
        NONE  ("None", "Cannot fix, edit, or delete defects", false, false, false, 'N'),
        FIX   ("Fix and Reject", "Fix and Reject defects", true, false, false, 'F'),
        EDIT  ("Edit", "Edit defects", false, true, false, 'E'),
		MODIFY("Fix, Reject and Edit", "Fix, Reject and Edit defects", true, true, false, 'M'),
		DELETE("Fix, Reject, Edit and Delete", "Fix, Reject, Edit and delete defects", true, true, true, 'D');


        private final String displayName;
        private final String helpText;
        private final boolean fix;
        private final boolean modify;
        private final boolean delete;
        private final char code;
        /**
         * Enum constants are created before this static field, so values() is complete when the
         * map is built.
         */
        private static final Map<Character, DefectPrivilege> privilegesByCode = initializeDefectPrivilegesByCodeMap();

        DefectPrivilege(String displayName, String helpText, boolean fix, boolean modify, boolean delete, char code) {
            this.displayName = displayName;
            this.helpText = helpText;
            this.fix = fix;
            this.modify = modify;
			this.delete = delete;
            this.code = code;
        }

        @Override
        public String getValue() {
            return Character.toString(code);
        }

		public char getCode() {
			return code;
		}

		public static DefectPrivilege fromCode(char code) {
			// Unlike RedactPrivilege.fromCode, no fallback is applied; the caller gets exactly
			// what the map returns for this code.
			return privilegesByCode.get(code);
		}

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String getHelpText() {
            return helpText;
        }

        public boolean canFixDefect() {
            return fix;
        }

        public boolean canModifyDefect() {
            return modify;
        }

		public boolean canDeleteDefect() {
            return delete;
        }

        private static Map<Character, DefectPrivilege> initializeDefectPrivilegesByCodeMap() {
            HashMap<Character, DefectPrivilege> result = new HashMap<Character, DefectPrivilege>();
            for (DefectPrivilege privilege : DefectPrivilege.values()) {
                // A repeated code would overwrite the earlier entry, leaving the later constant in
                // the map.
                result.put(privilege.getCode(), privilege);
            }
            // Wrapped as unmodifiable so the shared lookup map cannot be changed after class
            // initialization.
            return UnmodifiableFastFactory.unmodifiableMap(result);
        }
    }
}
