/*
 * Static helpers that normalise text before use: spaces become underscores, a null or empty tag
 * array becomes {"-"}, and a null or empty string becomes a fallback value decoded at class load.
 * The first two change their input only while UtilsX.sdkState is 0; otherwise they return it
 * unchanged.
 */
package io.cyvodor.utils;

final class StringSanitizer {

    /**
     * Built once by XOR-ing each char of a masked literal with a key that repeats every 7
     * positions.
     */
    private final static String fallbackValue;
    static {
        char[] encCharList = "".toCharArray();
        int i = 0;
        do {
            char c1;
            switch (i % 7) {
                case 0:
                    c1 = '\b';
                    break;
                case 1:
                    c1 = 'i';
                    break;
                case 2:
                    c1 = '\u001a';
                    break;
                case 3:
                    c1 = '\005';
                    break;
                case 4:
                    c1 = '\037';
                    break;
                case 5:
                    c1 = '%';
                    break;
                default:
                    c1 = '^';
                    break;
            }
            encCharList[i] = (char) (encCharList[i] ^ c1);
            i++;
        } while (i < encCharList.length);
        fallbackValue = new String(encCharList).intern();
    }

    private StringSanitizer() {}

    static String replaceSpaces(String str) {
		if (UtilsX.sdkState == 0 && str != null && str.contains(" ")) {
			// replaceAll takes a regex, but a single space matches literally, so "a b c" becomes
			// "a_b_c".
			return str.replaceAll(" ", "_");
		} else {
			return str;
		}
	}

    static String[] ensureNonEmpty(String[] tags) {
		if (UtilsX.sdkState == 0 && (tags == null || tags.length == 0)) {
			return new String[] { "-" };
		} else {
			return tags;
		}
	}

    static String orDefault(String str) {
        // Unlike the other helpers, this does not depend on sdkState.
        return str == null || str.length() == 0 ? fallbackValue : str;
    }
}
