/*
 * Read-only attachment entry: a display name and a path string, which this class does not check.
 */
package com.fenmevio.pps.model.notice;

import java.io.Serializable;

/**
 * 公告附件.
 */
public class AnnouncementPDFModel implements Serializable {
    private String pdfName;
    private String pdfPath;

    public String getPdfName() {
        return pdfName;
    }

    public String getPdfPath() {
        return pdfPath;
    }
}
