/*
 * Checks the Luhn check digit test over card numbers.
 */
package com.anchorfree.hotspotshield.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LuhnValidatorTest {

    @Test
    public void acceptsCardNumbersWithTheRightCheckDigitOnly() {
        // Doubling every second digit from the right gives 8 + 7 × 2 + 8 × 1 = 30, a multiple of
        // 10, so this passes; ending in 2 instead makes 31.
        assertTrue(LuhnValidator.isValid("4111111111111111"));
        assertTrue(LuhnValidator.isValid("5555555555554444"));
        assertFalse(LuhnValidator.isValid("4111111111111112"));
        // Swapped neighbours change the doubled digits and so the sum.
        assertFalse(LuhnValidator.isValid("4111111111111161"));
    }
}
