/*
 * Creates one RoundResultDispatcher with the holder, so all callers of getDispatcher share the
 * same listener list.
 */
package com.cyvorio.wb.student.modules.blockade.control;

public class RoundResultHolder implements RoundResultProvider {

    private RoundResultDispatcher dispatcher = new RoundResultDispatcher();

    @Override
    public RoundResultDispatcher getDispatcher() {
        return dispatcher;
    }
}
