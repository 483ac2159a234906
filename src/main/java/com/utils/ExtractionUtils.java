package com.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

public class ExtractionUtils {

	/**
	 * Returns one list per input list, at the same index, keeping only the paths that exist under
	 * dir, in their original order.
	 */
	public static List<List<String>> intersectWithDirAndList(File dir, List<List<String>> list) {
		List<List<String>> result = new ArrayList<>();
		for (int i = 0; i <= list.size()-1; i++) {
			// The inner list is added even when nothing matches, so index i still lines up with
			// the input.
			result.add(new ArrayList<String>());
			for (String path : list.get(i)) {
                File file = new File(dir.getPath() + "/" + path);
                if (file.exists() ) {
                    result.get(i).add(path);
                }
            }

		}
		return result;
	}
	
    /**
     * Compares the files found under two directory trees by their path relative to each root.
     * @param dir1 the first root directory
     * @param dir2 the second root directory
     * @return A list containing as first element the relative paths of the files found only under dir1,
     * as second element the relative paths of the files found only under dir2,
     * and as third element the relative paths found under both
     */
    public static List<List<String>> getCategorizedDirList(File dir1, File dir2) {
        Set<String> set1 = new HashSet<>();
        Set<String> tempSet1 = new HashSet<>();
        Set<String> set2 = new HashSet<>();
        Set<String> tempSet2 = new HashSet<>();
        Set<String> commonFiles = new HashSet<>();
        List<List<String>> categorizedChanges = new ArrayList<>();

        // Root name counts let each walked path be cut to its part below the root, e.g.
        // /a/b/c/x.txt under /a/b gives subpath(2, 4) = c/x.txt.
        int parentPathCountOfV1 = Paths.get(dir1.getAbsolutePath()).getNameCount();
        int parentPathCountOfV2 = Paths.get(dir2.getAbsolutePath()).getNameCount();

        try (Stream<Path> entry = Files.walk(Paths.get(dir1.getAbsolutePath()));
             Stream<Path> entry2 = Files.walk(Paths.get(dir2.getAbsolutePath()))) {

            entry.forEach(el -> {
                int count = el.getNameCount();
                // Skips the root itself (equal count) and keeps only regular files.
                if (count > parentPathCountOfV1 && el.toFile().isFile()) {
                    String pathName = el.subpath(parentPathCountOfV1, count).toString();
                    set1.add(pathName);
                    tempSet1.add(pathName);
                    commonFiles.add(pathName);
                }
            });

            entry2.forEach(el -> {
                int count = el.getNameCount();
                if (count > parentPathCountOfV2 && el.toFile().isFile()) {
                    String pathName = el.subpath(parentPathCountOfV2, count).toString();
                    set2.add(pathName);
                    tempSet2.add(pathName);
                }
            });

            set1.removeAll(set2);
            // Uses tempSet1 because set1 has already lost the shared paths; removing set1 would
            // leave them in set2.
            set2.removeAll(tempSet1);
            commonFiles.retainAll(tempSet2);
            categorizedChanges.add(new ArrayList<>(set1));
            categorizedChanges.add(new ArrayList<>(set2));
            categorizedChanges.add(new ArrayList<>(commonFiles));
        } catch (IOException ex) {
            // A walk that cannot start, such as on a missing root, ends the comparison with its error.
            throw new UncheckedIOException(ex);
        }
        return categorizedChanges ;
    }
}
