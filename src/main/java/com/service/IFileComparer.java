/*
 * Contract for comparing two files: whether they differ, and their diff lines.
 */
package com.service;

import java.util.Stack;

public interface IFileComparer {

    boolean isFileUpdated();

    Stack<String> getDiffStringList();

}
