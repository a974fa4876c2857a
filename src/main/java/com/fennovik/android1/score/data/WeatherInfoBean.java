/*
 * Holds weather values parsed from JSON keys that match the field names. Every value except type
 * is a string returned as stored, with no defaulting or unit conversion, so any string getter may
 * return null when its key is missing. Serializable lets the whole object be passed between
 * components.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherInfoBean implements Serializable {

    @SerializedName("humidity")
    public String humidity;
    @SerializedName("pressure")
    public String pressure;
    @SerializedName("sky")
    public String sky;
    @SerializedName("temperature")
    public String temperature;
    /**
     * type is a primitive int, so a missing key leaves it 0 rather than null.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("wind")
    public String wind;
    @SerializedName("windSpeed")
    public String windSpeed;

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSky() {
        return sky;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getType() {
        return type;
    }

    public String getWind() {
        return wind;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }
}
