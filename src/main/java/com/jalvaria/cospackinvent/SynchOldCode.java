/*
 * Holds a single package-private flag, productFound, with no methods acting on it.
 */
package com.jalvaria.cospackinvent;

public class SynchOldCode {
    boolean productFound;
}
