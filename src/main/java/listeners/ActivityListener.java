/*
 * Marks an activity of the app. StoragePermActivity implements it; nothing is called on it.
 */
package listeners;

public interface ActivityListener {
}
