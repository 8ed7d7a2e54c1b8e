/*
 * Abstract base for dialogs that adds no members to BoxCustomDialog.
 */
package com.cyvorio.wb.student.modules.classgroup.dialog;

import com.cyvorio.base.app.BoxCustomDialog;

public abstract class FrameDialog extends BoxCustomDialog{
}
