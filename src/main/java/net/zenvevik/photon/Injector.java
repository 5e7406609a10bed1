package net.zenvevik.photon;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Small dependency injector. A type is supplied by a module's {@link Provides} method returning
 * it, otherwise it is built through its public constructor (the longest one when there are
 * several). Parameters of both are resolved by type the same way. A {@link Singleton} provider
 * method or class gives one shared instance per injector; everything else is new on each call.
 */
public final class Injector {

    private final Map<Class<?>, Object> modules = new HashMap<>();
    private final Map<Class<?>, Method> providers = new HashMap<>();
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    private Injector(Object... modules) {
        for (Object module : modules) {
            for (Method method : module.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(Provides.class)) {
                    method.setAccessible(true);
                    // A later module's provider for the same type replaces an earlier one.
                    this.providers.put(method.getReturnType(), method);
                    this.modules.put(method.getReturnType(), module);
                }
            }
        }
    }

    public static Injector with(Object... modules) {
        return new Injector(modules);
    }

    public synchronized <T> T instance(Class<T> type) {
        if (singletons.containsKey(type)) {
            //noinspection unchecked
            return (T) singletons.get(type);
        }

        final Object instance;
        final boolean singleton;
        final Method provider = providers.get(type);
        try {
            if (provider != null) {
                instance = provider.invoke(modules.get(type), resolve(provider.getParameterTypes()));
                singleton = provider.isAnnotationPresent(Singleton.class);
            } else {
                final Constructor<?> constructor = constructorOf(type);
                instance = constructor.newInstance(resolve(constructor.getParameterTypes()));
                singleton = type.isAnnotationPresent(Singleton.class);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }

        if (singleton) {
            singletons.put(type, instance);
        }
        //noinspection unchecked
        return (T) instance;
    }

    /**
     * Sets every field annotated with {@link Inject}, in the object's class and its superclasses,
     * to instance(fieldType).
     */
    public void injectFields(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    try {
                        field.set(target, instance(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("Cannot inject " + field, e);
                    }
                }
            }
        }
    }

    private Object[] resolve(Class<?>[] types) {
        final Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = instance(types[i]);
        }
        return values;
    }

    /**
     * The public constructor with the most parameters; compiler-made (synthetic) ones are skipped.
     */
    private static Constructor<?> constructorOf(Class<?> type) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : type.getConstructors()) {
            if (!constructor.isSynthetic()
                    && (chosen == null || constructor.getParameterTypes().length > chosen.getParameterTypes().length)) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new IllegalStateException("No public constructor for " + type.getName());
        }
        return chosen;
    }
}
