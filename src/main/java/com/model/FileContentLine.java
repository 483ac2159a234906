/*
 * Holds a file's text as Line objects numbered from 1, plus an optional parallel list of
 * space-stripped strings that a caller has to supply.
 */
package com.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class FileContentLine {
    private List<Line> lineList = new ArrayList<>();
    private List<String> lineListWithoutWhiteSpace;

    public FileContentLine(File file) {
        // Any read failure is swallowed and keeps the lines read so far, so a missing file yields
        // an empty list.
        try (BufferedReader bf = new BufferedReader(new FileReader(file))) {
            String str;
            int lineCount = 1;

            while ((str = bf.readLine()) != null) {
                Line line = new Line(str, lineCount++);
                lineList.add(line);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public List<Line> getLineList() {
        return lineList;
    }

    public int getLineListSize() {
        return lineList.size();
    }

    /**
     * The stripped list stays null until setLineListWhithoutWhiteSpace is called, so this method
     * and its getter depend on that call coming first.
     */
    public String getLineWithoutWhiteSpace(int index) {
        return lineListWithoutWhiteSpace.get(index);
    }

    public Line getLine(int index) {
        return lineList.get(index);
    }

    public void setLineList(List<Line> lineList) {
        this.lineList = lineList;
    }

    public List<String> getLineListWithoutWhiteSpace() {
        return lineListWithoutWhiteSpace;
    }

    public void setLineListWhithoutWhiteSpace(List<String> lineListWithoutWhiteSpace) {
        this.lineListWithoutWhiteSpace = lineListWithoutWhiteSpace;
    }
}
