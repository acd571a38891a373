package com.zalvania.live.config;

public class Constants {
    /**
     * Relative image paths passed to ImageLoadCfg.display are appended to this base; the system
     * property vote.host sets it.
     */
    public static final String HOSTNAME = System.getProperty("vote.host", "http://203.0.113.10/");
    /**
     * 这是配置文件的名字
     */
    protected static final String SHARE_KEY_NAME = "CFG";
}
