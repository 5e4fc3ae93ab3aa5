/*
 * Write-only holder for a share request: the game sets the fields and CyvaTixSDK.wdShare hands the
 * whole object to the channel's share. Unset texts stay null and dialogMode stays false, and
 * nothing here checks that a title or url was given.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * What the game hands to a channel's share.
 */
public class ShareParams {

    private String title;
    private String content;
    private boolean dialogMode;
    private String sourceName;
    private String sourceUrl;
    private String titleUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
