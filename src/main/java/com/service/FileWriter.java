/*
 * Writes the program's outputs: line-numbered copies of whole files, diff lines popped from a
 * stack, and a JSON count summary. Each constructor creates missing parent directories and opens
 * the target in append mode, so rerunning into the same location adds to existing files. paste,
 * writeDiffFile and writeSummaryOfV1AndV2 close the stream when they finish, so each instance
 * serves one of them; writeOneLine leaves it open.
 */
package com.service;

import com.model.ChangeListHolder;
import com.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class FileWriter {
    private FileOutputStream output = null;

    public FileWriter(String outputPath) {
        try {
            File file = new File(outputPath);

            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
            }

            // If opening fails, the message is printed and output stays null.
            output = new FileOutputStream(outputPath, true);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public FileWriter(String outputPath, String extension) {
        try {
            File file = FileUtils.appendExtension(new File(outputPath), extension);

            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
            }

            output = new FileOutputStream(file.getAbsoluteFile(), true);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public void paste(String filePath) {
        try (BufferedReader bf = new BufferedReader(new FileReader(new File(filePath)))) {
            String str;
            int lineCount = 1;

            while ((str = bf.readLine()) != null) {
                writeOneLine(String.format("%9d", lineCount) + "  " + str);
                lineCount++;
            }
            // Reached only after every line is copied; a read error skips the close.
            close();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void writeDiffFile(Stack<String> lineStack) {
        try {
            while (!lineStack.isEmpty()) {
                // Popping returns the last-pushed line first; LCS_Comparer pushes its header last
                // and works upward from the end of the file, so the output reads top to bottom.
                output.write((lineStack.pop() + "\n").getBytes());
            }
            close();
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
    }

    public void writeOneLine(String line) {
        try {
            output.write((line + "\n").getBytes());
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }

    }

    public void writeSummaryOfV1AndV2(ChangeListHolder holder) throws Exception {

        JSONObject listInfo = new JSONObject();
        JSONArray deleteList = new JSONArray();
        deleteList.addAll(holder.getDelList());
        JSONArray addList = new JSONArray();
        addList.addAll(holder.getAddList());
        JSONArray modList = new JSONArray();
        modList.addAll(holder.getModList());

        // Only the sizes are written; for example, 2 deleted, 1 added and 3 modified give a total
        // of 6.
        listInfo.put("delFiles", deleteList.size());
        listInfo.put("addFiles", addList.size());
        listInfo.put("modFiles", modList.size());
        listInfo.put("total", deleteList.size() + addList.size() + modList.size());

        output.write(listInfo.toJSONString().getBytes());
        close();
    }

    public void close() {
        try {
            output.close();
        } catch (IOException ex) {
            System.out.println(ex);
        }
    }


}
