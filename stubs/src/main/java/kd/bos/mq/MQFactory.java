/*
 * Stand-in for the host platform: the message queue. Publishers queue messages in memory per
 * queue. Consumers are bound to queues by the files mq/*.properties on the class path
 * (queue=consumer class). drain() delivers the queued messages of bound queues in order, until no
 * bound queue holds any, and records each delivery's ack or deny.
 */
package kd.bos.mq;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import host.ResourceFiles;

public class MQFactory {

    private static final MQFactory FACTORY = new MQFactory();

    private final Map<String, Deque<Object>> queues = new HashMap<>();
    private final Map<String, List<Object>> published = new HashMap<>();
    private final Map<String, String> acks = new LinkedHashMap<>();
    private final Map<String, MessageConsumer> consumers = new HashMap<>();
    private int nextMessageId;

    private MQFactory() {
        for (File file : ResourceFiles.list("mq", ".properties")) {
            Properties bindings = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                bindings.load(in);
                for (String queue : bindings.stringPropertyNames()) {
                    Class<?> consumer = Class.forName(bindings.getProperty(queue).trim());
                    consumers.put(queue, (MessageConsumer) consumer.getDeclaredConstructor().newInstance());
                }
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind the MQ consumers of " + file, e);
            }
        }
    }

    public static MQFactory get() {
        return FACTORY;
    }

    public MessagePublisher createSimplePublisher(String region, String queue) {
        return new MessagePublisher() {
            @Override
            public void publish(Object message) {
                synchronized (FACTORY) {
                    queues.computeIfAbsent(queue, name -> new ArrayDeque<>()).add(message);
                    published.computeIfAbsent(queue, name -> new ArrayList<>()).add(message);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    /** Delivers the queued messages of every bound queue, in order, until none are left. */
    public void drain() {
        boolean delivered = true;
        while (delivered) {
            delivered = false;
            for (Map.Entry<String, MessageConsumer> binding : consumers.entrySet()) {
                Object message;
                String messageId;
                synchronized (this) {
                    Deque<Object> queue = queues.get(binding.getKey());
                    message = queue == null ? null : queue.poll();
                    messageId = binding.getKey() + "#" + (++nextMessageId);
                }
                if (message != null) {
                    delivered = true;
                    binding.getValue().onMessage(message, messageId, false, new MessageAcker() {
                        @Override
                        public void ack(String id) {
                            acks.put(id, "ack");
                        }

                        @Override
                        public void deny(String id) {
                            acks.put(id, "deny");
                        }
                    });
                }
            }
        }
    }

    /** Every message published to the queue so far. */
    public synchronized List<Object> getPublished(String queue) {
        return new ArrayList<>(published.getOrDefault(queue, new ArrayList<>()));
    }

    /** Message id -> "ack" or "deny", for every delivery so far. */
    public synchronized Map<String, String> getAcks() {
        return new LinkedHashMap<>(acks);
    }

    /** Forgets all queued and published messages and acks. */
    public synchronized void reset() {
        queues.clear();
        published.clear();
        acks.clear();
    }
}
