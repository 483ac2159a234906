/*
 * Checks LCS_Comparer on two small temporary files. Popping its diff stack yields a header built
 * from the given labels, then each line with its number in one or both versions. Identical
 * contents must report no update.
 */
package com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Stack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LCS_ComparerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String content) throws IOException {
        File file = tmp.newFile();
        Files.write(file.toPath(), content.getBytes());
        return file.getPath();
    }

    @Test
    public void diffKeepsTheWholeCommonSubsequence() throws Exception {
        LCS_Comparer comparer = new LCS_Comparer(write("A\nB\nC\n"), write("A\nB\nC\nB\n"), "v1", "v2");
        Stack<String> diff = comparer.getDiffStringList();

        StringBuilder text = new StringBuilder();
        while (!diff.isEmpty()) {
            // The header sits on top of the stack, so popping gives the lines in print order.
            text.append(diff.pop()).append("\n");
        }
        // A, B and C match in order, so only the second B in version 2 is added.
        assertEquals("       v1       v2\n"
                + "        1        1   A\n"
                + "        2        2   B\n"
                + "        3        3   C\n"
                + "                 4 + B\n", text.toString());
    }

    @Test
    public void identicalFilesAreNotUpdated() throws Exception {
        // A repeated line, so matching can't rest on lines being unique.
        String content = "A\nB\nA\n";

        assertFalse(new LCS_Comparer(write(content), write(content), "v1", "v2").isFileUpdated());
    }
}
