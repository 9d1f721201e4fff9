package com.s8.search;

/**
 * The character rules of WordSplitter's tokenizer.
 */
interface CharMapper {
    char normalize(char c);

    boolean isTokenChar(char c);

    char map(char c);
}
