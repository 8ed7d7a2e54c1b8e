/*
 * Empty public class with no members or behaviour.
 */
package com.cyvorio.wb.student.modules.blockade.play;

public class PlayModuleMarker {
}
