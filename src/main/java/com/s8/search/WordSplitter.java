/*
 * Turns app titles into search keys. tokenize splits text into runs of characters that charMapper
 * accepts, and buildCombinations joins those tokens into suffix runs and first-letter
 * abbreviations.
 */
package com.s8.search;

import com.s8.launcher.util.TextConverter;

import java.util.ArrayList;
import java.util.Set;

public final class WordSplitter {
    private static final String placeholder = null;
    private static String pendingText = null;
    private static boolean ready = false;
    private static Set wordSet = null;
    private static Set seenSet = null;
    private static final CharMapper charMapper = new DefaultCharMapper();
    private static boolean active = false;

    /**
     * Splits the text into tokens and returns every trailing token run plus
     * variants that abbreviate leading tokens to their first character.
     */
    public static ArrayList buildCombinations(String searchText) {
        ArrayList tokens;
        ArrayList results = new ArrayList();

        String source = searchText;
        // Non-ASCII text is converted before tokenizing
        if (source.getBytes().length != source.length()) {
            source = TextConverter.getInstance().convert(source);
        }

        tokens = tokenize(source);

        if (tokens.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Builds runs from the right, so tokens [ab, cd, ef] give ef, cdef, abcdef.
            for (int i = tokens.size() - 1; i >= 0; i--) {
                builder.insert(0, (String) tokens.get(i));
                results.add(builder.toString());
            }

            ArrayList suffixes = new ArrayList();
            suffixes.add(tokens.get(tokens.size() - 1));
            int startIndex = results.size();
            int endIndex = results.size();

            for (int i = tokens.size() - 2; i >= 0; i--) {
                // Only the second-to-last token and the first two tokens are abbreviated; with
                // five tokens, index 2 is skipped and also left out of later suffixes.
                if (i >= tokens.size() - 2 || i < 2) {
                    String firstChar = ((String) tokens.get(i)).substring(0, 1);

                    for (int j = 0; j < suffixes.size(); j++) {
                        results.add(firstChar + ((String) suffixes.get(j)));
                    }

                    // endIndex still marks the end of earlier abbreviated results, so each new
                    // first letter is put before those but not before the ones just added above.
                    for (int k = startIndex; k < endIndex; k++) {
                        results.add(firstChar + ((String) results.get(k)));
                    }

                    endIndex = results.size();
                    String lastSuffix = (String) suffixes.get(suffixes.size() - 1);
                    String newSuffix = ((String) tokens.get(i)) + lastSuffix;
                    suffixes.add(newSuffix);
                }
            }
        }
        // For [ab, cd, ef] the result is ef, cdef, abcdef, cef, aef, acdef, acef.
        return results;
    }

    private static ArrayList tokenize(String text) {
        int i;
        char mappedChar;
        char cleanChar;
        int length = text.length();
        ArrayList tokens = new ArrayList();
        StringBuilder stringBuilder = new StringBuilder();
        for (i = 0; i < length; i++) {
            cleanChar = charMapper.normalize(text.charAt(i));
            if (charMapper.isTokenChar(cleanChar)) {
                mappedChar = charMapper.map(cleanChar);
                stringBuilder.append(mappedChar);
            } else {
                // Each non-token character ends the current token, and empty runs are dropped, so
                // every token is non-empty and substring(0, 1) above cannot fail.
                if (stringBuilder.length() != 0) {
                    tokens.add(stringBuilder.toString());
                }
                stringBuilder.delete(0, stringBuilder.length());
            }
        }
        if (stringBuilder.length() != 0) {
            tokens.add(stringBuilder.toString());
        }
        return tokens;
    }
}
