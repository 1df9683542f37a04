package app.qts.lib.route.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Service lookup of the route library: the app registers an implementation for a service interface
 * at start, modules look it up by the interface.
 */
public class Router {
    private static final Router INSTANCE = new Router();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> service, T implementation) {
        // A second registration for an interface replaces the first; ConcurrentHashMap takes no
        // null implementation.
        services.put(service, implementation);
    }

    /** The registered implementation of {@code service}, or null when none is registered. */
    public <T> T navigation(Class<T> service) {
        // cast checks the stored object's type; an unregistered interface gives null.
        return service.cast(services.get(service));
    }
}
