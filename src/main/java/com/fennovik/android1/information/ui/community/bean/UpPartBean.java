/*
 * Serializable Gson mapping of one part-level result: status code, part number, etag and request
 * id, plus a nested bean for the response headers. Both classes only hold values and print them in
 * toString. The etag and partNumber pair matches the two fields that UpTags carries.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpPartBean implements Serializable{

    /**
     * Holds the nested header values, and is null when the JSON has no responseHeaders object.
     */
    @SerializedName("responseHeaders")
    private ResponseHeadersBean responseHeaders;
    @SerializedName("statusCode")
    private int statusCode;
    /**
     * Part index as the JSON gives it. Like statusCode, it stays 0 when the key is missing,
     * because it is a primitive int.
     */
    @SerializedName("partNumber")
    private int partNumber;
    /**
     * Separate from the etag inside responseHeaders, so the two can differ if the JSON sends
     * different values.
     */
    @SerializedName("etag")
    private String etag;
    @SerializedName("requestId")
    private String requestId;

    public String getEtag() {
        return etag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getRequestId() {
        return requestId;
    }

    public ResponseHeadersBean getResponseHeaders() {
        return responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseHeaders(ResponseHeadersBean responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * The string fields print in single quotes. The nested headers print through their own
     * toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "UpPartBean{" +
                "responseHeaders=" + responseHeaders +
                ", statusCode=" + statusCode +
                ", partNumber=" + partNumber +
                ", etag='" + etag + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }

    /**
     * Keeps every header value as a plain string, including content-length, so any numeric or date
     * parsing is left to callers.
     */
    public static class ResponseHeadersBean implements Serializable{

        /**
         * The JSON keys here are hyphenated header names, so each field needs an explicit
         * SerializedName to map onto a legal Java name.
         */
        @SerializedName("content-length")
        private String contentLength;
        @SerializedName("date")
        private String date;
        @SerializedName("etag")
        private String etag;
        /**
         * Key id-2 maps to id2, because a hyphen cannot appear in a Java field name.
         */
        @SerializedName("id-2")
        private String id2;
        @SerializedName("request-id")
        private String requestId;

        public String getContentLength() {
            return contentLength;
        }

        public String getDate() {
            return date;
        }

        public String getEtag() {
            return etag;
        }

        public String getId2() {
            return id2;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setContentLength(String contentLength) {
            this.contentLength = contentLength;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setId2(String id2) {
            this.id2 = id2;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String toString() {
            return "ResponseHeadersBean{" +
                    "contentLength='" + contentLength + '\'' +
                    ", date='" + date + '\'' +
                    ", etag='" + etag + '\'' +
                    ", id2='" + id2 + '\'' +
                    ", requestId='" + requestId + '\'' +
                    '}';
        }
    }
}
