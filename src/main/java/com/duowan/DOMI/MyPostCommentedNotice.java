package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Pushed to a post's author when someone comments on the post; carries the new comment.
 */
public class MyPostCommentedNotice extends JceStruct implements Cloneable, Parcelable {

    public CommentInfo tCommentInfo = null;

    public MyPostCommentedNotice() {
        this.setTCommentInfo(this.tCommentInfo);
    }

    public MyPostCommentedNotice(CommentInfo tCommentInfo) {
        this.setTCommentInfo(tCommentInfo);
    }

    public CommentInfo getTCommentInfo() {
        return tCommentInfo;
    }

    public void setTCommentInfo(CommentInfo tCommentInfo) {
        this.tCommentInfo = tCommentInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyPostCommentedNotice other = (MyPostCommentedNotice) o;
        return JceUtil.equals(tCommentInfo, other.tCommentInfo);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tCommentInfo)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tCommentInfo) {
            _os.write(tCommentInfo, 0);
        }
    }

    static CommentInfo cache_tCommentInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tCommentInfo) {
            cache_tCommentInfo = new CommentInfo();
        }
        this.setTCommentInfo((CommentInfo) _is.read(cache_tCommentInfo, 0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tCommentInfo, "tCommentInfo");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Parcelable.Creator<MyPostCommentedNotice> CREATOR = new Parcelable.Creator<MyPostCommentedNotice>() {

        public MyPostCommentedNotice createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            MyPostCommentedNotice jceStruct = new MyPostCommentedNotice();
            jceStruct.readFrom(jceInputStream);
            return jceStruct;
        }

        public MyPostCommentedNotice[] newArray(int size) {
            return new MyPostCommentedNotice[size];
        }
    };

    public String className() {
        return "DOMI.MyPostCommentedNotice";
    }

    public String fullClassName() {
        return "com.duowan.DOMI.MyPostCommentedNotice";
    }
}
