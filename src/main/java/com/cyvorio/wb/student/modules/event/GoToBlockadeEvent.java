package com.cyvorio.wb.student.modules.event;

/**
 * EventBus event: the app goes to the blockade (level) tab; pages opened over it close.
 */
public class GoToBlockadeEvent {
}
