/*
 * Lifecycle states of a multi-link session, including an error state.
 */
package com.dallevex.domi.module.video.manager.linksdk

enum class MultiLinkState {

    IDLE,

    PREVIEWING_CAMERA,

    PREPARING,

    PUSHING,

    ERROR
}
