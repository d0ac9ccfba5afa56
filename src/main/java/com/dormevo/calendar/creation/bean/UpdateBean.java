/*
 * Gson fills it from the config endpoint's reply through its private fields; status stays 0 when
 * the reply leaves it out.
 */
package com.dormevo.calendar.creation.bean;

/** A config entry: configValue holds the version info as JSON text, status 1 turns the update on. */
public class UpdateBean {
    private String configValue;
    private int status;

    public String getConfigValue() { return configValue; }
    public void setConfigValue(String configValue) { this.configValue = configValue; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
