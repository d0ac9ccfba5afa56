/*
 * Body of the update-config request; by default Gson leaves out fields that are still null, so
 * unset values are not sent.
 */
package com.dormevo.calendar.creation.bean;

public class UpdateRequest {
    private String appSource;
    private String channelName;
    private String configKey;

    public String getAppSource() { return appSource; }
    public void setAppSource(String appSource) { this.appSource = appSource; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public String getConfigKey() { return configKey; }
    public void setConfigKey(String configKey) { this.configKey = configKey; }
}
