package com.epages.plugin;

import com.google.inject.AbstractModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host platform's plug-in base: a Guice module that also names the classes the
 * host serves with JAX-RS.
 */
public abstract class AbstractPlugin extends AbstractModule {

    private final List<Class<?>> jaxRsClasses = new ArrayList<>();

    protected void bindToJaxRs(Class<?> resourceClass) {
        bind(resourceClass);
        jaxRsClasses.add(resourceClass);
    }

    /**
     * The classes bound with bindToJaxRs, once the injector has configured this module.
     */
    List<Class<?>> getJaxRsClasses() {
        return jaxRsClasses;
    }
}
