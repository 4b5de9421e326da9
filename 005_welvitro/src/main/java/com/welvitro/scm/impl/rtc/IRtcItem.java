package com.welvitro.scm.impl.rtc;

/**
 * A wrapper of an RTC repository item. Implementations have a constructor taking the item and the
 * {@link RtcClientConfiguration}, which {@link RtcCore#toRtcList} calls.
 */
public interface IRtcItem {
	/** The id of the wrapped item. */
	String getItemId();
}
