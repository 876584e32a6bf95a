/*
 * Holds one download's identity and state as a plain Serializable bean, so it can travel in an
 * Intent extra. The identity fields fix where the file goes. The state fields are rewritten as the
 * download moves on, and the notification reads them for its text. Every string starts as ""
 * rather than null, so a fresh instance can be shown or concatenated without null checks.
 */
package com.dallevex.mtp.upgrade.entity;

import java.io.Serializable;

/**
 * One file to download and its state, carried between HYDownLoader, DownloadService, the
 * notification and the app's broadcast receivers (extra "extra_app_info"). The file is saved as
 * downloadFolderDir/name + fileSuffix. status: 0 none or canceled, 1 connecting, 2 downloading,
 * 3 paused, 4 failed, 5 completed, 6 installed; progress is in percent.
 */
public class AppDownloadInfo implements Serializable {

    /**
     * Together with fileSuffix, this is the file name shown in the notification and in toString.
     * For example, name "app" with suffix ".apk" reads "app.apk".
     */
    private String name = "";
    /**
     * fileSuffix and downloadFolderDir have no setters, so they are fixed once the four-argument
     * constructor has run.
     */
    private String fileSuffix = "";
    private String url = "";
    private String downloadFolderDir = "";
    private String packageName = "";
    private String fileMd5 = "";
    private int ruleId;
    private int status;
    /**
     * This is a float percent, and the notification truncates it to an int, so 42.9 shows as 42.
     */
    private float progress;
    /**
     * downloadSpeed and downloadPerSize are display text rather than numbers; the notification
     * puts them straight into its views.
     */
    private String downloadSpeed = "";
    private String downloadPerSize = "";
    private long finished;
    private long total;
    private int notifiId;

    public AppDownloadInfo() {
    }

    public AppDownloadInfo(String name, String fileSuffix, String url, String downloadFolderDir) {
        this.name = name;
        this.fileSuffix = fileSuffix;
        this.url = url;
        this.downloadFolderDir = downloadFolderDir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadFolderDir() {
        return downloadFolderDir;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getNotifiId() {
        return notifiId;
    }

    public void setNotifiId(int notifiId) {
        this.notifiId = notifiId;
    }

    @Override
    public String toString() {
        // Shows the name and suffix joined, as the saved file is named, but leaves out the sizes
        // and the ids.
        return "AppDownloadInfo{name='" + name + fileSuffix + "', url='" + url + "', dir='" + downloadFolderDir
                + "', status=" + status + ", progress=" + progress + "}";
    }
}
