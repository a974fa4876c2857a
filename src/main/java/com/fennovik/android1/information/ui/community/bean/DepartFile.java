package com.fennovik.android1.information.ui.community.bean;

import java.io.File;

/**
 * One part of a file cut for a multipart upload, with its 1-based part number.
 */
public class DepartFile {
    private final File file;
    private final int partNumber;

    public DepartFile(File file, int partNumber) {
        this.file = file;
        this.partNumber = partNumber;
    }

    public File getFile() {
        return file;
    }

    public int getPartNumber() {
        return partNumber;
    }
}
