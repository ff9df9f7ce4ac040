/*
 * Implements IJavaToJS by evaluating each string in the Cocos JavaScript engine on the game
 * thread.
 */
package com.game.utils;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public final class JsReflectExecutor implements IJavaToJS {
    @Override
    public void evalString(final String str) {
        // Because evaluation is queued, evalString returns before the script runs.
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(str));
    }
}
