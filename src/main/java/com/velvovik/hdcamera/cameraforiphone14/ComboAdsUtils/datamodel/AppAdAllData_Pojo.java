/*
 * Holds the app's remote configuration as one Serializable object: on/off statuses and unit IDs
 * for Facebook and AdMob ads, some URLs and statuses, two wallpaper strings and a list of
 * RecentAppsData entries. Only packagename carries an explicit Gson SerializedName, so every other
 * field's JSON key is its own Java name, and renaming a field changes the key it reads. Other
 * screens read the values through the getters. ExitActivity, for example, takes this object from
 * CommanApplication and compares the Facebook and AdMob status strings with "2" to decide which
 * native ad, if any, to load. Apart from the list, every value is kept as a String.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plain data holder: no method here checks or converts a value, so a key absent from the source
 * leaves its field null.
 */
public class AppAdAllData_Pojo implements Serializable {

    /**
     * The annotation fixes the JSON key as "packagename"; it matches the field name today but
     * keeps the mapping if the field is renamed.
     */
    @SerializedName("packagename")
    private String packagename;
    private String app_version;
    private String commancounter;
    private String commanadstatus;
    private String backad;
    private String privacyurl;
    /**
     * ExitActivity compares this with "2", ignoring case. When both this and admobadstatus equal
     * "2", the native ad space there is hidden. When only this one equals "2", the AdMob native ad
     * is loaded instead.
     */
    private String facebookadstatus;
    private String fbadappid;
    private String fbadappid2;
    private String fbintertialid;
    private String fbnativeid;
    private String fbnativebannerid;
    private String fbbannerid;
    private String fbrewardid;
    /**
     * Also compared with "2" in ExitActivity; if only this one equals "2", the Facebook native
     * layout is used there.
     */
    private String admobadstatus;
    private String admobappid;
    private String admobappid2;
    private String admobintertialid;
    private String admobnativeid;
    private String admobbannerid;
    private String admobrewardid;
    private String admobopenappadbetaid;
    private String other_id_or_url;
    private String advancestatus;
    /**
     * Public and without accessors, so callers read and write it directly; Gson maps public fields
     * by name just as it does private ones.
     */
    public String privacypolicy;

    /**
     * No getter or setter touches pano; getPanorama reads the getPano field instead.
     */
    private String pano;
    /**
     * A field, not a method, in spite of its name; it is the value getPanorama returns, and no
     * setter here assigns it.
     */
    public String getPano;
    private String wallpaper1;
    private String wallpaper2;
    private String applivestatus;


    private String recentappstatus;
    /**
     * Starts as an empty list, so a newly built object returns an empty list rather than null; the
     * setter can still replace it with null.
     */
    private ArrayList<RecentAppsData> recentAppsDatalist=new ArrayList<>();


    private String qurekaurl;
    private String qurekastatus;
    private String qurekapredchap;



    // Getters and setters
    public String getPanorama() {
        return getPano;
    }
    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getCommancounter() {
        return commancounter;
    }

    public void setCommancounter(String commancounter) {
        this.commancounter = commancounter;
    }

    public String getCommanadstatus() {
        return commanadstatus;
    }

    public void setCommanadstatus(String commanadstatus) {
        this.commanadstatus = commanadstatus;
    }

    public String getBackad() {
        return backad;
    }

    public void setBackad(String backad) {
        this.backad = backad;
    }

    public String getPrivacyurl() {
        return privacyurl;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    public String getFacebookadstatus() {
        return facebookadstatus;
    }

    public void setFacebookadstatus(String facebookadstatus) {
        this.facebookadstatus = facebookadstatus;
    }

    public String getFbadappid() {
        return fbadappid;
    }

    public void setFbadappid(String fbadappid) {
        this.fbadappid = fbadappid;
    }

    public String getFbadappid2() {
        return fbadappid2;
    }

    public void setFbadappid2(String fbadappid2) {
        this.fbadappid2 = fbadappid2;
    }

    public String getFbintertialid() {
        return fbintertialid;
    }

    public void setFbintertialid(String fbintertialid) {
        this.fbintertialid = fbintertialid;
    }

    public String getFbnativeid() {
        return fbnativeid;
    }

    public void setFbnativeid(String fbnativeid) {
        this.fbnativeid = fbnativeid;
    }

    public String getFbnativebannerid() {
        return fbnativebannerid;
    }

    public void setFbnativebannerid(String fbnativebannerid) {
        this.fbnativebannerid = fbnativebannerid;
    }

    public String getFbbannerid() {
        return fbbannerid;
    }

    public void setFbbannerid(String fbbannerid) {
        this.fbbannerid = fbbannerid;
    }

    public String getFbrewardid() {
        return fbrewardid;
    }

    public void setFbrewardid(String fbrewardid) {
        this.fbrewardid = fbrewardid;
    }

    public String getAdmobadstatus() {
        return admobadstatus;
    }

    public void setAdmobadstatus(String admobadstatus) {
        this.admobadstatus = admobadstatus;
    }

    public String getAdmobappid() {
        return admobappid;
    }

    public void setAdmobappid(String admobappid) {
        this.admobappid = admobappid;
    }

    public String getAdmobappid2() {
        return admobappid2;
    }

    public void setAdmobappid2(String admobappid2) {
        this.admobappid2 = admobappid2;
    }

    public String getAdmobintertialid() {
        return admobintertialid;
    }

    public void setAdmobintertialid(String admobintertialid) {
        this.admobintertialid = admobintertialid;
    }

    public String getAdmobnativeid() {
        return admobnativeid;
    }

    public void setAdmobnativeid(String admobnativeid) {
        this.admobnativeid = admobnativeid;
    }

    public String getAdmobbannerid() {
        return admobbannerid;
    }

    public void setAdmobbannerid(String admobbannerid) {
        this.admobbannerid = admobbannerid;
    }

    public String getAdmobrewardid() {
        return admobrewardid;
    }

    public void setAdmobrewardid(String admobrewardid) {
        this.admobrewardid = admobrewardid;
    }

    public String getAdmobopenappadbetaid() {
        return admobopenappadbetaid;
    }

    public void setAdmobopenappadbetaid(String admobopenappadbetaid) {
        this.admobopenappadbetaid = admobopenappadbetaid;
    }

    public String getOther_id_or_url() {
        return other_id_or_url;
    }

    public void setOther_id_or_url(String other_id_or_url) {
        this.other_id_or_url = other_id_or_url;
    }

    public String getAdvancestatus() {
        return advancestatus;
    }

    public void setAdvancestatus(String advancestatus) {
        this.advancestatus = advancestatus;
    }




    public String getWallpaper1() {
        return wallpaper1;
    }

    public void setWallpaper1(String wallpaper1) {
        this.wallpaper1 = wallpaper1;
    }

    public String getWallpaper2() {
        return wallpaper2;
    }

    public void setWallpaper2(String wallpaper2) {
        this.wallpaper2 = wallpaper2;
    }

    public String getApplivestatus() {
        return applivestatus;
    }

    public void setApplivestatus(String applivestatus) {
        this.applivestatus = applivestatus;
    }


    public String getRecentappstatus() {
        return recentappstatus;
    }

    public void setRecentappstatus(String recentappstatus) {
        this.recentappstatus = recentappstatus;
    }

    /**
     * Returns the stored list itself, so additions or removals by the caller change this object's
     * state.
     */
    public ArrayList<RecentAppsData> getRecentAppsDatalist() {
        return recentAppsDatalist;
    }

    /**
     * Keeps the caller's reference as is; later changes to that list show up here too.
     */
    public void setRecentAppsDatalist(ArrayList<RecentAppsData> recentAppsDatalist) {
        this.recentAppsDatalist = recentAppsDatalist;
    }


    public String getQurekaurl() {
        return qurekaurl;
    }

    public void setQurekaurl(String qurekaurl) {
        this.qurekaurl = qurekaurl;
    }

    public String getQurekastatus() {
        return qurekastatus;
    }

    public void setQurekastatus(String qurekastatus) {
        this.qurekastatus = qurekastatus;
    }

    public String getQurekapredchap() {
        return qurekapredchap;
    }

    public void setQurekapredchap(String qurekapredchap) {
        this.qurekapredchap = qurekapredchap;
    }
}
