package com.solsabex.framework.provider;

import java.util.HashMap;
import java.util.Map;

/**
 * Named services of the application, looked up by the Application, the activities and the
 * fragments through getSystemService(String). Each name is created once by the registry and then
 * reused, so every caller gets the same instance.
 */
public class ServiceProvider {

    private static ServiceProvider instance;

    private ServiceCreator registry;

    private final Map<String, Object> services = new HashMap<String, Object>();

    private ServiceProvider() {
    }

    public static synchronized ServiceProvider getInstance() {
        if (instance == null) {
            instance = new ServiceProvider();
        }
        return instance;
    }

    /** A new registry starts with no services made by the one before. */
    public synchronized void setRegistry(ServiceCreator registry) {
        this.registry = registry;
        services.clear();
    }

    /**
     * Returns null for a name the registry does not know, or while no registry is set, so the
     * caller can fall back to the platform service.
     */
    public synchronized Object getService(String name) {
        Object service = services.get(name);
        if (service == null && registry != null && name != null) {
            service = registry.createService(name);
            if (service != null) {
                services.put(name, service);
            }
        }
        return service;
    }
}
