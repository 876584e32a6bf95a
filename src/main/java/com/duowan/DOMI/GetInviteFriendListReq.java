/*
 * Carries a request for the invite-friend list: a user ID under tag 0 and a room ID under tag 1.
 * It converts to and from JCE bytes and Android parcels, and writeTo and readFrom use the same two
 * tags. Parcel transfer wraps those JCE bytes as one byte array, and CREATOR decodes them back
 * through readFrom.
 */
package com.duowan.DOMI;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetInviteFriendListReq extends JceStruct implements Cloneable,Parcelable {

    /**
     * Returns 0 because only a byte array is parcelled, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads the byte array written by writeToParcel into a fresh instance through readFrom.
     */
    public static final Creator<GetInviteFriendListReq> CREATOR = new Creator<GetInviteFriendListReq>() {
        @Override
        public GetInviteFriendListReq createFromParcel(Parcel in) {
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(in.createByteArray());
            GetInviteFriendListReq ret = new GetInviteFriendListReq();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetInviteFriendListReq[] newArray(int size) {
            return new GetInviteFriendListReq[size];
        }
    };

    /**
     * The flags argument i is ignored; the whole request becomes one JCE byte array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream outputStream = new JceOutputStream();
        this.writeTo(outputStream);
        parcel.writeByteArray(outputStream.toByteArray());
    }

    /**
     * The setters receive the fields' initial values, so a new request has a null tUserId and a
     * room ID of 0.
     */
    public GetInviteFriendListReq() {
        
        this.setTUserId( tUserId );
        this.setLRoomId( lRoomId );
    }
    /**
     * tUserId is stored by reference and not copied.
     */
    public GetInviteFriendListReq(UserId tUserId, long lRoomId) {
        
        this.setTUserId( tUserId );
        this.setLRoomId( lRoomId );
    }
    

    /**
     * @bret 用户ID
     */
    public UserId tUserId = null;
    public UserId getTUserId() {
        return tUserId;
    }
    public void setTUserId( UserId tUserId ) {
        this.tUserId = tUserId;
    }

    /**
     * @bret 房间ID
     */
    public long lRoomId = 0L;
    public long getLRoomId() {
        return lRoomId;
    }
    public void setLRoomId( long lRoomId ) {
        this.lRoomId = lRoomId;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only an object of exactly this class can match. Both fields are then compared through
        // JceUtil.equals.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        GetInviteFriendListReq that = (GetInviteFriendListReq) other;
        return  (JceUtil.equals( this.tUserId, that.tUserId )) 
                && (JceUtil.equals( this.lRoomId, that.lRoomId )) 
                ;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the two fields that equals compares, so equal requests give equal
        // hashes.
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode( this.tUserId )
            , JceUtil.hashCode( this.lRoomId )
        });
    }

    @Override
    public Object clone() {
        // Copies through super.clone, and returns null if CloneNotSupportedException is thrown.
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
       // tUserId is skipped when null, but lRoomId is always written. A request holding only room
       // ID 42 therefore emits tag 1 alone.
       if( this.tUserId != null) {
           _os.write( this.tUserId, 0 );
       }
       _os.write( this.lRoomId, 1 );
   }

    @Override
    public void readFrom(JceInputStream _is) {
        // cache_tUserId is a static template, shared by all instances and created on the first
        // read. Tag 0 is decoded with it, and tag 1 is read as a long.
        if( cache_tUserId == null ) {
            cache_tUserId = new UserId();
        }
        this.setTUserId( (UserId) _is.read( cache_tUserId, 0, false ) );
        this.setLRoomId( _is.read( this.lRoomId, 1, false ) );
    }
    static UserId cache_tUserId;


    /**
     * Returns the module-qualified struct name; fullClassName returns the Java package path.
     */
    public String className()
    {
        return "DOMI.GetInviteFriendListReq";
    }
    public String fullClassName()
    {
        return "com.duowan.DOMI.GetInviteFriendListReq";
    }
    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends both fields with their names to _os at indent level _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display( this.tUserId, "tUserId" );
        _ds.display( this.lRoomId, "lRoomId" );
    }

}
