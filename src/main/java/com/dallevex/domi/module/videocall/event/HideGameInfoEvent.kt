/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.dallevex.domi.module.videocall.event

class HideGameInfoEvent
