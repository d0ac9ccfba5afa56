/*
 * Holds a version's id, notes, download link and must-update flag, the four values that
 * ZSNewVersionDialog takes; it is a plain bean for Gson.
 */
package com.dormevo.calendar.creation.bean;

public class UpdateInfoBean {
    private String versionId;
    private String versionBody;
    private String downloadUrl;
    /**
     * A boxed Boolean, so it is null when absent; check it before passing it as the dialog's
     * boolean.
     */
    private Boolean mustUpdate;

    public String getVersionId() { return versionId; }
    public void setVersionId(String versionId) { this.versionId = versionId; }
    public String getVersionBody() { return versionBody; }
    public void setVersionBody(String versionBody) { this.versionBody = versionBody; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public Boolean getMustUpdate() { return mustUpdate; }
    public void setMustUpdate(Boolean mustUpdate) { this.mustUpdate = mustUpdate; }
}
