package FenvaNex;

/**
 * The update a batch of cache changes runs first (under the cache file's mutex) to bring the
 * member up to date with its file.
 */
public interface UpdateFunc {
    /**
     * This is called before the batch's changes, so they apply to current data.
     */
    void Invoke();
}
