/*
 * Line-based diff of two files using a longest-common-subsequence table. The constructor reads
 * both files and builds the table, which also sets LCS_Count. isFileUpdated checks that count
 * against the line counts. getDiffStringList walks the table backwards and pushes numbered
 * unchanged, removed (-) and added (+) lines onto a stack whose pop order is file order, header
 * first. Lines match only when their text is exactly equal.
 */
package com.service;

import com.model.FileContentLine;
import com.model.Line;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class LCS_Comparer implements IFileComparer{
    private Stack<String> outputStringStack = new Stack<>();
    private FileContentLine v1Content;
    private FileContentLine v2Content;
    private String v1Label;
    private String v2Label;
    /**
     * Rows follow v2 lines and columns follow v1 lines, both offset by one; cell [i][j] is the
     * common subsequence length of the first i v2 lines and the first j v1 lines.
     */
    private int[][] LCS_board;
    /**
     * Set by makeLCS_board to the common subsequence length of the two whole files, the board's
     * last cell.
     */
    private int LCS_Count = 0;


    public LCS_Comparer(String path1, String path2, String label1, String label2) {
        v1Content = new FileContentLine(new File(path1));
        v2Content = new FileContentLine(new File(path2));
        LCS_board = makeLCS_board(v1Content, v2Content);
        v1Label = label1;
        v2Label = label2;
    }

    @Override
    public boolean isFileUpdated() {
        // Unchanged only when both files have the same line count and all of those lines are
        // common in order; two empty files count as unchanged.
        if ((v1Content.getLineListSize() == v2Content.getLineListSize()) && (LCS_Count == v1Content.getLineListSize())) {
            return false;
        }

        return true;
    }

    private void inputPlusLine(Line plusLine) {
        outputStringStack.push(String.format("%9s", " ") +
                String.format("%9d", plusLine.getLineNumber()) +
                " + " +
                plusLine.getStr());
    }

    private void inputMinusLine(List<Line> minusLines) {
        for (Line minus : minusLines) {
            outputStringStack.push(String.format("%9d", minus.getLineNumber()) +
                    String.format("%9s", " ") +
                    " - " +
                    minus.getStr());
        }
    }

    private void inputRemainV1LinesToStack(int lastV1HitNumber) {
        for (int i = lastV1HitNumber - 1; i >= 0; i--) {
            outputStringStack.push(String.format("%9d", v1Content.getLine(i).getLineNumber()) +
                    String.format("%9s", " ") +
                    " - " +
                    v1Content.getLine(i).getStr());
        }
    }

    @Override
    public Stack<String> getDiffStringList() {
        int tempLCS_count = LCS_Count;
        int v1IndexInBoard;
        int v2indexInBoard;
        // Starts one past the last column, so the first scan begins at the rightmost column;
        // afterwards it holds the column of the latest match, and each scan stays to its left.
        int hitIndexOfv1 = v1Content.getLineListSize() + 1;
        List<Line> minusLineList;
        String hitStr;
        boolean lineHitFlag;
        // Without any hit, every v1 line is left over as removed
        int lastV1HitNumber = hitIndexOfv1;

        for (v2indexInBoard = v2Content.getLineListSize(); v2indexInBoard > 0; v2indexInBoard--) {
            minusLineList = new ArrayList<>();
            hitStr = null;
            lineHitFlag = false;
            for (v1IndexInBoard = hitIndexOfv1 - 1; v1IndexInBoard > 0; v1IndexInBoard--) {
                // Only cells equal to the number of matches still unplaced are considered; where
                // the two lines are equal, that is the next match going upward, otherwise the v1
                // line becomes a removal candidate for this row.
                if (LCS_board[v2indexInBoard][v1IndexInBoard] == tempLCS_count) {
                    if (v1Content.getLine(v1IndexInBoard - 1).getStr().equals(v2Content.getLine(v2indexInBoard - 1).getStr())) {
                        hitStr = String.format("%9d", v1Content.getLine(v1IndexInBoard - 1).getLineNumber()) +
                                String.format("%9d", v2Content.getLine(v2indexInBoard - 1).getLineNumber()) +
                                "   " +
                                v2Content.getLine(v2indexInBoard - 1).getStr();
                        tempLCS_count--;
                        lineHitFlag = true;
                        hitIndexOfv1 = v1IndexInBoard;
                        lastV1HitNumber = v1IndexInBoard;
                        break;
                    }
                    minusLineList.add(v1Content.getLine(v1IndexInBoard - 1));
                }
            }

            if (!lineHitFlag) {
                Line plusLine = v2Content.getLine(v2indexInBoard - 1);
                inputPlusLine(plusLine);
            } else {
                inputMinusLine(minusLineList);
                outputStringStack.push(hitStr);
            }
        }
        // Columns start at 1, so passing lastV1HitNumber - 1 pushes the v1 lines above the
        // earliest match, indexes from that column minus 2 down to 0.
        inputRemainV1LinesToStack(lastV1HitNumber - 1);
        // Both labels are right-aligned in nine columns; the header is pushed last so it pops
        // first.
        outputStringStack.push(String.format("%9s", v1Label) + String.format("%9s", v2Label));

        return outputStringStack;
    }

    private int[][] makeLCS_board(FileContentLine v1, FileContentLine v2) {
        int v1ListLength = v1.getLineListSize();
        int v2ListLength = v2.getLineListSize();
        int[][] LCS_board;
        LCS_board = new int[v2ListLength + 1][v1ListLength + 1];

        for (int i = 0; i <= v2ListLength; i++) {
            Arrays.fill(LCS_board[i], 0);
        }

        for (int i = 1; i <= v2ListLength; i++) {
            for (int j = 1; j <= v1ListLength; j++) {
                // Equal lines extend the diagonal; otherwise the larger of the cell above and the
                // cell to the left is carried over, with the one above preferred on ties.
                if (v1.getLine(j - 1).getStr().equals(v2.getLine(i - 1).getStr())) {
                    LCS_board[i][j] = LCS_board[i - 1][j - 1] + 1;

                } else if (LCS_board[i - 1][j] >= LCS_board[i][j - 1]) {
                    LCS_board[i][j] = LCS_board[i - 1][j];
                } else {
                    LCS_board[i][j] = LCS_board[i][j - 1];
                }
            }
        }

        LCS_Count = LCS_board[v2ListLength][v1ListLength];

        return LCS_board;
    }
}
