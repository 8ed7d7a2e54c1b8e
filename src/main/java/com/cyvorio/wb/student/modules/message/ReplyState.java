/*
 * Plain set of reply states, with no fields or behaviour.
 */
package com.cyvorio.wb.student.modules.message;

enum ReplyState {
    CANCED,
    NORMAL,
    REFUESD,
    BEREFUESD,
    UNANSWERED,
    OFFLINE,
    NORESPONSE,
    BUSY
}
