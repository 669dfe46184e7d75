/*
 * Ad events reported to script; each value's ordinal is the number sent.
 */
package com.cocos.game.CSJAD;

enum AD_RESPONSE {
    FAIL,
    SHOW,
    CLICK,
    IMPRESSION,
    CLOSE,
    AWARD,
}
