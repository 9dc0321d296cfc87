/*
 * Describes one entry of the recent-apps list in AppAdAllData_Pojo by an ID, a name, a logo string
 * and a market URL. All four are plain Strings with getters and setters and no checks.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel;

public class RecentAppsData {

    private String app_id;
    private String app_logo;
    private String market_url;
    private String name;


    /**
     * The parameters come in the order id, name, logo, URL, which is not the order the fields are
     * declared in; swapping two String arguments at a call site would mix them up without any
     * error.
     */
    public RecentAppsData(String app_id, String name, String app_logo, String market_url) {
        this.app_id = app_id;
        this.app_logo = app_logo;
        this.market_url = market_url;
        this.name = name;
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public RecentAppsData() {
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getMarket_url() {
        return market_url;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
