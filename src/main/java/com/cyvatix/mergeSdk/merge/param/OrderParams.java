/*
 * Collects one order's fields through setters and writes them as a JSON object in toString. The
 * object is built fresh on every call, so later setter calls show up in the next string. Unset
 * numbers are written as 0.
 */
package com.cyvatix.mergeSdk.merge.param;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order as the game sends it to Unity; toString() is its JSON.
 */
public class OrderParams {

    private int nums;
    /**
     * money and total are floats that put widens to double, so 6.9f is written with its binary
     * error as 6.900000095367432, while 600f comes out as 600.
     */
    private float money;
    private float total;
    /**
     * uid is an int here, so a user id has to be numeric to fit an order.
     */
    private int uid;
    private String gameOrder;
    private String isClientPay;
    private String productID;
    private String productName;
    private String notifyUrl;
    private String roleID;
    private String roleName;
    private String serverID;
    private String serverName;
    private String extension;

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setGameOrder(String gameOrder) {
        this.gameOrder = gameOrder;
    }

    public void setIsClientPay(String isClientPay) {
        this.isClientPay = isClientPay;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Keys are named after the setters; numbers stay JSON numbers, and a null text is left out.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("nums", nums);
            // put throws JSONException for NaN or an infinite value, and the catch then skips
            // every key after it, so a NaN money gives JSON holding only nums.
            json.put("money", money);
            json.put("total", total);
            json.put("uid", uid);
            json.put("gameOrder", gameOrder);
            json.put("isClientPay", isClientPay);
            json.put("productID", productID);
            json.put("productName", productName);
            json.put("notifyUrl", notifyUrl);
            json.put("roleID", roleID);
            json.put("roleName", roleName);
            json.put("serverID", serverID);
            json.put("serverName", serverName);
            json.put("extension", extension);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the JSON built so far, even after a failed put.
        return json.toString();
    }
}
