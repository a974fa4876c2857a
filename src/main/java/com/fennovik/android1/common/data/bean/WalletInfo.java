/*
 * Carries a wallet balance and integral as strings and exposes them as longs, parsed with
 * StringParser.toLongOrDefault with 0L passed as the default. It implements Parcelable so Android
 * can move it between components in a Parcel.
 */
package com.fennovik.android1.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennovik.android1.baselib.utils.StringParser;

public class WalletInfo implements Parcelable {
    private String balance;
    private String integral;

    /**
     * Reads balance, then integral, in the same order writeToParcel writes them; swapping either
     * side would swap the two values.
     */
    protected WalletInfo(Parcel in) {
        balance = in.readString();
        integral = in.readString();
    }

    public long getBalance() {
        return StringParser.toLongOrDefault(balance, 0L);
    }

    public long getIntegral() {
        return StringParser.toLongOrDefault(integral, 0L);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(integral);
    }

    /**
     * Parcelable requires this creator; it rebuilds instances through the protected parcel
     * constructor and makes typed arrays.
     */
    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };
}
