/*
 * Pins the exact output and order of WordSplitter.buildCombinations for a five-word title, and its
 * empty result when no character can form a token.
 */
package com.s8.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class WordSplitterTest {

    @Test
    public void longTitleGivesTrailingRunsAndAbbreviatesOnlyTheSecondToLastAndFirstTwoWords() {
        // The hyphen and the double space both separate words and case is lowered, so the words
        // are my, super, photo, editor and pro.
        assertEquals(Arrays.asList(
                        "pro", "editorpro", "photoeditorpro", "superphotoeditorpro", "mysuperphotoeditorpro",
                        "epro",
                        "spro", "seditorpro", "sepro",
                        "mpro", "meditorpro", "msupereditorpro", "mepro", "mspro", "mseditorpro", "msepro"),
                WordSplitter.buildCombinations("My Super-Photo  Editor PRO"));
    }

    @Test
    public void titleWithoutTokenCharactersGivesNoKeyword() {
        assertTrue(WordSplitter.buildCombinations(" - & ! ").isEmpty());
    }
}
