/*
 * Carries a single file path through a Parcel so it can be passed wherever Android expects a
 * Parcelable. writeToParcel and the Parcel constructor write and read that one string in the same
 * order. CREATOR is what Android uses to rebuild instances and arrays.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteFiles implements Parcelable {
    private String filePath;

    public FavoriteFiles(Parcel in) {
        this.filePath = in.readString();
    }

    public static final Creator<FavoriteFiles> CREATOR = new Creator<FavoriteFiles>() {
        @Override
        public FavoriteFiles createFromParcel(Parcel in) {
            return new FavoriteFiles(in);
        }

        @Override
        public FavoriteFiles[] newArray(int size) {
            return new FavoriteFiles[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String str) {
        this.filePath = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
    }
}
