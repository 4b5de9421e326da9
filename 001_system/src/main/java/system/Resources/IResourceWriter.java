package system.Resources;

import system.IDisposable;

/**
 * Writes name/value pairs to a resource file.
 */
public interface IResourceWriter extends IDisposable {
    void AddResource(String name, String value);

    void AddResource(String name, Object value);

    void Close();

    /**
     * Writes out the resources added with AddResource.
     */
    void Generate();
}
