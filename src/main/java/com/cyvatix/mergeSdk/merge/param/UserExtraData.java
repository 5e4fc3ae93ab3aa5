/*
 * Holder the game fills and CyvaTixSDK.wdSubmitExtraData hands to the channel's submitExtendData;
 * it has setters only and checks nothing.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * The role data the game reports to the channel; dataType says at which step.
 */
public class UserExtraData {

    /**
     * Any int is accepted here; JobsTest submits 4.
     */
    private int dataType;
    private String userID;
    private String roleID;
    private String roleName;
    /**
     * roleLevel is text here, as payLevel is, while serverID below is an int, unlike the String
     * serverID of PayParams.
     */
    private String roleLevel;
    /**
     * roleCTime is a long, taken as given with no check of its unit.
     */
    private long roleCTime;
    private String payLevel;
    private int serverID;
    private String serverName;
    private String userName;
    private String extension;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
