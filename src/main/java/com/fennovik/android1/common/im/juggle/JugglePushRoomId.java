/*
 * Supplies, for the current build environment, the push room id of each sports list feed and of
 * several app-wide feeds, and tells whether a given id is one of the list or global rooms. Each
 * getter checks the test environment first, then pre-release, and otherwise returns the production
 * id, so the same call yields a different id per environment. isPushRoomId compares the given id
 * against ten of these getters. The domain update, gray switch, live global, active switch and
 * member level ids are not among them.
 */
package com.fennovik.android1.common.im.juggle;

import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.im.GetPushRoomId;

/**
 * Room ids are fixed strings in code, so moving a room means editing the matching getter for each
 * environment.
 */
public class JugglePushRoomId implements GetPushRoomId {
    /**
     * Compares in a fixed order and returns on the first match; calling equals on the getter's
     * result makes a null roomId give false instead of throwing. Each getter is evaluated anew, so
     * the DebugUtils checks run again for every comparison until a match.
     */
    public boolean isPushRoomId(String roomId) {
        // For example, in a production build with roomId equal to the production football id, the
        // first eight comparisons fail and the football check returns true.
        if (getESportListRoomId().equals(roomId))
            return true;//电竞

        if (getESportKOGListRoomId().equals(roomId))
            return true;//电竞kog

        if (getESportCSGOListRoomId().equals(roomId))
            return true;//电竞csgo

        if (getESportLOLListRoomId().equals(roomId))
            return true;//电竞lol

        if (getESportDOTA2ListRoomId().equals(roomId))
            return true;//电竞dota2

        if (getBaseballListRoomId().equals(roomId))
            return true;//棒球

        if (getTennisListRoomId().equals(roomId))
            return true;//网球

        if (getBasketballListRoomId().equals(roomId))
            return true;//篮球

        if (getFootballListRoomId().equals(roomId))
            return true;//足球

        // The global room is the last id checked and the only non-list room in this set.
        if (getGlobalRoomId().equals(roomId))
            return true;//球球全球房

        // Reached for null and for any id not equal to the ten above.
        return false;
    }

    @Override
    public String getBaseballListRoomId() {
        // Test takes priority: if both DebugUtils checks were true, the test id is returned.
        if (DebugUtils.isTestEnv()) {
            return "f0bb1515d2a94f29b6da8e0b38e84101";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "54ec4195755a47229c964a8fea0955ff";//预发布
        }
        return "feb497ac9763466c8b6daee1079d2993";//正式线 棒球
    }

    @Override
    public String getESportCSGOListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "4af23d732e1945eba2a30a08e63e2748";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "97ba80a4ace84562bd72dde78a02f1a3";//预发布
        }
        return "f959a156dac043d4a699df39b779c533";//正式线 电竞csgo
    }

    @Override
    public String getESportDOTA2ListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "bc3c74c56c544ba88be8a71e24034de5";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "95c838c72eb5493eb4d417254a6dac4a";//预发布
        }
        return "6bacd3c084ce4d3d9a1e2c403158a2d8";//正式线 电竞dota2
    }

    @Override
    public String getESportKOGListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "8f194cd92b474743ad2d68dbaab53fd4";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "cd431c34f34f4890b83ae80d37e25ef0";//预发布
        }
        return "153dbc11049643cf8925358170444c8e";//正式线 电竞KOG
    }

    @Override
    public String getESportLOLListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "a940238f89d941e5b85dbf7c89ae7887";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "1bc76160d4be480fa054163cf2e57b39";//预发布
        }
        return "e4fab3a6385d47a298de80174acc0ef1";//正式线 电竞lol
    }

    @Override
    public String getESportListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "0e57f1de56744ac4b17ef00539ec3ce7";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "88186e9092dc4563a72163745bbf9578";//预发布
        }
        return "7343c22ac3704daca14e2de44a2e7ad2";//正式线 电竞
    }

    @Override
    public String getFootballListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "82f7a6439bc3441a854b03c1b42113f4";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "7a50f44eaeeb40b8b316f5bd7c64b293";//预发布
        }
        return "a2d935f558ed48fab305d4bb41e12e03";//正式线 足球
    }

    @Override
    public String getGlobalRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "cd4d4d7b6fbb4d04b6f5ddaf3e4645b9";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "ec2bd7ae7a67404a88e6fc6f8f683f91";//预发布
        }
        return "bb0e7173d9a1488cb8a8873cd9bba9da";//正式线 球球全球房
    }

    @Override
    public String getBasketballListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "991a733f21d046e5a6f0566d13fd7c9f";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "14d04e55cbe647b6b6c4fb2d823875ea";//预发布
        }
        return "076a8816f9974112a20f21cab4886e27";//正式线 篮球
    }

    @Override
    public String getTennisListRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "0f6530920a7f4070aef08d603f88e929";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "e563f7ffd4224958ad1fe74b48333018";//预发布
        }
        return "fd7f5513f1da4ccda63adfd1eba03a06";//正式线 网球
    }

    @Override
    public String getDomainUpdateRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "0af8dc2bd62643ccb8ad6c7645f5cae4";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "822d830bb3bd4b70a28ab546cf5ced9d";//预发布
        }
        return "637c4ce71b2a401bb1701cbd573003ad";//正式线 域名变更
    }

    @Override
    public String getImGraySwitchRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "b6d48002ee3f4204a6f71bb19ee2fbdd";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "96899b566912436a9502c5306051e81e";//预发布
        }
        return "e603905c531442f089069c9c6f7716bf";//正式线 通用开关
    }

    @Override
    public String getLiveGlobalRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "40a7b9fa5edb48679c971fbf660d5fd5";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "afe774838e6f4bd9a491a2fc7e9904bc";//预发布
        }
        return "be1fca46f4a44bf88caae53fa72b528b";//正式线 直播通用
    }

    @Override
    public String getActiveSwitchRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "6676da22a5cc4da2b688ca0443724be1";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "b3a4bda5e7b842c183abd5b017c552fa";//预发布
        }
        return "29484fc232ff49649b090497e9b0115a";//正式线 活跃度开关
    }

    @Override
    public String getMemberLevelRoomId() {
        if (DebugUtils.isTestEnv()) {
            return "5953957df81e4dfe8bcce6dc0bf725df";//测试
        } else if (DebugUtils.isPreReleaseEnv()) {
            return "02b556c64dbb4bfba05c16b125f4de74";//预发布
        }
        return "0e002752684f4592952f668a7ea2545e";//正式线 成员等级
    }
}
