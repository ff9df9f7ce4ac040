/*
 * Contract for handing a script string from Java to the JavaScript side.
 */
package com.game.utils;

public interface IJavaToJS {
    void evalString(String str);
}
