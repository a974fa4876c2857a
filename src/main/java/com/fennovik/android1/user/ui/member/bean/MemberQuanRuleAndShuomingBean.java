/*
 * Holds one privilege's name and description and flattens both strings into a Parcel and back.
 */
package com.fennovik.android1.user.ui.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One privilege rule: its name and description. Parcelable, as the rule list is handed on in a
 * Bundle.
 */
public class MemberQuanRuleAndShuomingBean implements Parcelable {
    private String privilegeName;
    private String privilegeDesc;

    /**
     * Reads the fields in the order writeToParcel writes them, name then description; if one order
     * changes without the other, the values swap or misread.
     */
    protected MemberQuanRuleAndShuomingBean(Parcel in) {
        privilegeName = in.readString();
        privilegeDesc = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild beans and arrays of beans from a Parcel.
     */
    public static final Creator<MemberQuanRuleAndShuomingBean> CREATOR = new Creator<MemberQuanRuleAndShuomingBean>() {
        @Override
        public MemberQuanRuleAndShuomingBean createFromParcel(Parcel in) {
            return new MemberQuanRuleAndShuomingBean(in);
        }

        @Override
        public MemberQuanRuleAndShuomingBean[] newArray(int size) {
            return new MemberQuanRuleAndShuomingBean[size];
        }
    };

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(privilegeName);
        dest.writeString(privilegeDesc);
    }
}
