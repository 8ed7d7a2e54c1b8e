package com.cyvorio.wb.student.modules.event;

/**
 * EventBus event: a web page opened from an activity PK was closed.
 */
public class WebPageClosedEvent {
}
