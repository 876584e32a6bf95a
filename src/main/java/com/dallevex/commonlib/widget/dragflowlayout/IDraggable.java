package com.dallevex.commonlib.widget.dragflowlayout;

/**
 * Data of a {@link DragFlowLayout} item that says whether its item may be dragged to another
 * place.
 */
public interface IDraggable {

    boolean isDraggable();
}
