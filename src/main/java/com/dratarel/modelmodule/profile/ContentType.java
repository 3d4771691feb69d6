package com.dratarel.modelmodule.profile;

/**
 * The file attached to a ticket: its content and the file facts the ticket server records with it
 * (type, extension, size and the name of the sending client).
 */
public class ContentType {

    private final String content;
    private final String fileType;
    private final String fileExt;
    private final long fileSize;
    private final String clientName;

    public ContentType(String content, String fileType, String fileExt, long fileSize, String clientName) {
        this.content = content;
        this.fileType = fileType;
        this.fileExt = fileExt;
        this.fileSize = fileSize;
        this.clientName = clientName;
    }

    public String getContent() {
        return content;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileExt() {
        return fileExt;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getClientName() {
        return clientName;
    }
}
