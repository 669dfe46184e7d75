/*
 * Load lifecycle of one reward ad slot, from NONE through PLAYING.
 */
package com.cocos.game.CSJAD;

enum AD_LOAD_STATE {
    NONE,
    LOADING,
    LOADFINISH,
    PLAYING,
}
