// Stand-in for Brigadier's StringReader: reads one space-separated word.
package com.mojang.brigadier;

public class StringReader {
    private final String string;

    public StringReader(String string) {
        this.string = string;
    }

    public String readUnquotedString() {
        return string;
    }
}
