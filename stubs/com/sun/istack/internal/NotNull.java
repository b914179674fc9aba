package com.sun.istack.internal;

/**
 * Stand-in for the JDK 8 internal annotation of that name, which later JDKs no longer hold (see README).
 * It marks a parameter that must not be null and checks nothing.
 */
public @interface NotNull {
}
