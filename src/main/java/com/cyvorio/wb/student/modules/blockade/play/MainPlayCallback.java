/*
 * Play-mode hooks: onFinish ends a session, onResult delivers a result.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import java.util.HashMap;

public interface MainPlayCallback {
   void onFinish();

   void onResult(Object result, HashMap map);
}
