/*
 * Top and bottom texts, filled by PkHomeResult.parseMessage from the keys top and bottom.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import java.io.Serializable;

public class MessageText implements Serializable {

    public String topMessage;
    public String bottomMessage;
}
