package com.model;

import com.constant.FileMode;
import com.utils.ExtractionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the relative paths of the deleted, added and common files of two version roots, keyed by
 * FileMode name, and the common files found modified.
 */
public class ChangeListHolder {
    private Map<String, List<String>> changeLists = new HashMap<>();
    private List<String> modList = new ArrayList<>();

    public ChangeListHolder(File rootV1, File rootV2) {
        List<List<String>> categorizedDirList = ExtractionUtils.getCategorizedDirList(rootV1, rootV2);

        // FileMode's order matches the categorized list's: only under v1, only under v2, under
        // both.
        for (FileMode mode : FileMode.values()) {
            changeLists.put(mode.toString(), categorizedDirList.get(mode.ordinal()));
        }
    }

    public List<String> getList(String changeMode) {
        return changeLists.get(changeMode);
    }

    public void addModFile(String path) {
        modList.add(path);
    }

    public List<String> getDelList() {
        return getList(FileMode.DEL_FILE.toString());
    }

    public List<String> getAddList() {
        return getList(FileMode.ADD_FILE.toString());
    }

    public List<String> getModList() {
        return modList;
    }
}
