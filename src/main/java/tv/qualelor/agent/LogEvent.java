package tv.qualelor.agent;

/**
 * One line of the agent's own log, kept in the events_log table.
 */
final class LogEvent {
    private final String name;
    private final long timestamp;
    private final String[] properties;

    LogEvent(String name, long timestamp, String[] properties) {
        this.name = name;
        this.timestamp = timestamp;
        this.properties = properties;
    }

    String getName() {
        return name;
    }

    long getTimestamp() {
        return timestamp;
    }

    String[] getProperties() {
        return properties;
    }
}
