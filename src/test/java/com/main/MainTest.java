/*
 * Runs Main end to end on two version folders built in a temporary folder and checks what it
 * writes under output/<store>: a line-numbered copy of each deleted and added file, a diff of a
 * changed file, nothing for an unchanged one, and a JSON summary of counts. Each test instance
 * gets its own store name from System.nanoTime, and removeOutput deletes that tree after every
 * test. The other tests expect an UncheckedIOException when a root is absent, and a nonzero exit
 * when Main runs with no arguments.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Where path.properties sends the outputs of a store, relative to the project root.
    private final String store = "main-test-" + System.nanoTime();
    private final Path out = Paths.get("output", store);

    @After
    public void removeOutput() throws IOException {
        if (Files.exists(out)) {
            try (Stream<Path> paths = Files.walk(out)) {
                // Reverse order puts each path before the folder that holds it, so contents go
                // first; File.delete does not remove a folder that still has entries.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    private void write(String path, String content) throws IOException {
        File file = new File(tmp.getRoot(), path);
        // Creates parents such as v2/sub, which Files.write does not make.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(out.resolve(path)));
    }

    @Test
    public void writesCopiesDiffAndSummaryOfTwoVersions() throws Exception {
        write("v1/gone.txt", "one\ntwo\n");
        write("v2/sub/new.txt", "fresh\n");
        write("v1/changed.txt", "A\nB\n");
        write("v2/changed.txt", "A\nC\n");
        write("v1/same.txt", "same\n");
        write("v2/same.txt", "same\n");

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures the timing and memory report; the finally restores System.out so a failing run
        // can't leave it redirected for later tests.
        System.setOut(new PrintStream(printed));
        try {
            Main.main(new String[] {tmp.getRoot() + "/v1", tmp.getRoot() + "/v2", store});
        } finally {
            System.setOut(stdout);
        }

        // The copy's name is the source name plus ".txt", and each line's number is right-aligned
        // in nine characters, followed by two spaces.
        assertEquals("        1  one\n        2  two\n", read("DEL_FILE/gone.txt.txt"));
        assertEquals("        1  fresh\n", read("ADD_FILE/sub/new.txt.txt"));
        // A "-" line carries only its version1 number and a "+" line only its version2 number,
        // while a common line carries both.
        assertEquals(" version1 version2\n"
                + "        1        1   A\n"
                + "        2          - B\n"
                + "                 2 + C\n", read("MOD_FILE/changed.txt.txt"));
        assertFalse(Files.exists(out.resolve("MOD_FILE/same.txt.txt")));
        // The total of 3 is 1 deleted + 1 added + 1 modified, so same.txt isn't counted; the
        // comparison is against the exact string, key order included.
        assertEquals("{\"modFiles\":1,\"total\":3,\"addFiles\":1,\"delFiles\":1}",
                read("output_summary/v1_v2_summary.json"));
        // (?s) lets the pattern span lines, and the printed text serves as the failure message.
        assertTrue(printed.toString(), printed.toString().matches("(?s)time : \\d+ms\\s+maxMemory : .*MB\\s+avgMemory : .*MB\\s+"));
    }

    @Test(expected = UncheckedIOException.class)
    public void missingRootEndsWithItsError() throws Exception {
        write("v1/gone.txt", "one\n");

        Main.main(new String[] {tmp.getRoot() + "/v1", tmp.getRoot() + "/absent", store});
    }

    @Test
    public void endsWithErrorWhenArgumentsAreMissing() throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // A child JVM on the same classpath runs Main with no arguments, so however Main ends,
        // only that process ends; output and errors go to a temp file so a full pipe can't block
        // it.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "com.main.Main")
                .redirectErrorStream(true).redirectOutput(tmp.newFile()).start();

        try {
            // waitFor returns false if the child is still running after 30 seconds, and the
            // finally then kills it.
            assertTrue("still running", process.waitFor(30, TimeUnit.SECONDS));
            assertNotEquals(0, process.exitValue());
        } finally {
            process.destroyForcibly();
        }
    }
}
