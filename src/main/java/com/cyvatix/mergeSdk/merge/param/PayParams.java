/*
 * Plain holder filled by the game and handed whole to the pay plugin by CyvaTixSDK.wdPay. Nothing
 * here checks a value, so unset numbers stay 0 and unset texts stay null.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * What the game hands to a channel's pay: the product, its price and the role that buys it.
 */
public class PayParams {

    private int coinNum;
    private int ratio;
    private String productID;
    private String productName;
    private String productDesc;
    /**
     * A float price as given; how a channel turns it into an amount is its own choice, and
     * JobsTest expects 6.9 to be charged as 6.
     */
    private float price;
    private int buyNum;
    private String roleID;
    private String roleName;
    /**
     * roleLevel is an int here but a String in UserExtraData, so the same level travels as a
     * number in one and as text in the other.
     */
    private int roleLevel;
    private String serverID;
    private String serverName;
    /**
     * vip is text, not a number, and is handed on as given.
     */
    private String vip;
    private String extension;
    private String payNotifyUrl;
    /**
     * wdPay copies this into absSDK before paying, and absSDK.onPayResult later reports it, so a
     * null order id is reported as null.
     */
    private String orderID;

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
