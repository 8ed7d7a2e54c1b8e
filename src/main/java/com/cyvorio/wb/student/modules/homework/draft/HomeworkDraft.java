/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyvorio.wb.student.modules.homework.draft;

public class HomeworkDraft {
}
