/*
 * Holds one permission entry whose single int id also serves as its type and its op code, while
 * the label, icon resource and status can change. In a Parcel it is written as id, label, iconRes
 * and status, and CREATOR reads the values back in that same order.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One permission of the list: its type (also its id and op code), label, icon and state (1 = done). */
public class AutoPermission implements Parcelable {
    /**
     * Final, so the id, type and op code of an entry stay fixed, because all three return it.
     */
    public final int id;
    public String label;
    public int iconRes;
    public int status;

    public AutoPermission(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return id;
    }

    public int getOpCode() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel, so a new field has to go
        // in at the same place in both.
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeInt(iconRes);
        dest.writeInt(status);
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            // The id is read first because the constructor needs it, and the other fields are set
            // afterwards.
            AutoPermission permission = new AutoPermission(in.readInt());
            // A null label comes back as null, since writeString and readString both carry null.
            permission.label = in.readString();
            permission.iconRes = in.readInt();
            permission.status = in.readInt();
            return permission;
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
