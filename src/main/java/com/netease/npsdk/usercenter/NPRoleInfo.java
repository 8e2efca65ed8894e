/*
 * Role fields sent by submitRoleInfo; the level is sent as a string.
 */
package com.netease.npsdk.usercenter;

public class NPRoleInfo {
    public String serverId;
    public String roleId;
    public String roleName;
    public int roleLevel;
}
