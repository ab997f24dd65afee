/*
 * Slot description extended with a game id and the content string;
 * ArchivesManager.saveArchivesData sends archivesData as the content to save.
 */
package com.m3839.sdk.archives.bean;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;

/**
 * <p>游戏存档：游戏ID与要保存的存档内容</p>
 */
public class GameArchivesDataBean extends HykbV2GameArchives {

    public String gameId;

    public String archivesData;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getArchivesData() {
        return archivesData;
    }

    public void setArchivesData(String archivesData) {
        this.archivesData = archivesData;
    }
}
