/*
 * Holds the reply to an invite-friend list request: a result code plus three separate lists of
 * friend entries, for friends in the room, recently invited friends and all friends. writeTo emits
 * these under tags 0 to 3, and readFrom reads the same tags using static template objects shared
 * across instances. Parcel transfer goes through those JCE bytes, stored as one byte array. The
 * three lists are handled independently; no code here relates an entry in one list to another.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetInviteFriendListRsp extends JceStruct implements Cloneable,Parcelable {

    /**
     * Returns 0 because the parcel holds only a byte array, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Decodes the byte array from writeToParcel into a new instance by way of readFrom.
     */
    public static final Creator<GetInviteFriendListRsp> CREATOR = new Creator<GetInviteFriendListRsp>() {
        @Override
        public GetInviteFriendListRsp createFromParcel(Parcel in) {
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(in.createByteArray());
            GetInviteFriendListRsp ret = new GetInviteFriendListRsp();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetInviteFriendListRsp[] newArray(int size) {
            return new GetInviteFriendListRsp[size];
        }
    };

    /**
     * Serializes through writeTo and parcels the bytes as one array; the flags argument i is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream outputStream = new JceOutputStream();
        this.writeTo(outputStream);
        parcel.writeByteArray(outputStream.toByteArray());
    }

    /**
     * Each setter receives the field's initial value, so a new reply holds null for the code and
     * for all three lists.
     */
    public GetInviteFriendListRsp() {
        
        this.setTRetCode( tRetCode );
        this.setVInRoomFriends( vInRoomFriends );
        this.setVRecentInviteFriends( vRecentInviteFriends );
        this.setVFriends( vFriends );
    }
    /**
     * The lists are stored by reference. Passing the same list object for two arguments makes both
     * fields share it.
     */
    public GetInviteFriendListRsp(CommonRetCode tRetCode, ArrayList<FriendInfo> vInRoomFriends, ArrayList<FriendInfo> vRecentInviteFriends, ArrayList<FriendInfo> vFriends) {
        
        this.setTRetCode( tRetCode );
        this.setVInRoomFriends( vInRoomFriends );
        this.setVRecentInviteFriends( vRecentInviteFriends );
        this.setVFriends( vFriends );
    }
    

    /**
     * @bret 结果码
     */
    public CommonRetCode tRetCode = null;
    public CommonRetCode getTRetCode() {
        return tRetCode;
    }
    public void setTRetCode( CommonRetCode tRetCode ) {
        this.tRetCode = tRetCode;
    }

    /**
     * @bret 房间中的朋友列表
     */
    public ArrayList<FriendInfo> vInRoomFriends = null;
    public ArrayList<FriendInfo> getVInRoomFriends() {
        return vInRoomFriends;
    }
    public void setVInRoomFriends( ArrayList<FriendInfo> vInRoomFriends ) {
        this.vInRoomFriends = vInRoomFriends;
    }

    /**
     * @bret 最近邀请的
     */
    public ArrayList<FriendInfo> vRecentInviteFriends = null;
    public ArrayList<FriendInfo> getVRecentInviteFriends() {
        return vRecentInviteFriends;
    }
    public void setVRecentInviteFriends( ArrayList<FriendInfo> vRecentInviteFriends ) {
        this.vRecentInviteFriends = vRecentInviteFriends;
    }

    /**
     * @bret 朋友
     */
    public ArrayList<FriendInfo> vFriends = null;
    public ArrayList<FriendInfo> getVFriends() {
        return vFriends;
    }
    public void setVFriends( ArrayList<FriendInfo> vFriends ) {
        this.vFriends = vFriends;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only an object of exactly this class can match. The code and all three lists are then
        // compared through JceUtil.equals.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        GetInviteFriendListRsp that = (GetInviteFriendListRsp) other;
        return  (JceUtil.equals( this.tRetCode, that.tRetCode )) 
                && (JceUtil.equals( this.vInRoomFriends, that.vInRoomFriends )) 
                && (JceUtil.equals( this.vRecentInviteFriends, that.vRecentInviteFriends )) 
                && (JceUtil.equals( this.vFriends, that.vFriends )) 
                ;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so mutating a list changes the hash.
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode( this.tRetCode )
            , JceUtil.hashCode( this.vInRoomFriends )
            , JceUtil.hashCode( this.vRecentInviteFriends )
            , JceUtil.hashCode( this.vFriends )
        });
    }

    @Override
    public Object clone() {
        // Copies through super.clone, swallowing CloneNotSupportedException and returning null in
        // that case.
        Object ret = null;
        try {
            ret = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }
        return ret;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
       // Every field here is an object, so each one is skipped when null. A reply with only
       // vFriends set emits tag 3 alone, and an empty but non-null list is still written.
       if( this.tRetCode != null) {
           _os.write( this.tRetCode, 0 );
       }
       if( this.vInRoomFriends != null) {
           _os.write( this.vInRoomFriends, 1 );
       }
       if( this.vRecentInviteFriends != null) {
           _os.write( this.vRecentInviteFriends, 2 );
       }
       if( this.vFriends != null) {
           _os.write( this.vFriends, 3 );
       }
   }

    @Override
    public void readFrom(JceInputStream _is) {
        // Templates are built on the first read of any instance and kept for all later reads. The
        // false argument marks each tag as not required.
        if( cache_tRetCode == null ) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode( (CommonRetCode) _is.read( cache_tRetCode, 0, false ) );
        // Seeding the template with one FriendInfo gives the reader a sample item type for
        // decoding the list.
        if( cache_vInRoomFriends == null ) {
            cache_vInRoomFriends = new ArrayList<FriendInfo>();
            FriendInfo vInRoomFriends_0 = new FriendInfo();
            cache_vInRoomFriends.add( vInRoomFriends_0 );
        }
        this.setVInRoomFriends( (ArrayList<FriendInfo>) _is.read( cache_vInRoomFriends, 1, false ) );
        // Each list keeps its own template, even though all three hold FriendInfo.
        if( cache_vRecentInviteFriends == null ) {
            cache_vRecentInviteFriends = new ArrayList<FriendInfo>();
            FriendInfo vRecentInviteFriends_0 = new FriendInfo();
            cache_vRecentInviteFriends.add( vRecentInviteFriends_0 );
        }
        this.setVRecentInviteFriends( (ArrayList<FriendInfo>) _is.read( cache_vRecentInviteFriends, 2, false ) );
        if( cache_vFriends == null ) {
            cache_vFriends = new ArrayList<FriendInfo>();
            FriendInfo vFriends_0 = new FriendInfo();
            cache_vFriends.add( vFriends_0 );
        }
        this.setVFriends( (ArrayList<FriendInfo>) _is.read( cache_vFriends, 3, false ) );
    }
    /**
     * Static decoding templates used only by readFrom, shared by every instance and never reset.
     */
    static CommonRetCode cache_tRetCode;
    static ArrayList<FriendInfo> cache_vInRoomFriends;
    static ArrayList<FriendInfo> cache_vRecentInviteFriends;
    static ArrayList<FriendInfo> cache_vFriends;


    /**
     * Returns the module-qualified struct name; fullClassName gives the Java package path.
     */
    public String className()
    {
        return "DOMI.GetInviteFriendListRsp";
    }
    public String fullClassName()
    {
        return "com.duowan.DOMI.GetInviteFriendListRsp";
    }
    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends the code and the three lists with their names to _os at indent level _level, in
        // tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display( this.tRetCode, "tRetCode" );
        _ds.display( this.vInRoomFriends, "vInRoomFriends" );
        _ds.display( this.vRecentInviteFriends, "vRecentInviteFriends" );
        _ds.display( this.vFriends, "vFriends" );
    }

}
