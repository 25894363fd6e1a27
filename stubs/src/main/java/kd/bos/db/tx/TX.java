/*
 * Stand-in for the host platform: starts transactions (plain handles, no rollback).
 */
package kd.bos.db.tx;

public class TX {

    public static TXHandle requiresNew() {
        return new TXHandle();
    }
}
