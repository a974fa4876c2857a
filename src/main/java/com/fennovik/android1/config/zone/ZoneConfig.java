/*
 * Decides which content zones are available by combining per-zone config ids with the switches of
 * the features each zone depends on. Each check relies on && short-circuiting, so a zone's own id
 * is read only after its parent features are on.
 */
package com.fennovik.android1.config.zone;

import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.config.Material.MaterialConfig;
import com.fennovik.android1.config.anchor.AnchorConfig;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.config.index.IndexConfig;
import com.fennovik.android1.config.index.IndexInfoConfig;
import com.fennovik.android1.config.index.IndexMicroVideoConfig;

public class ZoneConfig extends BaseConfig {

    /**
     * Reads only the zone-wide id; none of the per-zone checks below call it, so a caller that
     * needs both must test both.
     */
    public static boolean isZoneEnabled() {
        return isEnabled(ConfigId.zoneId());
    }

    /*主播专区*/
    public static boolean isAnchorZoneEnabled() {
        // If the anchor feature is off, the result is false and the anchor zone id is never read.
        return AnchorConfig.isAnchorEnabled() && isEnabled(ConfigId.anchorZoneId());
    }

    /*社区动态*/
    public static boolean isCommunityZoneEnabled() {
        // All three switches must be on. For example, with index home off, the result is false
        // without reading the community list switch or the zone id.
        return IndexConfig.isIndexHomeEnabled() && IndexCommunityConfig.isCommunityListEnabled() && isEnabled(ConfigId.communityZoneId());
    }

    /*资讯动态*/
    public static boolean isInfoZoneEnabled() {
        // Needs index home and the info feed switch before the zone's own id counts.
        return IndexConfig.isIndexHomeEnabled() && IndexInfoConfig.isInfoFeedEnabled() && isEnabled(ConfigId.infoZoneId());
    }

    /*小视频*/
    public static boolean isMicroVideoZoneEnabled() {
        // Needs index home and the micro video switch before the zone's own id counts.
        return IndexConfig.isIndexHomeEnabled() && IndexMicroVideoConfig.isMicroVideoEnabled() && isEnabled(ConfigId.microVideoZoneId());
    }

    /*素材*/
    public static boolean isMaterialZoneEnabled() {
        // If the material feature is off, the result is false and the material zone id is never
        // read.
        return MaterialConfig.isMaterialEnabled() && isEnabled(ConfigId.materialZoneId());
    }
}
