package com.anchorfree.hotspotshield.common;

public class LuhnValidator {

    /**
     * Luhn checksum over the string. Every character must be a digit or parseInt throws
     * NumberFormatException. An empty string counts as valid.
     */
    public static boolean isValid (String number) {
        int s1 = 0;
        int s2 = 0;

        // Reversed so index 0 is the check digit and odd positions are doubled.
        final String reverse = new StringBuilder(number).reverse().toString();
        for (int i = 0; i < reverse.length(); i++) {
            final int digit = Integer.parseInt(reverse.substring(i, i + 1));
            if (i % 2 == 0) {//this is for odd digits, they are 1-indexed in the algorithm
                s1 += digit;
            } else {//add 2 * digit for 0-4, add 2 * digit - 9 for 5-9
                s2 += 2 * digit;
                if (digit >= 5) {
                    s2 -= 9;
                }
            }
        }

        return (s1 + s2) % 10 == 0;
    }
}
