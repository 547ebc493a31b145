package unnamed;

/**
 * Mutable pair of a key string and a value string; both fields can be written directly.
 */
final class KeyValuePair {

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
}
