/*
 * Compares two directory trees given as arguments and writes one output file per changed file,
 * plus a JSON summary of counts, while a background gauge reports time and memory.
 * ChangeListHolder supplies the relative paths for each mode. Deleted and added files are copied
 * with line numbers. Modified ones are diffed with LCS_Comparer and written only when their lines
 * really differ. Every output path starts with a prefix read from the properties file.
 */
package com.main;

import com.constant.FileMode;
import com.config.PropertiesLoader;
import com.model.ChangeListHolder;
import com.performance.PerformanceGauge;
import com.service.FileWriter;
import com.service.IFileComparer;
import com.service.LCS_Comparer;
import com.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;
import java.util.Stack;

public class Main {
    public static void main(String[] args) throws Exception {
        PerformanceGauge pg = new PerformanceGauge();
        // Started first so the timing and memory samples cover all the work below; a daemon, so an
        // exception that skips stopGauge still ends the program.
        pg.setDaemon(true);
        pg.start();

        Properties properties = PropertiesLoader.getProperties();
        // Expects at least three arguments: the old root, the new root, and a store path that goes
        // after each configured prefix.
        File rootV1 = new File(args[0]);
        File rootV2 = new File(args[1]);
        String storePath = args[2];

        // Create change file list
        ChangeListHolder changeListHolder = new ChangeListHolder(rootV1, rootV2);

        // Write output files
        Arrays.stream(FileMode.values())
                .forEach(mode -> {
                    String changeMode = mode.toString();
                    for (String path : changeListHolder.getList(changeMode)) {
                        // A file listed as modified may still have identical lines, so it is
                        // recorded and written only when the comparer reports an update.
                        if (changeMode.equals("MOD_FILE")) {
                            String pathV1 = rootV1.getPath() + "/" + path;
                            String pathV2 = rootV2.getPath() + "/" + path;
                            IFileComparer comparer = new LCS_Comparer(pathV1, pathV2,"version1","version2");
                            if (comparer.isFileUpdated() == true) {
                                Stack<String> diffLines = comparer.getDiffStringList();
                                changeListHolder.addModFile(path);
                                // The output path is the mode's configured prefix, then the store
                                // path, then /MOD_FILE/, then the relative path, with "txt" passed
                                // as the extension.
                                FileWriter writer = new FileWriter(properties.getProperty(changeMode) + storePath + "/" + changeMode + "/" + path, "txt");
                                writer.writeDiffFile(diffLines);
                            }
                        } else {
                            String originFilePath = FileUtils.getOriginFilePath(changeMode, path, rootV1, rootV2);
                            FileWriter writer = new FileWriter(properties.getProperty(changeMode) + storePath + "/" + changeMode + "/" + path, "txt");
                            writer.paste(originFilePath);
                        }
                    }
                });

        // Write json
        FileWriter writer = new FileWriter(properties.getProperty("SUMMARY_PATH") + storePath + "/output_summary/v1_v2_summary.json");
        writer.writeSummaryOfV1AndV2(changeListHolder);

        pg.stopGauge();
    }


}
