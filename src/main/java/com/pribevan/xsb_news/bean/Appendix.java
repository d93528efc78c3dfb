/*
 * Carries one attachment's name, URL, extension and byte size between screens as a Parcelable.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻附件
 */
public class Appendix implements Parcelable {
    public String name;
    public String file_url;
    /** 扩展名，如 pdf */
    public String file_type;
    /** 字节数 */
    public long size;

    /**
     * The empty constructor lets callers fill the public fields directly.
     */
    public Appendix() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other scrambles them.
     */
    protected Appendix(Parcel in) {
        name = in.readString();
        file_url = in.readString();
        file_type = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(file_url);
        dest.writeString(file_type);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<Appendix> CREATOR = new Creator<Appendix>() {
        @Override
        public Appendix createFromParcel(Parcel in) {
            return new Appendix(in);
        }

        @Override
        public Appendix[] newArray(int size) {
            return new Appendix[size];
        }
    };
}
