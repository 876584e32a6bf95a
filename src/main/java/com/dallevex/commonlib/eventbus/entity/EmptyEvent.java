package com.dallevex.commonlib.eventbus.entity;

/**
 * 有时候并不需要传递过多的数据，仅需要一个事件即可。
 * 则使用此类。
 *
 */
public class EmptyEvent implements BaseEvent{
}
