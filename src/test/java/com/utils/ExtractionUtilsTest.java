/*
 * Checks that intersectWithDirAndList keeps only the relative paths that exist under the given
 * folder, in their input order.
 */
package com.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractionUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void intersectKeepsOnlyPathsUnderTheFolderAtTheirIndex() throws Exception {
        tmp.newFolder("sub");
        tmp.newFile("sub/a.txt");
        tmp.newFile("b.txt");

        List<List<String>> result = ExtractionUtils.intersectWithDirAndList(tmp.getRoot(),
                Arrays.asList(Arrays.asList("missing.txt"), Arrays.asList("b.txt", "none.txt", "sub/a.txt")));

        // missing.txt and none.txt are dropped, and the first list stays in place as an empty
        // list.
        assertEquals(Arrays.asList(Collections.emptyList(), Arrays.asList("b.txt", "sub/a.txt")), result);
    }
}
