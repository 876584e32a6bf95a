/*
 * Holds the reply for a home page: a return code, a follow flag, account details, a list of posts
 * with a total count, and a list of game entries. It also moves that data to and from JCE bytes
 * and Android parcels. writeTo emits each field under a fixed tag from 0 to 5, and readFrom reads
 * the same tags back, so the two must keep the same tag-to-field mapping. Parcel transfer goes
 * through those same methods: writeToParcel stores the JCE bytes as one byte array, and CREATOR
 * decodes them. readFrom decodes into static template objects that all instances share.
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

/**
 * 获取主页信息的回应
 */
public class GetHomePageRsp extends JceStruct implements Cloneable,Parcelable {

    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Rebuilds an instance from a parcel written by writeToParcel: the byte array goes through
     * inputStream.warp into a JceInputStream, and readFrom then fills a fresh instance from it.
     */
    public static final Creator<GetHomePageRsp> CREATOR = new Creator<GetHomePageRsp>() {
        @Override
        public GetHomePageRsp createFromParcel(Parcel in) {
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(in.createByteArray());
            GetHomePageRsp ret = new GetHomePageRsp();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetHomePageRsp[] newArray(int size) {
            return new GetHomePageRsp[size];
        }
    };

    /**
     * Serializes through writeTo first and then writes the result as one byte array. The flags
     * argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream outputStream = new JceOutputStream();
        this.writeTo(outputStream);
        parcel.writeByteArray(outputStream.toByteArray());
    }

    /**
     * Each setter receives the field's own initial value, so a new instance holds null for the
     * objects and lists and 0 for iIsFriend and iTotal.
     */
    public GetHomePageRsp() {
        
        this.setTRetCode( tRetCode );
        this.setIIsFriend( iIsFriend );
        this.setTAccountInfo( tAccountInfo );
        this.setVPostInfo( vPostInfo );
        this.setITotal( iTotal );
        this.setVUserGameInfo( vUserGameInfo );
    }
    /**
     * Stores the given references directly. The lists are not copied, so later changes made
     * through the caller's lists show up in this object.
     */
    public GetHomePageRsp(CommonRetCode tRetCode, int iIsFriend, AccountInfo tAccountInfo, ArrayList<PostInfo> vPostInfo, int iTotal, ArrayList<UserGameInfo> vUserGameInfo) {
        
        this.setTRetCode( tRetCode );
        this.setIIsFriend( iIsFriend );
        this.setTAccountInfo( tAccountInfo );
        this.setVPostInfo( vPostInfo );
        this.setITotal( iTotal );
        this.setVUserGameInfo( vUserGameInfo );
    }
    

    /**
     * @bret 总回应
     */
    public CommonRetCode tRetCode = null;
    public CommonRetCode getTRetCode() {
        return tRetCode;
    }
    public void setTRetCode( CommonRetCode tRetCode ) {
        this.tRetCode = tRetCode;
    }

    /**
     * @bret 0：未关注过  1：关注过
     */
    public int iIsFriend = 0;
    public int getIIsFriend() {
        return iIsFriend;
    }
    public void setIIsFriend( int iIsFriend ) {
        this.iIsFriend = iIsFriend;
    }

    /**
     * @bret 用户信息
     */
    public AccountInfo tAccountInfo = null;
    public AccountInfo getTAccountInfo() {
        return tAccountInfo;
    }
    public void setTAccountInfo( AccountInfo tAccountInfo ) {
        this.tAccountInfo = tAccountInfo;
    }

    /**
     * @bret 动态信息
     */
    public ArrayList<PostInfo> vPostInfo = null;
    /**
     * Returns the stored list itself, not a copy. It is null when the list was never set and
     * readFrom has not filled it.
     */
    public ArrayList<PostInfo> getVPostInfo() {
        return vPostInfo;
    }
    public void setVPostInfo( ArrayList<PostInfo> vPostInfo ) {
        this.vPostInfo = vPostInfo;
    }

    /**
     * @bret 总记录数
     */
    public int iTotal = 0;
    /**
     * Nothing in this class ties iTotal to the size of vPostInfo; each is set and serialized on
     * its own.
     */
    public int getITotal() {
        return iTotal;
    }
    public void setITotal( int iTotal ) {
        this.iTotal = iTotal;
    }

    /**
     * @bret 游戏信息
     */
    public ArrayList<UserGameInfo> vUserGameInfo = null;
    public ArrayList<UserGameInfo> getVUserGameInfo() {
        return vUserGameInfo;
    }
    public void setVUserGameInfo( ArrayList<UserGameInfo> vUserGameInfo ) {
        this.vUserGameInfo = vUserGameInfo;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only an object of exactly this class can match, so a subclass instance is never equal.
        // All six fields are then compared through JceUtil.equals in tag order.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        GetHomePageRsp that = (GetHomePageRsp) other;
        return  (JceUtil.equals( this.tRetCode, that.tRetCode )) 
                && (JceUtil.equals( this.iIsFriend, that.iIsFriend )) 
                && (JceUtil.equals( this.tAccountInfo, that.tAccountInfo )) 
                && (JceUtil.equals( this.vPostInfo, that.vPostInfo )) 
                && (JceUtil.equals( this.iTotal, that.iTotal )) 
                && (JceUtil.equals( this.vUserGameInfo, that.vUserGameInfo )) 
                ;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, collected into an int array for
        // Arrays.hashCode. Changing a field after the object is used as a map key therefore
        // changes its hash.
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode( this.tRetCode )
            , JceUtil.hashCode( this.iIsFriend )
            , JceUtil.hashCode( this.tAccountInfo )
            , JceUtil.hashCode( this.vPostInfo )
            , JceUtil.hashCode( this.iTotal )
            , JceUtil.hashCode( this.vUserGameInfo )
        });
    }

    @Override
    public Object clone() {
        // Copies through super.clone. If that throws CloneNotSupportedException, the exception is
        // swallowed and null is returned.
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
       // Object and list fields are written only when non-null, but iIsFriend (tag 1) and iTotal
       // (tag 4) are always written. For example, a reply with only tRetCode set emits tags 0, 1
       // and 4.
       if( this.tRetCode != null) {
           _os.write( this.tRetCode, 0 );
       }
       _os.write( this.iIsFriend, 1 );
       if( this.tAccountInfo != null) {
           _os.write( this.tAccountInfo, 2 );
       }
       if( this.vPostInfo != null) {
           _os.write( this.vPostInfo, 3 );
       }
       _os.write( this.iTotal, 4 );
       if( this.vUserGameInfo != null) {
           _os.write( this.vUserGameInfo, 5 );
       }
   }

    @Override
    public void readFrom(JceInputStream _is) {
        // The template objects are static, built on the first readFrom of any instance and reused
        // for every later read. The false argument marks each tag as not required.
        if( cache_tRetCode == null ) {
            cache_tRetCode = new CommonRetCode();
        }
        this.setTRetCode( (CommonRetCode) _is.read( cache_tRetCode, 0, false ) );
        this.setIIsFriend( _is.read( this.iIsFriend, 1, false ) );
        if( cache_tAccountInfo == null ) {
            cache_tAccountInfo = new AccountInfo();
        }
        this.setTAccountInfo( (AccountInfo) _is.read( cache_tAccountInfo, 2, false ) );
        // The list template is seeded with one PostInfo as a sample element, which gives the
        // reader the item type to decode the list into.
        if( cache_vPostInfo == null ) {
            cache_vPostInfo = new ArrayList<PostInfo>();
            PostInfo vPostInfo_0 = new PostInfo();
            cache_vPostInfo.add( vPostInfo_0 );
        }
        this.setVPostInfo( (ArrayList<PostInfo>) _is.read( cache_vPostInfo, 3, false ) );
        this.setITotal( _is.read( this.iTotal, 4, false ) );
        // The game list gets its own template in the same way, with one UserGameInfo sample
        // element.
        if( cache_vUserGameInfo == null ) {
            cache_vUserGameInfo = new ArrayList<UserGameInfo>();
            UserGameInfo vUserGameInfo_0 = new UserGameInfo();
            cache_vUserGameInfo.add( vUserGameInfo_0 );
        }
        this.setVUserGameInfo( (ArrayList<UserGameInfo>) _is.read( cache_vUserGameInfo, 5, false ) );
    }
    /**
     * Used only as decoding templates by readFrom, and never reset once built.
     */
    static CommonRetCode cache_tRetCode;
    static AccountInfo cache_tAccountInfo;
    static ArrayList<PostInfo> cache_vPostInfo;
    static ArrayList<UserGameInfo> cache_vUserGameInfo;


    /**
     * Returns the name in module.Struct form, while fullClassName gives the Java package path.
     */
    public String className()
    {
        return "DOMI.GetHomePageRsp";
    }
    public String fullClassName()
    {
        return "com.duowan.DOMI.GetHomePageRsp";
    }
    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its name into _os at indent level _level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display( this.tRetCode, "tRetCode" );
        _ds.display( this.iIsFriend, "iIsFriend" );
        _ds.display( this.tAccountInfo, "tAccountInfo" );
        _ds.display( this.vPostInfo, "vPostInfo" );
        _ds.display( this.iTotal, "iTotal" );
        _ds.display( this.vUserGameInfo, "vUserGameInfo" );
    }

}
