/*
 * Event carrying one integer game option, expected to be one of the four OPTION_ codes.
 */
package com.dallevex.domi.module.videogame.event

class GameOptionEvent(val mOption: Int) {
    companion object {
        const val OPTION_GAME_START = 1
        const val OPTION_GAME_READY = 2
        const val OPTION_GAME_END = 3
        const val OPTION_GAME_READY_ALREADY = 4
    }
}
