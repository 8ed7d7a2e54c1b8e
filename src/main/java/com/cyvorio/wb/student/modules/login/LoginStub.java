/*
 * Declares an empty package-private class with no members.
 */
package com.cyvorio.wb.student.modules.login;

class LoginStub {
}
