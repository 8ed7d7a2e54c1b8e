package com.solsabex.framework.service;

import com.solsabex.framework.database.BaseDatabase;
import com.solsabex.framework.database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Services looked up by their class: the tables of the registered database and any other service
 * registered under its class.
 */
public class ServiceManager {

    private static ServiceManager instance;

    private final Map<Class, Object> services = new HashMap<Class, Object>();

    private DatabaseHelper databaseHelper;

    private ServiceManager() {
    }

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * Makes every table of the database available under the class it was added with.
     */
    public synchronized void register(BaseDatabase database) {
        databaseHelper = database.getDatabaseHelper();
        services.putAll(database.getTables());
    }

    public synchronized void register(Class cls, Object service) {
        services.put(cls, service);
    }

    /**
     * Null when nothing is registered under the class.
     */
    public synchronized Object getService(Class cls) {
        return services.get(cls);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }
}
