package com.fennovik.android1.common.im;

public class GrayImHelper {
    private static final GrayImHelper instance = new GrayImHelper();

    public static GrayImHelper getInstance() {
        return instance;
    }

    private String globalGraySwitch;
    private String serverType;
    private boolean serverChanged;
    private String serverDesc;
    private String historySwitch;

    public String getGlobalGraySwitch() {
        return globalGraySwitch;
    }

    public String getHistorySwitch() {
        return historySwitch;
    }

    public void setServerChanged(boolean serverChanged) {
        this.serverChanged = serverChanged;
    }

    public String getServerDesc() {
        return serverDesc;
    }

    public void setServerDesc(String serverDesc) {
        this.serverDesc = serverDesc;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
