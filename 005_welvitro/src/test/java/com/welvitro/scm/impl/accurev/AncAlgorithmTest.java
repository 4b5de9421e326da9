package com.welvitro.scm.impl.accurev;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The accurev-anc-algorithm option's values choosing the option of "accurev anc".
 */
class AncAlgorithmTest
{
	@Test
	void theOptionValuesChooseTheirAlgorithm()
	{
		// Option values match regardless of case, as "Basis-Version" shows.
		assertEquals("-2", AncAlgorithm.fromString("previous-occupant", null).ancOption);
		assertEquals("-j", AncAlgorithm.fromString("Basis-Version", null).ancOption);
	}
}
