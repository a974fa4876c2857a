/*
 * Presents rows of string values under five MediaStore video columns as an Android cursor, holding
 * only one window of rows in memory. fillWindow resets the window start and the row list before
 * delegating to AbstractCursor. onMove maps an absolute position into that list to choose the
 * current row, which getString and getInt then read. The other typed getters and isNull ignore the
 * row.
 */
package com.fennovik.android1.information.ui.community;

import android.database.AbstractCursor;
import android.database.CursorWindow;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MyCursor extends AbstractCursor {

    /**
     * The column order fixes the index given to getString: 0 is _ID, 1 DISPLAY_NAME, 2 MIME_TYPE,
     * 3 SIZE and 4 DURATION.
     */
    private String[] columnNames = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};

    /**
     * Bounds both fillWindow and onMove, so every position counts as out of range while this stays
     * 0.
     */
    private int rowCount = 0;

    private int cachedCount = 0;

    private int cachedOffset = 0;

    private int windowStart = 0;

    private final int windowSize = 10;

    private ArrayList<ArrayList<String>> windowRows = null;

    private ArrayList<String> currentRow = null;

    @Override
    public void fillWindow(int requiredPos, CursorWindow window) {
        if (requiredPos < 0 || requiredPos >= rowCount) {
            return;
        }
        // The window starts one row before the requested position, e.g. requiredPos 5 gives
        // windowStart 4, while position 0 stays 0.
        if (requiredPos > 0) {
            requiredPos--;
        }
        windowStart = requiredPos;

        // The list is created on first use and cleared on each refill, so rows from an earlier
        // window are never matched against the new windowStart.
        if (windowRows == null) {
            windowRows = new ArrayList<ArrayList<String>>();
        }
        else {
            windowRows.clear();
        }

        super.fillWindow(requiredPos, window);
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public int getInt(int column) {
        // getString yields a String, so the Number cast throws and the text is parsed instead:
        // "42" gives 42, and non-numeric text or the "null" placeholder gives 0.
        Object value = getString(column);
        try {
            return value != null ? ((Number) value).intValue() : 0;
        }
        catch (ClassCastException e) {
            if (value instanceof CharSequence) {
                try {
                    return Integer.valueOf(value.toString());
                }
                catch (NumberFormatException e1) {
                    return 0;
                }
            }
            return 0;
        }
    }

    @Override
    public String getString(int column) {
        if (currentRow == null) {
            // With no current row this returns the text "null", not a null reference.
            return "null";
        }
        return currentRow.get(column);
    }

    @Override
    public short getShort(int column) {
        return 0;
    }

    @Override
    public long getLong(int column) {
        return 0;
    }

    @Override
    public float getFloat(int column) {
        return 0;
    }

    @Override
    public double getDouble(int column) {
        return 0;
    }

    @Override
    public boolean isNull(int column) {
        return false;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        if (newPosition < 0 || newPosition >= getCount()){
            currentRow = null;
            return false;
        }

        // Converts the position to an index in windowRows, e.g. windowStart 4 and newPosition 6
        // give index 2. A row outside the filled list fails the move and leaves currentRow
        // unchanged.
        int relativePosition = newPosition - windowStart;
        if (relativePosition < 0 || relativePosition >= windowRows.size()){
            return false;
        }
        currentRow = windowRows.get(relativePosition);
        return super.onMove(oldPosition, newPosition);
    }
}
