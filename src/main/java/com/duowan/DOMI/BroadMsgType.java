/*
 * Defines the three broadcast target kinds (by UDBID, by GUID, by group ID) as fixed instances,
 * each with an array index, a wire value and a name. convert maps a value or a name back to its
 * instance by scanning __values, and returns null when nothing matches.
 */
package com.duowan.DOMI;

public final class BroadMsgType
{
	//按UDBID广播
	public static final int _ENUM_SEND_BY_UDBID = 1;
	//按GUID广播
	public static final int _ENUM_SEND_BY_GUID = 2;
	//按群组ID广播
	public static final int _ENUM_SEND_BY_GROUPID = 3;

	// 必须在各枚举实例之前初始化，构造函数会写入此数组
	private static BroadMsgType[] __values = new BroadMsgType[3];

	public static final BroadMsgType ENUM_SEND_BY_UDBID = new BroadMsgType(0, _ENUM_SEND_BY_UDBID,
			"ENUM_SEND_BY_UDBID");
	public static final BroadMsgType ENUM_SEND_BY_GUID = new BroadMsgType(1, _ENUM_SEND_BY_GUID, "ENUM_SEND_BY_GUID");
	public static final BroadMsgType ENUM_SEND_BY_GROUPID = new BroadMsgType(2, _ENUM_SEND_BY_GROUPID,
			"ENUM_SEND_BY_GROUPID");

	public int value()
	{
		return __value;
	}

	public static BroadMsgType convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}

	public static BroadMsgType convert(String name)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		return null;
	}

	public String toString()
	{
		return __T;
	}

	/**
	 * index is the slot in __values and differs from value: ENUM_SEND_BY_UDBID sits at index 0 but
	 * has value 1, so convert(1) returns it.
	 */
	private BroadMsgType(int index, int value, String name)
	{
		__T = name;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
