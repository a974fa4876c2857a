/*
 * Holds the member's level standing: the current level and value, the minimum values of the
 * current and next levels, and the value remaining. It also holds one privilege list per level,
 * whose name-value pairs MemberBenefisAdapter shows.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;
import java.util.List;

public class MemberQuanYiBean implements Serializable {
    private int currentLevel;
    private int currentLevelValue;
    /**
     * The minimum value of the current level, the lower bound of its range.
     */
    private int currentLevelMinValue;
    /**
     * The minimum value of the next level.
     */
    private int nextLevelMinValue;
    private int remainValue;
    /**
     * One entry per level, each with its level number, minimum value and privileges.
     */
    private List<PrivilegeDetailsBean> privilegeDetails;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }

    public int getCurrentLevelMinValue() {
        return currentLevelMinValue;
    }

    public int getNextLevelMinValue() {
        return nextLevelMinValue;
    }

    public int getRemainValue() {
        return remainValue;
    }

    public List<PrivilegeDetailsBean> getPrivilegeDetails() {
        return privilegeDetails;
    }

    public static class PrivilegeDetailsBean implements Serializable {
        private int level;
        private int levelMinValue;
        private List<PrivilegeNameToValuesBean> privilegeNameToValues;

        public int getLevel() {
            return level;
        }

        public int getLevelMinValue() {
            return levelMinValue;
        }

        public List<PrivilegeNameToValuesBean> getPrivilegeNameToValues() {
            return privilegeNameToValues;
        }

        /**
         * One privilege of a level: its name and value, both strings shown as given.
         */
        public static class PrivilegeNameToValuesBean implements Serializable {
            private String privilegeName;
            private String privilegeValue;

            public String getPrivilegeName() {
                return privilegeName;
            }

            public String getPrivilegeValue() {
                return privilegeValue;
            }
        }
    }
}
