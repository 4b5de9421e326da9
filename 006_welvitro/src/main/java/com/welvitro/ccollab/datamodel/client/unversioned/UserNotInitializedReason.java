/*
 * Lists why a user is not initialized. Each constant routes to its own visitor method or init
 * callback and returns its own session title string, so callers handle every reason through these
 * two interfaces without switching on the constant.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public enum UserNotInitializedReason
{
	CROWD_GROUP
	{
		@Override
		public <T> T accept(IUserNotInitializedReasonVisitor<T> visitor) {
			return visitor.visitCrowdGroup();
		}

		@Override
		public void init(IExecuteUserInit init) {
			init.initCrowdGroup();
		}

		@Override
		public String getSessionTitle() {
			return "crowd-group-user-not-init";
		}
	},
	OTHER
	{
		@Override
		public <T> T accept(IUserNotInitializedReasonVisitor<T> visitor) {
			return visitor.visitOther();
		}

		@Override
		public void init(IExecuteUserInit init) {
			init.initOther();
		}

		@Override
		public String getSessionTitle() {
			return "other-user-not-init";
		}
	};

	/**
	 * Abstract, so every constant must supply its own dispatch and title.
	 */
	public abstract <T> T accept(IUserNotInitializedReasonVisitor<T> visitor);

	public abstract void init(IExecuteUserInit init);

	public abstract String getSessionTitle();

	public interface IUserNotInitializedReasonVisitor<T>
	{
		public T visitCrowdGroup();
		public T visitOther();
	}

	public interface IExecuteUserInit
	{
		public void initCrowdGroup();
		public void initOther();
	}
}
