/*
 * Appends the archive's id, a space and its title to the caller's builder, then logs the whole
 * builder at info level under the given tag.
 */
package com.m3839.sdk.archives;

import com.m3839.sdk.archives.v2.HykbV2GameArchives;
import com.m3839.sdk.common.util.LogUtils;

/**
 * <p>存档日志</p>
 */
public final class ArchiveLogHelper {

    public static void log(HykbV2GameArchives archives, StringBuilder sb, String tag) {
        sb.append(archives.getArchivesId()).append(' ').append(archives.getArchivesTitle());
        LogUtils.i(tag, sb.toString());
    }
}
