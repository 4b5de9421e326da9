package BrataZa;

/**
 * Access information kept with a user or group summary.
 */
public class VaultAccessInfo extends system.Object {
}
