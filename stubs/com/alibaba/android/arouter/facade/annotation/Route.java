package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ARouter's @Route (ARouter finds routes in dex files, which a JVM host has not):
 * the path a screen, fragment or provider is reached by. Kept at run time so that
 * ARouter.e(app) finds the routes on the class path.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path() default "";
}
