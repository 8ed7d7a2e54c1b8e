package com.cyvorio.wb.student;

public final class R {}
