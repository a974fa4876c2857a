package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * Stand-in for ARouter (the real one reads its route table from dex files, which a JVM host has
 * not). e(app) finds the routes by reading the class files in the folders that hold the app's
 * classes (the application's class and this one) for the @Route annotation, and loads only the
 * classes that carry it. A Postcard then starts the Activity, makes the Fragment, or hands out the one
 * IProvider of its path. d() is getInstance() and throws until e(app) has run; i() opens debug
 * mode (the next e(app) reads the routes again), j() opens the log.
 */
public final class ARouter {

    private static final byte[] ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.ISO_8859_1);
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> routes = new ConcurrentHashMap<>();
    private static final Map<Class<?>, IProvider> providers = new ConcurrentHashMap<>();
    private static volatile boolean initialized;
    private static volatile boolean debug;
    private static volatile boolean log;
    private static Context context;

    private ARouter() {
    }

    public static ARouter getInstance() {
        if (!initialized) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public static ARouter d() {
        return getInstance();
    }

    public static synchronized void init(Application application) {
        if (context != application) {
            // A new application (each Robolectric test has its own) gets its own providers.
            context = application;
            providers.clear();
        }
        if (initialized && !debug) {
            return;
        }
        ClassLoader loader = ARouter.class.getClassLoader();
        Set<File> roots = new LinkedHashSet<>();
        try {
            for (Class<?> cls : new Class<?>[]{application.getClass(), ARouter.class}) {
                String resource = cls.getName().replace('.', '/') + ".class";
                URL url = loader.getResource(resource);
                if (url != null && "file".equals(url.getProtocol())) {
                    String file = URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8);
                    roots.add(new File(file.substring(0, file.length() - resource.length())));
                }
            }
            for (File root : roots) {
                Path base = root.toPath();
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        if (holdsRoute(Files.readAllBytes(file))) {
                            addRoute(loader, base.relativize(file).toString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("ARouter::Init failed to read the routes", e);
        }
        initialized = true;
        if (log) {
            Log.i("ARouter", "ARouter init: " + routes.size() + " routes from " + roots);
        }
    }

    public static void e(Application application) {
        init(application);
    }

    /** Opens debug mode: the next init reads the routes again. */
    public static void i() {
        debug = true;
    }

    /** Opens the log. */
    public static void j() {
        log = true;
    }

    private static boolean holdsRoute(byte[] bytes) {
        outer:
        for (int i = 0, n = bytes.length - ROUTE.length; i <= n; i++) {
            for (int j = 0; j < ROUTE.length; j++) {
                if (bytes[i + j] != ROUTE[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private static void addRoute(ClassLoader loader, String classFile) {
        String name = classFile.substring(0, classFile.length() - 6).replace(File.separatorChar, '.').replace('/', '.');
        try {
            Class<?> cls = Class.forName(name, false, loader);
            Route route = cls.getAnnotation(Route.class);
            if (route != null && !route.path().isEmpty()) {
                routes.put(route.path(), cls);
            }
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w("ARouter", "ARouter cannot load " + name + ": " + e);
        }
    }

    /** The class registered under path, or null. */
    public static Class<?> route(String path) {
        Class<?> cls = routes.get(path);
        if (cls == null) {
            Log.w("ARouter", "ARouter: there is no route for " + path);
        }
        return cls;
    }

    /** The one instance of a provider class, made and given init(context) on first use. */
    public static IProvider provider(Class<?> cls) {
        return providers.computeIfAbsent(cls, c -> {
            try {
                IProvider provider = (IProvider) c.getDeclaredConstructor().newInstance();
                provider.init(context);
                return provider;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter cannot make " + c.getName(), e);
            }
        });
    }

    /** The application given to init. */
    public Context context() {
        return context;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard a(String path) {
        return build(path);
    }

    /** The provider whose class implements service, or null. */
    public <T> T navigation(Class<T> service) {
        for (Class<?> cls : routes.values()) {
            if (service.isAssignableFrom(cls) && IProvider.class.isAssignableFrom(cls)) {
                return service.cast(provider(cls));
            }
        }
        return null;
    }

    public <T> T h(Class<T> service) {
        return navigation(service);
    }

    /** Fills target's @Autowired fields through its generated {@code $$ARouter$$Autowired} class, if it has one. */
    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true, target.getClass().getClassLoader());
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            if (log) {
                Log.d("ARouter", "ARouter: no injector for " + target.getClass().getName());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
