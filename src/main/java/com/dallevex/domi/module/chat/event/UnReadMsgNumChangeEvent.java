/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package com.dallevex.domi.module.chat.event;

public class UnReadMsgNumChangeEvent {
}
