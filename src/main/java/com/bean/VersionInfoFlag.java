package com.bean;

/**
 * Body of /version/getVersionInfo (flag).
 */
public class VersionInfoFlag extends BaseRequestBean {

}
