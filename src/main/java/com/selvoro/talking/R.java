package com.selvoro.talking;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int crush_appears=0x7f040000;
    }
    public static final class raw {
        public static final int crush_appears=0x7f060025;
        public static final int crush_burst=0x7f060026;
    }
}
