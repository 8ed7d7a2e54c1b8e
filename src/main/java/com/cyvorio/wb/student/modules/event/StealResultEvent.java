package com.cyvorio.wb.student.modules.event;

/**
 * EventBus event: a coin steal got its result, so the list of friends to steal from is stale.
 */
public class StealResultEvent {
}
