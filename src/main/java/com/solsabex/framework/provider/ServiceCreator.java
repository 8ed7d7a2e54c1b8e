package com.solsabex.framework.provider;

/**
 * Builds the application's named services. The app sets one through
 * {@link ServiceProvider#setRegistry(ServiceCreator)}.
 */
public interface ServiceCreator {

    /**
     * Returns a new service for the name, or null when the name is not one of the app's.
     */
    Object createService(String name);

}
