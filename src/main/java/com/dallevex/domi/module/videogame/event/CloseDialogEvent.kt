/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.dallevex.domi.module.videogame.event

class CloseDialogEvent {

}
