/*
 * Builds endpoint URLs by appending a fixed path to host(), which reads the property anew on each
 * call. A property change therefore applies to the next URL, and the tests rely on this to aim
 * requests at their own server.
 */
package com.m3839.sdk.common.helper;

/**
 * <p>接口地址，均在同一主机上：系统属性 hykb.host，未设置时为默认主机</p>
 */
public final class URLHelper {

    /**
     * Has no trailing slash, because every path below begins with one.
     */
    public static final String DEFAULT_HOST = "https://sdk.example.com";

    public static URLHelper getHelper() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final URLHelper INSTANCE = new URLHelper();
    }

    public String host() {
        // Example: with the property set to a test server's address, archiveList() returns that
        // address followed by /archive/list.
        return System.getProperty("hykb.host", DEFAULT_HOST);
    }

    /**
     * 实名认证 H5 页面
     */
    public String realNameH5() {
        return host() + "/anti/realname";
    }

    public String archiveList() {
        return host() + "/archive/list";
    }

    public String archiveDetail() {
        return host() + "/archive/detail";
    }

    public String archiveSave() {
        return host() + "/archive/save";
    }
}
