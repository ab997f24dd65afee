/*
 * Mutable description of one archive slot. Its id goes into requests and into the local-copy key,
 * and its title is sent with each upload and logged on save.
 */
package com.m3839.sdk.archives.v2;

/**
 * <p>存档位：存档ID与标题</p>
 */
public class HykbV2GameArchives {

    public int archivesId;

    public String archivesTitle;

    public int getArchivesId() {
        return archivesId;
    }

    public void setArchivesId(int archivesId) {
        this.archivesId = archivesId;
    }

    public String getArchivesTitle() {
        return archivesTitle;
    }

    public void setArchivesTitle(String archivesTitle) {
        this.archivesTitle = archivesTitle;
    }
}
