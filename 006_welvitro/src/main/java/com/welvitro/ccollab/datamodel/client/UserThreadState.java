/*
 * Enum of a user's state on a comment thread. The four defect states each carry the matching
 * DefectState, and the three non-defect states carry null. Each constant dispatches to its own
 * method in IUserThreadStateVisitor, so callers can branch on the state without a switch.
 * NO_COMMENT is marked as the default for conversion.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.convert.ConvertDefault;

public enum UserThreadState
{
	/**
	 * No associated defect, so getDefectState returns null here and for ACCEPTED and CHATTING.
	 */
	@ConvertDefault
	NO_COMMENT( null ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitNoComment();
		}
	},
	ACCEPTED( null ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitAccepted();
		}
	},
	CHATTING( null ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitChatting();
		}
	},
	DEFECT_FIXED( DefectState.FIXED ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitDefectFixed();
		}
	},
	DEFECT_REJECT( DefectState.REJECT ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitDefectReject();
		}
	},
	DEFECT_EXTERNALIZED( DefectState.EXTERNAL ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitDefectExternalized();
		}
	},
	DEFECT_OPEN( DefectState.OPEN ) {
		@Override
		public <T> T accept( IUserThreadStateVisitor<T> visitor )
		{
			return visitor.visitDefectOpen();
		}
	};

	/**
	 * Non-null only for the four DEFECT_ states; callers must check it before use.
	 */
	private final DefectState defectState;

	UserThreadState( DefectState defectState )
	{
		this.defectState = defectState;
	}

	public DefectState getDefectState()
	{
		return defectState;
	}

	/**
	 * Each constant overrides this to call exactly one visitor method, so adding a state means
	 * adding a visitor method too.
	 */
	public abstract <T> T accept( IUserThreadStateVisitor<T> visitor );

	//  Interface to be used with the visitor pattern for doing stuff
	//  without using "instanceof".
	public interface IUserThreadStateVisitor<T> {
		T visitNoComment();

		T visitAccepted();

		T visitChatting();

		T visitDefectFixed();

		T visitDefectReject();

		T visitDefectExternalized();

		T visitDefectOpen();
	}
}
