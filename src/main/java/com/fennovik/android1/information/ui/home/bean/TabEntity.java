/*
 * Holds the tab list as delivered. customLables stays null when the payload omits it, and each
 * entry only exposes getters.
 */
package com.fennovik.android1.information.ui.home.bean;

import java.util.List;

/**
 * The news feed's tabs as the server configures them.
 */
public class TabEntity {
    private List<CustomLablesBean> customLables;

    public List<CustomLablesBean> getCustomLables() {
        return customLables;
    }

    /** One tab: lableType picks the page (news, hot, H5, video, micro video). */
    public static class CustomLablesBean {
        private String id;
        private String name;
        private int lableType;
        private String categoryId;
        /**
         * mediaType and sportType arrive as strings here, while InfoListParam takes them as ints.
         * Building list parameters from a tab therefore needs a parse, which throws on a null or
         * non-numeric value.
         */
        private String mediaType;
        private String sportType;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLableType() {
            return lableType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSportType() {
            return sportType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
