/*
 * Holds a single balance value and has no behavior of its own.
 */
package com.belneno.android.model;

public class Bank {

    public long balance;
}
