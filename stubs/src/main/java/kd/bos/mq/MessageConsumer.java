/*
 * Stand-in for the host platform: a consumer bound to a queue, given each message with an acker.
 */
package kd.bos.mq;

public interface MessageConsumer {

    void onMessage(Object message, String messageId, boolean resend, MessageAcker acker);
}
