/*
 * Holds two public, mutable strings, both set by the only constructor.
 */
package com.cyvorio.wb.student.modules.event;

public class StringPair {
    public StringPair(String first,String second){
        this.first = first;
        this.second = second;
    }
     public String first;
     public String second;
}
