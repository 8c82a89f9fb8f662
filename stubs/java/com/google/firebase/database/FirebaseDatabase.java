/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (the real library is not served).
 * One in-memory tree per process, seeded on first use from the JSON file that the system property
 * stubs.seed names (default stubs/seed.json, relative to the working directory; without the file
 * the tree starts empty). Objects are maps of children ordered by key, integers read back as Long
 * and booleans as Boolean; written values are turned into the same form (a POJO through Gson, as
 * a map of its fields). Nothing is sent anywhere.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
  /** Keys that are 32-bit integers come first in numeric order, then the others as strings. */
  static final Comparator<String> KEY_ORDER = (a, b) -> {
    Integer x = asInt(a);
    Integer y = asInt(b);
    if (x != null && y != null && !x.equals(y)) {
      return x.compareTo(y);
    }
    if ((x == null) != (y == null)) {
      return x != null ? -1 : 1;
    }
    return a.compareTo(b);
  };

  private static final String PUSH_CHARS =
      "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

  private static final Gson GSON = new Gson();

  private static FirebaseDatabase instance;

  private final Random random = new SecureRandom();

  private final int[] lastPushRandom = new int[12];

  private long lastPushTime;

  private Object root;

  private FirebaseDatabase(Object root) {
    this.root = root;
  }

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      File seed = new File(System.getProperty("stubs.seed", "stubs/seed.json"));
      Object root = null;
      if (seed.isFile()) {
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
          root = fromJson(JsonParser.parseReader(reader));
        } catch (IOException e) {
          throw new IllegalStateException("Cannot read seed " + seed, e);
        }
      }
      instance = new FirebaseDatabase(root);
    }
    return instance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(this, "");
  }

  public DatabaseReference getReference(String path) {
    return getReference().child(path);
  }

  synchronized DataSnapshot read(String path) {
    DataSnapshot node = new DataSnapshot(null, root).child(path);
    return new DataSnapshot(node.getKey(), copy(node.getValue()));
  }

  synchronized void write(String path, Object value) {
    root = put(root, segments(path), 0, toTree(value));
  }

  /** A 20-character key: 8 of time, 12 random; within one millisecond the random part counts up. */
  synchronized String pushKey() {
    long now = System.currentTimeMillis();
    if (now == lastPushTime) {
      int i = lastPushRandom.length - 1;
      while (i >= 0 && lastPushRandom[i] == 63) {
        lastPushRandom[i--] = 0;
      }
      if (i >= 0) {
        lastPushRandom[i]++;
      }
    } else {
      for (int i = 0; i < lastPushRandom.length; i++) {
        lastPushRandom[i] = random.nextInt(64);
      }
    }
    lastPushTime = now;
    char[] key = new char[20];
    for (int i = 7; i >= 0; i--, now /= 64) {
      key[i] = PUSH_CHARS.charAt((int) (now % 64));
    }
    for (int i = 0; i < lastPushRandom.length; i++) {
      key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
    }
    return new String(key);
  }

  static List<String> segments(String path) {
    List<String> segments = new ArrayList<>();
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        segments.add(segment);
      }
    }
    return segments;
  }

  /** Returns node with value set at path; emptied maps are dropped, as the real tree does. */
  @SuppressWarnings("unchecked")
  private static Object put(Object node, List<String> path, int index, Object value) {
    if (index == path.size()) {
      return value;
    }
    Map<String, Object> map =
        node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(KEY_ORDER);
    String key = path.get(index);
    Object child = put(map.get(key), path, index + 1, value);
    if (child == null) {
      map.remove(key);
    } else {
      map.put(key, child);
    }
    return map.isEmpty() ? null : map;
  }

  private static Object copy(Object node) {
    if (!(node instanceof Map)) {
      return node;
    }
    Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
    for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
      copy.put((String) entry.getKey(), copy(entry.getValue()));
    }
    return copy;
  }

  private static Object toTree(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean) {
      return value;
    }
    return fromJson(GSON.toJsonTree(value));
  }

  private static Object fromJson(JsonElement element) {
    if (element == null || element.isJsonNull()) {
      return null;
    }
    if (element.isJsonPrimitive()) {
      JsonPrimitive primitive = element.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        return primitive.getAsBoolean();
      }
      if (primitive.isString()) {
        return primitive.getAsString();
      }
      BigDecimal number = primitive.getAsBigDecimal();
      try {
        return number.longValueExact();
      } catch (ArithmeticException notWhole) {
        return number.doubleValue();
      }
    }
    JsonObject object = new JsonObject();
    if (element.isJsonArray()) {
      for (int i = 0; i < element.getAsJsonArray().size(); i++) {
        object.add(String.valueOf(i), element.getAsJsonArray().get(i));
      }
    } else {
      object = element.getAsJsonObject();
    }
    Map<String, Object> map = new TreeMap<>(KEY_ORDER);
    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
      Object child = fromJson(entry.getValue());
      if (child != null) {
        map.put(entry.getKey(), child);
      }
    }
    return map.isEmpty() ? null : map;
  }

  private static Integer asInt(String key) {
    if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
      return null;
    }
    long value = Long.parseLong(key);
    return value == (int) value ? (int) value : null;
  }
}
