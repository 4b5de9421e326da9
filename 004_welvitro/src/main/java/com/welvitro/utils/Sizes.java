package com.welvitro.utils;

/**
 * A utility interface with list of defined size constants
 */
public interface Sizes {
	/**
	 * The plural names are three times a power of ten, not the power itself. For example, TENS is
	 * 30, HUNDREDS is 300 and THOUSANDS is 3000.
	 */
	int TENS = 30;
	/**
	 * The ONE_ names are exact powers of ten.
	 */
	int ONE_HUNDRED = 100;
	int HUNDREDS = 300;
	int ONE_THOUSAND = 1000;
	int THOUSANDS = 3000;
	/**
	 * Equals 10 * 1000, the exact ten-thousand step between THOUSANDS and TENS_OF_THOUSANDS.
	 */
	int ONE_TEN_OF_THOUSAND = 10000;
	int TENS_OF_THOUSANDS = 30000;
	/**
	 * Equals 100000. Each ONE_ value is followed by its three-times counterpart.
	 */
	int ONE_HUNDRED_OF_THOUSAND = 100000;
	int HUNDREDS_OF_THOUSANDS = 300000;
	/**
	 * The largest value here, which fits well within the int range.
	 */
	int ONE_MILLION = 1000000;
}
