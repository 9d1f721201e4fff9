package com.s8.search;

/**
 * Letters and digits are token characters, and keywords come out in lower case.
 */
final class DefaultCharMapper implements CharMapper {

    @Override
    public char normalize(char c) {
        return c;
    }

    @Override
    public boolean isTokenChar(char c) {
        return Character.isLetterOrDigit(c);
    }

    @Override
    public char map(char c) {
        return Character.toLowerCase(c);
    }
}
