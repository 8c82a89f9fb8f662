/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging copy of one node of the
 * in-memory tree of FirebaseDatabase, taken when it was read. The value is a String, Long, Double,
 * Boolean, a map of the children (ordered by key), or null when the node does not exist.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
  private final String key;

  private final Object value;

  DataSnapshot(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  /** The last segment of the path, or null for the root. */
  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  public DataSnapshot child(String path) {
    String childKey = key;
    Object node = value;
    for (String segment : FirebaseDatabase.segments(path)) {
      childKey = segment;
      node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
    }
    return new DataSnapshot(childKey, node);
  }

  public boolean hasChild(String path) {
    return child(path).value != null;
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
      }
    }
    return children;
  }
}
