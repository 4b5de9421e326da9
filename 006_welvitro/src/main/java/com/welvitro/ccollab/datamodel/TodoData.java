package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Date;
import java.util.Map;

/**
 * Something a user has to do in a review: the action and whether it is still open.
 */
public class TodoData extends DataObjectBase<Todo, TodoData> {
    public Integer userId = 0;
    public Integer reviewId = 0;
    /**
     * Stored as the action's code, with no foreign key.
     */
    public Integer actionCode = 0;
    public Character statusCode = Todo.Status.OPEN.getCode();
    public Date dateCreated = new Date(0);

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("userId", DataValidator.getIndexedId().setForeignKey(UserData.class, false));
        validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        validators.put("actionCode", new DataValidator(0, Integer.MAX_VALUE));
        validators.put("statusCode", new DataValidator(1, 1));
    }

    void initialize(User user, Todo.Action action, Review review) {
        userId = user.getId();
        actionCode = action.getCode();
        reviewId = review.getId();
        // Sets the status back to OPEN even if this object was used before, and stamps the current
        // time.
        statusCode = Todo.Status.OPEN.getCode();
        dateCreated = new Date();
    }
}
