/*
 * Shared constants for the video game: string keys that all begin with an underscore, two timing
 * values and a score sentinel. Keep the key strings exactly as written, because code that uses
 * them matches on these literal spellings.
 */
package com.dallevex.domi.module.videogame.entity;

public interface VideoGameConstants {
    String SCORE_NAME = "_total_score";
    String GAME_STATE = "_gameState";

    String LAUGH_BLENFSHAPE = "_laugh_blendshape";
    String LAUGH_THREASHOLD = "_laugh_threshold";
    String CUR_VIDEO_SCORE = "_current_video_score";
    String VIDEO_PLAYING = "_video_playing";
    String SHOW_FACE_UNRECOGNIZED_ANIM = "_show_face_unrecoginzed_anim";
    String SHOW_FACE_UNRECOGNIZED_IMG = "_show_face_unrecognized_img";

    int GAME_TIPS_TIME = 10;
    int UNRECOFNIZED_FACE_ANIM_SHOW_TIME = 5000;

    // 非法分数  -1
    int INVALIDATE_SCORE = -1;
}
