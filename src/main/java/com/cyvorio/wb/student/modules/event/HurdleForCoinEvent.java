package com.cyvorio.wb.student.modules.event;

/**
 * EventBus event: the student chose to play levels (hurdles) to earn coins.
 */
public class HurdleForCoinEvent {
}
