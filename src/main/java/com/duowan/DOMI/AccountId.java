/*
 * Carries thirteen account-related values as a JCE struct that can be encoded and decoded: string
 * ids, a numeric id, a client address, a token, a cookie, a version, a language and several
 * integer codes. writeTo emits each field under a fixed tag from 0 to 12, and readFrom reads the
 * same tags back through the setters, so the tag numbers in the two methods must stay paired.
 * equals, hashCode and display all cover the same thirteen fields in tag order.
 */
package com.duowan.DOMI;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AccountId extends JceStruct implements Cloneable
{
	/**
	 * String fields start as empty strings rather than null, so a fresh instance writes every one
	 * of its tags.
	 */
	public String sUDBId = "";
	public long lDomiId = 0;
	public String sGuid = "";
	public String sClientIP = "";
	public String sToken = "";
	public int eTKType = 0;
	public String sCookie = "";
	public String sVersion = "";
	public String sUA = "";
	public String sLang = "";
	public int iETerminal = 0;
	public int iERegOrigin = 0;
	public String sRegAccount = "";

	/**
	 * Field initializers have already run by this point, so these calls only pass the defaults
	 * back through the setters; a subclass that overrides a setter would see them here.
	 */
	public AccountId()
	{
		setSUDBId(sUDBId);
		setLDomiId(lDomiId);
		setSGuid(sGuid);
		setSClientIP(sClientIP);
		setSToken(sToken);
		setETKType(eTKType);
		setSCookie(sCookie);
		setSVersion(sVersion);
		setSUA(sUA);
		setSLang(sLang);
		setIETerminal(iETerminal);
		setIERegOrigin(iERegOrigin);
		setSRegAccount(sRegAccount);
	}

	/**
	 * Arguments are stored as given, with no checks; a null string is kept, and writeTo later
	 * leaves its tag out.
	 */
	public AccountId(String sUDBId, long lDomiId, String sGuid, String sClientIP, String sToken, int eTKType, String sCookie, String sVersion, String sUA, String sLang, int iETerminal, int iERegOrigin, String sRegAccount) {
		setSUDBId(sUDBId);
		setLDomiId(lDomiId);
		setSGuid(sGuid);
		setSClientIP(sClientIP);
		setSToken(sToken);
		setETKType(eTKType);
		setSCookie(sCookie);
		setSVersion(sVersion);
		setSUA(sUA);
		setSLang(sLang);
		setIETerminal(iETerminal);
		setIERegOrigin(iERegOrigin);
		setSRegAccount(sRegAccount);
	}

	public String getSUDBId()
	{
		return this.sUDBId;
	}
	public void setSUDBId(String sUDBId) {
		this.sUDBId = sUDBId;
	}

	public long getLDomiId()
	{
		return this.lDomiId;
	}
	public void setLDomiId(long lDomiId) {
		this.lDomiId = lDomiId;
	}

	public String getSGuid()
	{
		return this.sGuid;
	}
	public void setSGuid(String sGuid) {
		this.sGuid = sGuid;
	}

	public String getSClientIP()
	{
		return this.sClientIP;
	}
	public void setSClientIP(String sClientIP) {
		this.sClientIP = sClientIP;
	}

	public String getSToken()
	{
		return this.sToken;
	}
	public void setSToken(String sToken) {
		this.sToken = sToken;
	}

	public int getETKType()
	{
		return this.eTKType;
	}
	public void setETKType(int eTKType) {
		this.eTKType = eTKType;
	}

	public String getSCookie()
	{
		return this.sCookie;
	}
	public void setSCookie(String sCookie) {
		this.sCookie = sCookie;
	}

	public String getSVersion()
	{
		return this.sVersion;
	}
	public void setSVersion(String sVersion) {
		this.sVersion = sVersion;
	}

	public String getSUA()
	{
		return this.sUA;
	}
	public void setSUA(String sUA) {
		this.sUA = sUA;
	}

	public String getSLang()
	{
		return this.sLang;
	}
	public void setSLang(String sLang) {
		this.sLang = sLang;
	}

	public int getIETerminal()
	{
		return this.iETerminal;
	}
	public void setIETerminal(int iETerminal) {
		this.iETerminal = iETerminal;
	}

	public int getIERegOrigin()
	{
		return this.iERegOrigin;
	}
	public void setIERegOrigin(int iERegOrigin) {
		this.iERegOrigin = iERegOrigin;
	}

	public String getSRegAccount()
	{
		return this.sRegAccount;
	}
	public void setSRegAccount(String sRegAccount) {
		this.sRegAccount = sRegAccount;
	}

	/**
	 * Two instances are equal only when they are exactly the same class and all thirteen fields
	 * match through JceUtil.equals, so a subclass instance never equals an AccountId.
	 */
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AccountId t = (AccountId)o;
		return (
			JceUtil.equals(this.sUDBId, t.sUDBId) &&
			JceUtil.equals(this.lDomiId, t.lDomiId) &&
			JceUtil.equals(this.sGuid, t.sGuid) &&
			JceUtil.equals(this.sClientIP, t.sClientIP) &&
			JceUtil.equals(this.sToken, t.sToken) &&
			JceUtil.equals(this.eTKType, t.eTKType) &&
			JceUtil.equals(this.sCookie, t.sCookie) &&
			JceUtil.equals(this.sVersion, t.sVersion) &&
			JceUtil.equals(this.sUA, t.sUA) &&
			JceUtil.equals(this.sLang, t.sLang) &&
			JceUtil.equals(this.iETerminal, t.iETerminal) &&
			JceUtil.equals(this.iERegOrigin, t.iERegOrigin) &&
			JceUtil.equals(this.sRegAccount, t.sRegAccount)
		);
	}

	/**
	 * Hashes the same thirteen fields that equals compares, in the same order, so equal objects
	 * hash alike.
	 */
	public int hashCode()
	{
		return Arrays.hashCode(new int[] {
			JceUtil.hashCode(this.sUDBId),
			JceUtil.hashCode(this.lDomiId),
			JceUtil.hashCode(this.sGuid),
			JceUtil.hashCode(this.sClientIP),
			JceUtil.hashCode(this.sToken),
			JceUtil.hashCode(this.eTKType),
			JceUtil.hashCode(this.sCookie),
			JceUtil.hashCode(this.sVersion),
			JceUtil.hashCode(this.sUA),
			JceUtil.hashCode(this.sLang),
			JceUtil.hashCode(this.iETerminal),
			JceUtil.hashCode(this.iERegOrigin),
			JceUtil.hashCode(this.sRegAccount)
		});
	}

	/**
	 * Returns whatever super.clone gives; if it throws CloneNotSupportedException, the exception
	 * is swallowed and null comes back, so callers should check for null.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Encodes the fields in tag order 0 to 12. Strings are written only when non-null, so an
	 * instance whose sToken is null produces tags 0 to 3 and 5 to 12, with tag 4 missing. The four
	 * numeric fields are always written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.sUDBId) {
			_os.write(this.sUDBId, 0);
		}
		_os.write(this.lDomiId, 1);
		if (null != this.sGuid) {
			_os.write(this.sGuid, 2);
		}
		if (null != this.sClientIP) {
			_os.write(this.sClientIP, 3);
		}
		if (null != this.sToken) {
			_os.write(this.sToken, 4);
		}
		_os.write(this.eTKType, 5);
		if (null != this.sCookie) {
			_os.write(this.sCookie, 6);
		}
		if (null != this.sVersion) {
			_os.write(this.sVersion, 7);
		}
		if (null != this.sUA) {
			_os.write(this.sUA, 8);
		}
		if (null != this.sLang) {
			_os.write(this.sLang, 9);
		}
		_os.write(this.iETerminal, 10);
		_os.write(this.iERegOrigin, 11);
		if (null != this.sRegAccount) {
			_os.write(this.sRegAccount, 12);
		}
	}

	/**
	 * Reads each tag back into the field that writeTo stored under the same number. For the
	 * numeric fields the current value is passed as the default, so a tag missing from the input
	 * leaves that field unchanged. The same false flag is given on every read.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.setSUDBId(_is.readString(0, false));
		this.setLDomiId(_is.read(this.lDomiId, 1, false));
		this.setSGuid(_is.readString(2, false));
		this.setSClientIP(_is.readString(3, false));
		this.setSToken(_is.readString(4, false));
		this.setETKType(_is.read(this.eTKType, 5, false));
		this.setSCookie(_is.readString(6, false));
		this.setSVersion(_is.readString(7, false));
		this.setSUA(_is.readString(8, false));
		this.setSLang(_is.readString(9, false));
		this.setIETerminal(_is.read(this.iETerminal, 10, false));
		this.setIERegOrigin(_is.read(this.iERegOrigin, 11, false));
		this.setSRegAccount(_is.readString(12, false));
	}
	/**
	 * Appends each field under its own name, in tag order, through a JceDisplayer built on the
	 * given builder and level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sUDBId, "sUDBId");
		_ds.display(this.lDomiId, "lDomiId");
		_ds.display(this.sGuid, "sGuid");
		_ds.display(this.sClientIP, "sClientIP");
		_ds.display(this.sToken, "sToken");
		_ds.display(this.eTKType, "eTKType");
		_ds.display(this.sCookie, "sCookie");
		_ds.display(this.sVersion, "sVersion");
		_ds.display(this.sUA, "sUA");
		_ds.display(this.sLang, "sLang");
		_ds.display(this.iETerminal, "iETerminal");
		_ds.display(this.iERegOrigin, "iERegOrigin");
		_ds.display(this.sRegAccount, "sRegAccount");
	}
	/**
	 * Short name without the com.duowan package prefix; fullClassName below gives the qualified
	 * form.
	 */
	public String className() {
		return "DOMI.AccountId";
	}

	public String fullClassName() {
		return "com.duowan.DOMI.AccountId";
	}
}
