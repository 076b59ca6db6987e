package com.pelratra.models;

/**
 * A ChannelSchedule with a public IsSelected flag that starts false and is set directly by
 * callers.
 */
public class Notification extends ChannelSchedule {
  public boolean IsSelected;

  public Notification(SerializableItem serializableItem) {
    super(serializableItem);
  }
}
