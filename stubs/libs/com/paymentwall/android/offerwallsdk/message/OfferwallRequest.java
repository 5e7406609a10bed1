// Stand-in for Paymentwall's offer-wall request, which no registry here serves: the project key,
// user id and widget, handed to OfferwallActivity as a Parcelable.
package com.paymentwall.android.offerwallsdk.message;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferwallRequest implements Parcelable {

    private String key;
    private String uid;
    private String widget;

    public OfferwallRequest() {
    }

    private OfferwallRequest(Parcel in) {
        key = in.readString();
        uid = in.readString();
        widget = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(uid);
        dest.writeString(widget);
    }

    public static final Creator<OfferwallRequest> CREATOR = new Creator<OfferwallRequest>() {
        @Override
        public OfferwallRequest createFromParcel(Parcel in) {
            return new OfferwallRequest(in);
        }

        @Override
        public OfferwallRequest[] newArray(int size) {
            return new OfferwallRequest[size];
        }
    };
}
