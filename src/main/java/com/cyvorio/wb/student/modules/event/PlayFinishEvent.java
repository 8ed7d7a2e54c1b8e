package com.cyvorio.wb.student.modules.event;

/**
 * EventBus event: the game being played is over, so the play page closes.
 */
public class PlayFinishEvent {
}
