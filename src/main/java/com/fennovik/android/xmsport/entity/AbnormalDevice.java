/*
 * Gson data object for a device report: @SerializedName maps each field to a JSON key of the same
 * name. MainHttpApi.abnormalDeviceReport serializes a whole instance with JsonUtil.toJson and uses
 * it as the request content. Plain getters and setters give access to every field without checks.
 */
package com.fennovik.android.xmsport.entity;

import com.google.gson.annotations.SerializedName;

public class AbnormalDevice {
    //    model	String	机型
//    osVersion	String	操作系统版本
//    network	String	网络类型（2G,3G,4G,Wifi）
//    emulator	int	模拟器标识（0,1）
//    stillness	int	静默检测标识（0,1）
//    sensorType	String	传感器类型（光线传感器,距离传感器，组合传感器）
//    lightSensor	double	上报光线传感器值
//    distanceSensor	double	上报距离传感器值
//    agent	String	渠道号
    @SerializedName("model")
    private String  model;
    @SerializedName("osVersion")
    private String  osVersion;
    @SerializedName("network")
    private String  network;
    /**
     * emulator and stillness are boxed Integers, so they stay null until set, unlike the double
     * sensor fields.
     */
    @SerializedName("emulator")
    private Integer emulator;
    @SerializedName("stillness")
    private Integer stillness;
    @SerializedName("sensorType")
    private String  sensorType;
    /**
     * Primitive doubles default to 0.0, so a report built without a sensor reading still carries
     * 0.0 instead of an empty value.
     */
    @SerializedName("lightSensor")
    private double  lightSensor;
    @SerializedName("distanceSensor")
    private double  distanceSensor;
    @SerializedName("agent")
    private String  agent;

    /**
     * No setter validates its input; a value such as an emulator flag outside 0 and 1 is stored as
     * given.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public Integer getEmulator() {
        return emulator;
    }

    public void setEmulator(Integer emulator) {
        this.emulator = emulator;
    }

    public Integer getStillness() {
        return stillness;
    }

    public void setStillness(Integer stillness) {
        this.stillness = stillness;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public double getLightSensor() {
        return lightSensor;
    }

    public void setLightSensor(double lightSensor) {
        this.lightSensor = lightSensor;
    }

    public double getDistanceSensor() {
        return distanceSensor;
    }

    public void setDistanceSensor(double distanceSensor) {
        this.distanceSensor = distanceSensor;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }
}
