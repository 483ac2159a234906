package com.model;

/**
 * One line of text with its 1-based line number; it can return the text with every space character
 * removed.
 */
public class Line {
    private String str;
    private int lineNumber;

    public Line(String str, int lineNumber) {
        this.str = str;
        this.lineNumber = lineNumber;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getStrWithoutWhiteSpace() {
        StringBuilder sb = new StringBuilder(str);

        return replaceAll(sb, " ", "");
    }

    public String replaceAll(StringBuilder builder, String from, String to) {
        int index = builder.indexOf(from);

        while (index != -1) {
            builder.replace(index, index + from.length(), to);
            // Moving past the inserted text keeps a replacement that contains the search text from
            // being matched again; for example, "a b c" becomes "abc" after two replacements.
            index += to.length();
            index = builder.indexOf(from, index);
        }
        return builder.toString();
    }
}
