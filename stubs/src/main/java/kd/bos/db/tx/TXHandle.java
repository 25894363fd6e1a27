/*
 * Stand-in for the host platform: a transaction handle. The in-memory store has no transactions, so
 * there is nothing to roll back.
 */
package kd.bos.db.tx;

public class TXHandle {

    public void markRollback() {
    }

    public void close() {
    }
}
